/*
 * Handles the reply to a check request made for MainActivity. A reply with code 0 shows a toast
 * and opens the group chat for the first matching entry, then 300 ms later switches to the message
 * tab through DelayedMessageRunnable. Failures and other codes only show a toast. Both paths hide
 * the progress indicator unless the activity is already finishing.
 */
package com.cydedor.chat.main;

import com.cydedor.chat.R;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.check.data.CheckData;
import com.cydedor.chat.utils.ActivityLauncher;

import java.util.List;

final class CheckDataCallback implements HttpCallBack {

    final MainActivity activity;

    CheckDataCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable t) {
        // Once the activity is finishing, nothing is shown or hidden, so the progress indicator
        // stays as it is.
        if (activity.isFinishing()) return;
        activity.hideProgress();
        activity.showToast(activity.getString(R.string.failed));
    }

    @Override
    public void onResponse(BaseResult response) {
        if (activity.isFinishing()) return;
        if (response.code == 0) {
            activity.showToast(activity.getString(R.string.succeed));
            // The cast is unchecked, so response.data must hold CheckData items for the loop below
            // to work.
            List<CheckData> datas = (List<CheckData>) response.data;

            // Opens the first entry of type 3 as a group chat
            for (CheckData data : datas) {
                if (data.type == 3) {
                    final int id = data.data;
                    ActivityLauncher.startGroupChat(activity, (int) id);
                    // Posted through the view pager so the tab switch runs after the chat launch
                    // has started.
                    activity.viewPager.postDelayed(new DelayedMessageRunnable(this), 300);
                    break;
                }
            }
        } else {
            activity.showToast(activity.getString(R.string.failed));
        }
        activity.hideProgress();
    }
}
