/*
 * Reports the result of a bulletin request to the GroupInfoActivity that started it. It shows a
 * toast, hides the progress indicator and, on success, puts the sent text into the bulletin text
 * view rather than a value read from the reply. While the activity is finishing, both methods
 * return at once and leave the progress indicator as it is.
 */
package com.cydedor.chat.group;

import com.cydedor.chat.R;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.event.TextEvent;

final class BulletinCallBack implements HttpCallBack {
    final GroupInfoActivity activity;
    final String bulletin;

    BulletinCallBack(GroupInfoActivity groupInfoActivity, String text) {
        activity = groupInfoActivity;
        bulletin = text;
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
        // Only code 0 counts as success; any other code shows the failure toast.
        if (result.code == 0) {
            activity.showToast(activity.getString(R.string.succeed));
            if (!activity.isFinishing()) {
                activity.mGroupBullinTxt.setText(bulletin);
            }
            // A TextEvent carrying the new bulletin goes to the EventBus only on success.
            de.greenrobot.event.EventBus.getDefault().post(new TextEvent(bulletin));
            activity.hideProgress();
            return;
        }
        activity.showToast(activity.getString(R.string.failed));
        activity.hideProgress();
    }
}
