/*
 * Receives the sender profile for one favorite row and fills that row's avatar and nickname from
 * it. It also attaches the avatar click handler, which gets this callback so it can read the row's
 * message and context.
 */
package com.cydedor.chat.favorite;

import android.util.Log;

import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.message.data.MessageData;
import com.cydedor.chat.utils.AvatarLoader;

final class FriendInfoCallback implements HttpCallBack {
    final FavoriteAdapter.ViewHolder holder;
    final MessageData data;

    FriendInfoCallback(FavoriteAdapter.ViewHolder holder, MessageData data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public final void onFailure(Throwable e) {

    }

    @Override
    public final void onResponse(BaseResult baseHttpData) {
        // Only result code 0 updates the row; any other code is ignored. The payload is then
        // treated as a UserInfoData.
        if (baseHttpData.code == 0) {
            Log.d("FavariteAdapter", "resultData=" + baseHttpData.data.toString());
            FriendData friend = new FriendData((UserInfoData) baseHttpData.data);
            AvatarLoader.loadFriendAvatar(holder.adapter.context, friend, holder.mAvatar);
            holder.mNickName.setText(friend.nickName);
            // The listener is added only after a successful lookup, so the avatar cannot be
            // clicked before the profile arrives.
            holder.mAvatar.setOnClickListener(new FriendClickListener(this, friend));
        }
    }
}
