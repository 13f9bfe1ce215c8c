/*
 * Handles the result of a user-info request for a row's received avatar: on code 0 it loads that
 * user's avatar into holder.mRecvAvatar, and on any other code or a failed request it shows the
 * default avatar.
 */
package com.cydedor.chat.message.adapter;

import com.cydedor.chat.R;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.utils.AppContext;
import com.cydedor.chat.utils.AvatarLoader;

final class AvatarLoadCallBack implements HttpCallBack<UserInfoData> {

    final ChatAdapter.ViewHolder holder;

    AvatarLoadCallBack(ChatAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override public final void onResponse(final BaseResult<UserInfoData> result) {
        if (result.code == 0) {
            final UserInfoData user = result.data;
            AvatarLoader.loadUserAvatar(AppContext.getAppContext(), user, holder.mRecvAvatar);
        } else {
            // The default image is set only while the adapter still holds a context; with a null
            // context the avatar view is left untouched.
            if (holder.adapter.context != null) {
                holder.mRecvAvatar.setImageResource(R.drawable.default_avatar);
            }
        }
    }

    @Override public final void onFailure(final Throwable error) {
        if (holder.adapter.context != null) {
            holder.mRecvAvatar.setImageResource(R.drawable.default_avatar);
        }
    }
}
