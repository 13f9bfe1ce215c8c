/*
 * Acts on the entry chosen in a conversation's list dialog. Index 0 removes that conversation
 * through ConversationManager, which deletes its media files, message rows and conversation row
 * and posts a change. Any other index does nothing.
 */
package com.cydedor.chat.message;

import com.cydedor.chat.base.ListDialogFragment;
import com.cydedor.chat.message.data.Conversation;

final class ConversationDeleteListener implements ListDialogFragment.OnItemClickListener {
    final Conversation conversation;
    final ChatConversationFragment fragment;

    ConversationDeleteListener(ChatConversationFragment chatConversationFragment, Conversation conversation) {
        this.fragment = chatConversationFragment;
        this.conversation = conversation;
    }

    @Override
    public final void onClick(int i) {
        switch (i) {
            case 0:
                ConversationManager.getInstance().removeConversation(this.conversation);
                return;
            default:
                return;
        }
    }
}
