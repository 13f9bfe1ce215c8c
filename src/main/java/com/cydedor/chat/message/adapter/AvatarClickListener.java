/*
 * Passes a tap on a received avatar to the adapter's recvAvatarClickListener, with the friend
 * captured when the listener was built; with no listener set, the tap does nothing.
 */
package com.cydedor.chat.message.adapter;

import android.view.View;

import com.cydedor.chat.contact.data.FriendData;

final class AvatarClickListener implements View.OnClickListener {

    final ChatAdapter.ViewHolder holder;
    final FriendData friend;

    AvatarClickListener(ChatAdapter.ViewHolder holder, FriendData friend) {
        this.holder = holder;
        this.friend = friend;
    }
    @Override public final void onClick(View view) {
        if (holder.adapter.recvAvatarClickListener != null) {
            holder.adapter.recvAvatarClickListener.onRecvAvatarClicked(friend);
        }
    }
}
