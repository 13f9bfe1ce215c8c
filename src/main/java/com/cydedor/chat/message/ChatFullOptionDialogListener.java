package com.cydedor.chat.message;

import com.cydedor.chat.base.ListDialogFragment;
import com.cydedor.chat.message.data.MessageData;

final class ChatFullOptionDialogListener implements ListDialogFragment.OnItemClickListener {
    final ChatActivity activity;
    final MessageData data;

    ChatFullOptionDialogListener(ChatActivity activity, MessageData data) {
        super();
        this.activity = activity;
        this.data = data;
        return;
    }

    /**
     * Rows 0 to 3 map in order to copy, forward, favorite and delete; other indexes do nothing. Keep
     * this order matched to the dialog's item list.
     */
    public void onClick(int which) {
        switch (which) {
            case 0:
                ChatActivity.copyMessageText(this.activity, this.data);
                break;
            case 1:
                ChatActivity.forwardMessage(this.activity, this.data);
                break;
            case 2:
                ChatActivity.addToFavorites(this.activity, this.data);
                break;
            case 3:
                ChatActivity.deleteMessage(this.activity, this.data);
                break;
            default:
        }
    }
}
