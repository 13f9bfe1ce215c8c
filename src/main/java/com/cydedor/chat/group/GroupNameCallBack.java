/*
 * Reports the result of a group-name request to GroupInfoActivity. On code 0 it shows a success
 * toast and sets the name text view to the name that was sent, not a value from the reply; any
 * other code or a failure shows the failure toast. While the activity is finishing, neither method
 * does anything, so the progress indicator stays shown.
 */
package com.cydedor.chat.group;

import com.cydedor.chat.R;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;

final class GroupNameCallBack implements HttpCallBack {
    final GroupInfoActivity activity;
    final String name;

    GroupNameCallBack(GroupInfoActivity groupInfoActivity, String groupName) {
        activity = groupInfoActivity;
        name = groupName;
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
                activity.mGroupNameTxt.setText(name);
            }
            activity.hideProgress();
            return;
        }
        activity.showToast(activity.getString(R.string.failed));
        activity.hideProgress();
    }
}
