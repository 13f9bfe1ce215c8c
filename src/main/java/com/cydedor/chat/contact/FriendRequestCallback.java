/*
 * Ends the progress indicator of NewFriendActivity after a request. It shows the failed message
 * when the server returns a nonzero code or the call throws; a zero code only hides progress.
 */
package com.cydedor.chat.contact;

import com.cydedor.chat.R;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;

final class FriendRequestCallback implements HttpCallBack {
    final NewFriendActivity activity;

    FriendRequestCallback(NewFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(BaseResult result) {
        // A finishing activity is left untouched, with neither progress nor toast changed.
        if (this.activity.isFinishing()) {
            return;
        }
        this.activity.hideProgress();
        if (result.code != 0) {
            this.activity.showToast(this.activity.getString(R.string.failed));
        }
    }

    @Override
    public final void onFailure(Throwable e) {
        if (this.activity.isFinishing()) {
            return;
        }
        this.activity.hideProgress();
        this.activity.showToast(this.activity.getString(R.string.failed));
    }
}
