/*
 * Ends the user-info lookup started by an avatar tap: on success it opens the user's detail
 * screen, otherwise it shows the failure text; both outcomes end with the progress hidden.
 */
package com.cydedor.chat.message;

import com.cydedor.chat.R;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.utils.ActivityLauncher;

final class UserInfoCallback implements HttpCallBack {
    final RecvAvatarClickListener parent;

    UserInfoCallback(RecvAvatarClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onFailure(Throwable e) {
        // Nothing is touched once the activity is finishing.
        if (parent.activity.isFinishing()) {
            return;
        }

        String msg = parent.activity.getString(R.string.failed);
        parent.activity.showProgress(msg, true);
        parent.activity.hideProgress();
    }

    @Override
    public final void onResponse(BaseResult baseResult) {
        if (parent.activity.isFinishing()) {
            return;
        }

        // Code 0 means success, and data must then be a UserInfoData or the cast throws.
        if (baseResult.code == 0) {
            FriendData friendData = new FriendData((UserInfoData) baseResult.data);
            ActivityLauncher.startUserDetail(parent.activity, friendData, true);
        } else {
            String msg = parent.activity.getString(R.string.failed);
            parent.activity.showProgress(msg, true);
        }

        parent.activity.hideProgress();
    }
}
