package com.cydedor.chat.message.data;

/**
 * Pairs a conversation with a timestamp kept apart from the conversation's own timestamp field.
 */
public final class ConversationRef {
    public long timestamp;
    public Conversation conversation;
    
    public ConversationRef(Conversation conv, long time) {
        conversation = conv;
        timestamp = time;
    }
}
