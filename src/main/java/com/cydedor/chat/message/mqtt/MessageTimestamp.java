package com.cydedor.chat.message.mqtt;

public final class MessageTimestamp {

	/** Row id of the conversation that changed, 0 when not given. */
	public long conversationId;
	
	public MessageTimestamp() {
	}
	
	public MessageTimestamp(long conversationId) {
		super();
		this.conversationId = conversationId;
	}
	
}
