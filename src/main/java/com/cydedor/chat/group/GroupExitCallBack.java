/*
 * Reports the reply to a group exit request on GroupInfoActivity with a toast and hides its
 * progress; a success also closes the screen. Nothing runs once the activity is finishing.
 */
package com.cydedor.chat.group;

import com.cydedor.chat.R;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;

final class GroupExitCallBack implements HttpCallBack {
    final GroupInfoActivity activity;

    GroupExitCallBack(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Throwable e) {
        if (!this.activity.isFinishing()) {
            this.activity.showToast(this.activity.getString(R.string.failed));
            this.activity.hideProgress();
        }
    }

    @Override
    public final void onResponse(BaseResult result) {
        if (!this.activity.isFinishing()) {
            // Code 0 is success, code 1 gets no toast, and any other code shows the failure text;
            // progress is hidden in every case.
            if (result.code != 0) {
                if (result.code != 1) {
                    this.activity.showToast(this.activity.getString(R.string.failed));
                }
            } else {
                this.activity.showToast(this.activity.getString(R.string.succeed));
                if (!this.activity.isFinishing()) {
                    this.activity.finish();
                }
            }
            this.activity.hideProgress();
        }
    }
}
