/*
 * Handles the user info fetched when a new-friend row in the agree state is tapped, and opens
 * UserDetailActivity in agree mode. On a zero result code it wraps the returned UserInfoData in a
 * FriendData. It then passes that friend, the add and agree flags and the originating request
 * under the keys UserDetailActivity reads in onCreate.
 */
package com.cydedor.chat.contact;

import android.content.Intent;

import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.contact.data.NewFriendData;

final class AddFriendCallback implements HttpCallBack {
    final NewFriendItemClickListener parent;
    final NewFriendData data;

    AddFriendCallback(NewFriendItemClickListener parent, NewFriendData data) {
        this.parent = parent;
        this.data = data;
    }

    @Override
    public final void onResponse(BaseResult result) {
        // Once the activity is closing nothing is launched from it.
        if (this.parent.activity.isFinishing()) {
            return;
        }
        if (result.code == 0) {
            FriendData friendData = new FriendData((UserInfoData) result.data);
            Intent intent = new Intent(this.parent.activity, UserDetailActivity.class);
            intent.putExtra("key_user", friendData);
            intent.putExtra("key_is_add", true);
            intent.putExtra("key_agree", true);
            intent.putExtra("key_new_friend_data", this.data);
            this.parent.activity.startActivity(intent);
        }
    }

    @Override
    public final void onFailure(Throwable e) {

    }
}
