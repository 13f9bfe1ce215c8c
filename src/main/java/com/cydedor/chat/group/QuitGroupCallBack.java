/*
 * Reports a request result to GroupInfoActivity, and does nothing at all while the activity is
 * finishing.
 */
package com.cydedor.chat.group;

import com.cydedor.chat.R;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;

final class QuitGroupCallBack implements HttpCallBack {
    final GroupInfoActivity activity;

    QuitGroupCallBack(GroupInfoActivity groupInfoActivity) {
        activity = groupInfoActivity;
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
        // Code 0 shows a success toast and closes the activity before hiding the progress
        // indicator.
        if (result.code == 0) {
            activity.showToast(activity.getString(R.string.succeed));
            if (!activity.isFinishing()) {
                activity.finish();
            }
            activity.hideProgress();
            return;
        }
        // Code 1 only hides the progress indicator, with no toast; any other code shows the
        // failure toast.
        if (result.code == 1) {
            activity.hideProgress();
            return;
        }
        activity.showToast(activity.getString(R.string.failed));
        activity.hideProgress();
    }
}
