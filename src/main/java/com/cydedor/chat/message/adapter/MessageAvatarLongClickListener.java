/*
 * On a long press, passes the bound message's sender to onRecvAvatarLongClicked on the adapter's
 * listener, if one is set.
 */
package com.cydedor.chat.message.adapter;

import android.view.View;

import com.cydedor.chat.message.data.MessageData;

final class MessageAvatarLongClickListener implements View.OnLongClickListener {

    final ChatAdapter.ViewHolder holder;
    final MessageData messageData;

    MessageAvatarLongClickListener(ChatAdapter.ViewHolder holder, MessageData messageData) {
        this.holder = holder;
        this.messageData = messageData;
    }

    @Override public final boolean onLongClick(View view) {
        if (holder.adapter.recvAvatarClickListener != null) {
            holder.adapter.recvAvatarClickListener.onRecvAvatarLongClicked(messageData.from);
        }
        // Returns true even when no listener is set, so the long press is consumed and no click
        // follows it.
        return true;
    }
}
