package com.cydedor.chat.message.data;

/**
 * Pairs a conversation with the bytes its messages take.
 */
public final class ConversationRef {
    public long size;
    public Conversation conversation;
    
    public ConversationRef(Conversation conv, long size) {
        conversation = conv;
        this.size = size;
    }
}
