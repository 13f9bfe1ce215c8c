/*
 * Reports the result of a nickname request to GroupInfoActivity. On code 0 it shows a success
 * toast and sets the nickname text view to the name that was sent, not a value from the reply; any
 * other code or a failure shows the failure toast. While the activity is finishing, both methods
 * return at once.
 */
package com.cydedor.chat.group;

import com.cydedor.chat.R;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;

final class NickNameCallBack implements HttpCallBack {
    final GroupInfoActivity activity;
    final String nickName;

    NickNameCallBack(GroupInfoActivity groupInfoActivity, String name) {
        activity = groupInfoActivity;
        nickName = name;
    }

    @Override
    public final void onFailure(Throwable e) {
        if (activity.isFinishing()) {
            return;
        }
        activity.showToast(activity.getString(R.string.failed));
        activity.hideProgress();
    }

    @Override
    public final void onResponse(BaseResult result) {
        if (activity.isFinishing()) {
            return;
        }
        if (result.code == 0) {
            activity.showToast(activity.getString(R.string.succeed));
            if (!activity.isFinishing()) {
                activity.mNickNameTxt.setText(nickName);
            }
            activity.hideProgress();
            return;
        }
        activity.showToast(activity.getString(R.string.failed));
        activity.hideProgress();
    }
}
