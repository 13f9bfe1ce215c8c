/*
 * Orders conversations newest first by comparing timestamps in reverse. A conversation at 200
 * sorts before one at 100, and equal timestamps compare as equal.
 */
package com.cydedor.chat.message;

import com.cydedor.chat.message.data.Conversation;

import java.util.Comparator;

final class ConversationComparator implements Comparator {
    final ConversationManager manager;

    ConversationComparator(ConversationManager manager) {
        this.manager = manager;
    }

    @Override
    public final int compare(Object left, Object right) {
        return Long.compare(((Conversation) right).timestamp, ((Conversation) left).timestamp);
    }
}
