/*
 * On a dialog click, looks up the conversation for the activity's conversationId in
 * ConversationManager and resets it.
 */
package com.cydedor.chat.group;

import android.content.DialogInterface;

import com.cydedor.chat.message.ConversationManager;
import com.cydedor.chat.message.data.Conversation;

final class DeleteConversationListener implements DialogInterface.OnClickListener {
    final GroupInfoActivity activity;

    DeleteConversationListener(GroupInfoActivity groupInfoActivity) {
        activity = groupInfoActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Conversation conversation = ConversationManager.getInstance().findConversationById(activity.conversationId);
        // When no conversation exists for that id, nothing is reset and no message is shown.
        if (conversation != null) {
            ConversationManager.getInstance().resetConversation(conversation);
        }
    }
}
