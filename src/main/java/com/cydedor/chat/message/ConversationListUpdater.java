/*
 * Applies a loaded conversation list on the UI thread, where ConversationLoadListener posts it.
 * The storage activity's adapter receives the items, and the progress indicator is hidden
 * afterwards.
 */
package com.cydedor.chat.message;

import java.util.List;

final class ConversationListUpdater implements Runnable {
    final List items;
    final ConversationLoadListener listener;

    ConversationListUpdater(ConversationLoadListener conversationLoadListener, List list) {
        this.listener = conversationLoadListener;
        this.items = list;
    }

    @Override
    public final void run() {
        this.listener.task.activity.adapter.setItems(this.items);
        this.listener.task.activity.hideProgress();
    }
}
