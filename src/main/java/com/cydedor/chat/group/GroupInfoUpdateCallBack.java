/*
 * Shows a success or failure toast on GroupInfoActivity for a request's reply and then hides the
 * progress, unless the activity is already finishing.
 */
package com.cydedor.chat.group;

import com.cydedor.chat.R;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;

final class GroupInfoUpdateCallBack implements HttpCallBack {
    final GroupInfoActivity activity;

    GroupInfoUpdateCallBack(GroupInfoActivity activity) {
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
            // Unlike the exit and modify callbacks in this package, code 1 is not silent here: any
            // nonzero code shows the failure text.
            if (result.code == 0) {
                this.activity.showToast(this.activity.getString(R.string.succeed));
            } else {
                this.activity.showToast(this.activity.getString(R.string.failed));
            }
            this.activity.hideProgress();
        }
    }
}
