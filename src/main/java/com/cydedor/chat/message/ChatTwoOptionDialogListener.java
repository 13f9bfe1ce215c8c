package com.cydedor.chat.message;

import com.cydedor.chat.base.ListDialogFragment;
import com.cydedor.chat.message.data.MessageData;

final class ChatTwoOptionDialogListener implements ListDialogFragment.OnItemClickListener {
    final ChatActivity activity;
    final MessageData data;

    ChatTwoOptionDialogListener(ChatActivity activity, MessageData data) {
        super();
        this.activity = activity;
        this.data = data;
        return;
    }

    /**
     * Row 0 calls forwardMessage and row 1 calls deleteMessage, the same actions as rows 1 and 3 of the
     * full dialog.
     */
    public void onClick(int which) {
        switch (which) {
            case 0:
                ChatActivity.forwardMessage(this.activity, this.data);
                break;
            case 1:
                ChatActivity.deleteMessage(this.activity, this.data);
                break;
            default:
        }
    }
}
