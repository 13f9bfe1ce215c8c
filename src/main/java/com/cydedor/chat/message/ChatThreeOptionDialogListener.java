/*
 * Handles a row of a three-item message dialog. It keeps the activity and the message the dialog
 * was opened for. Each handled row passes both to a static ChatActivity helper, so the message
 * acted on is fixed when the dialog is built.
 */
package com.cydedor.chat.message;

import com.cydedor.chat.base.ListDialogFragment;
import com.cydedor.chat.message.data.MessageData;

final class ChatThreeOptionDialogListener implements ListDialogFragment.OnItemClickListener {
    final ChatActivity activity;
    final MessageData data;

    ChatThreeOptionDialogListener(ChatActivity activity, MessageData data) {
        super();
        this.activity = activity;
        this.data = data;
        return;
    }

    /**
     * Rows 0 to 2 call forward, favorite and delete, matching rows 1 to 3 of the full dialog. Other
     * indexes do nothing.
     */
    public void onClick(int which) {
        switch (which) {
            case 0:
                ChatActivity.forwardMessage(this.activity, this.data);
                break;
            case 1:
                ChatActivity.addToFavorites(this.activity, this.data);
                break;
            case 2:
                ChatActivity.deleteMessage(this.activity, this.data);
                break;
            default:
        }
    }
}
