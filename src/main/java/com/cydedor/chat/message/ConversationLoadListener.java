/*
 * Once storage sizes are available, pairs each conversation with ChatStorageManager's size for its
 * row id in a ConversationRef. The resulting list is posted to the storage activity's UI thread
 * through ConversationListUpdater.
 */
package com.cydedor.chat.message;

import com.cydedor.chat.message.data.Conversation;
import com.cydedor.chat.message.data.ConversationRef;

import java.util.ArrayList;
import java.util.List;

final class ConversationLoadListener implements ChatStorageManager.OnLoadListener {
    final ConversationLoadTask task;

    ConversationLoadListener(ConversationLoadTask conversationLoadTask) {
        this.task = conversationLoadTask;
    }

    @Override
    public final void onLoadCompleted() {
        List<Conversation> list = ConversationManager.getInstance().conversations;
        List arrayList = new ArrayList(list.size());
        for (Conversation conversation : list) {
            // Conversations with no messages loaded in memory are left out of the list.
            if (conversation.messages.size() > 0) {
                arrayList.add(new ConversationRef(conversation, ChatStorageManager.getInstance().getConversationSize(conversation.getRowId())));
            }
        }
        this.task.activity.runOnUiThread(new ConversationListUpdater(this, arrayList));
    }
}
