/*
 * Acts on the item picked in a message's menu: position 0 copies the message text and position 1
 * deletes the message, both through the activity.
 */
package com.cydedor.chat.message;

import com.cydedor.chat.base.ListDialogFragment;
import com.cydedor.chat.message.data.MessageData;

final class MessageMenuClickListener implements ListDialogFragment.OnItemClickListener {
    final ChatActivity activity;
    final MessageData data;

    MessageMenuClickListener(ChatActivity activity, MessageData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public final void onClick(int position) {
        switch (position) {
            case 0:
                ChatActivity.copyMessageText(activity, data);
            // Position 0 falls through into this break after copying; any position other than 0 or
            // 1 does nothing.
            default:
                break;
            case 1:
                ChatActivity.deleteMessage(activity, data);
                return;
        }
    }
}
