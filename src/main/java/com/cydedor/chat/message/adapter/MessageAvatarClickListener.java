/*
 * On a tap, passes the sender of the bound message, messageData.from, to the adapter's
 * recvAvatarClickListener. The user comes from the message itself, and nothing happens if no
 * listener is set.
 */
package com.cydedor.chat.message.adapter;

import android.view.View;

import com.cydedor.chat.message.data.MessageData;

final class MessageAvatarClickListener implements View.OnClickListener {

    final ChatAdapter.ViewHolder holder;
    final MessageData messageData;

    MessageAvatarClickListener(ChatAdapter.ViewHolder holder, MessageData messageData) {
        this.holder = holder;
        this.messageData = messageData;
    }

    @Override public final void onClick(View view) {
        if (holder.adapter.recvAvatarClickListener != null) {
            holder.adapter.recvAvatarClickListener.onRecvAvatarClicked(messageData.from);
        }
    }
}
