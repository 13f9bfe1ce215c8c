/*
 * Shows the outcome of a request made from GroupInfoActivity as a toast and then hides its
 * progress, doing nothing once the activity is finishing.
 */
package com.cydedor.chat.group;

import com.cydedor.chat.R;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;

final class GroupInfoModifyCallBack implements HttpCallBack {
    final GroupInfoActivity activity;

    GroupInfoModifyCallBack(GroupInfoActivity activity) {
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
            // Code 0 shows the success text, code 1 shows no toast, and every other code shows the
            // failure text.
            if (result.code == 0) {
                this.activity.showToast(this.activity.getString(R.string.succeed));
            } else if (result.code != 1) {
                this.activity.showToast(this.activity.getString(R.string.failed));
            }
            this.activity.hideProgress();
        }
    }
}
