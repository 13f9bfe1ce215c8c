/*
 * On dialog click, looks up the conversation by the single chat screen's conversationId and
 * removes it through ConversationManager. The button index is ignored, and when no conversation
 * matches, nothing is removed.
 */
package com.cydedor.chat.message;

import android.content.DialogInterface;

import com.cydedor.chat.message.data.Conversation;

final class ClearConversationDialogListener implements DialogInterface.OnClickListener {
    final SingleChatInfoActivity activity;

    ClearConversationDialogListener(SingleChatInfoActivity activity) {
        super();
        this.activity = activity;
        return;
    }

    public void onClick(DialogInterface dialog, int which) {
        Conversation conversation = ConversationManager.getInstance().findConversationById(this.activity.conversationId);
        if (conversation != null) {
            ConversationManager.getInstance().removeConversation(conversation);
        }
        return;
    }
}
