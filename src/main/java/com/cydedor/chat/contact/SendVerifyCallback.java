/*
 * Receives the user info fetched for a new-friend row in the add or verify state. On a zero result
 * code it opens that user's detail through ActivityLauncher.startUserDetail with the flag set to
 * true.
 */
package com.cydedor.chat.contact;

import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.utils.ActivityLauncher;

final class SendVerifyCallback implements HttpCallBack {
    final NewFriendItemClickListener parent;

    SendVerifyCallback(NewFriendItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onResponse(BaseResult result) {
        // Nothing opens once the activity is finishing.
        if (this.parent.activity.isFinishing()) {
            return;
        }
        if (result.code == 0) {
            FriendData friendData = new FriendData((UserInfoData) result.data);
            ActivityLauncher.startUserDetail(this.parent.activity, friendData, true);
        }
    }

    @Override
    public final void onFailure(Throwable e) {

    }
}
