package com.cydedor.chat.message.mqtt;

public final class MessageTimestamp {

	public long timestamp;
	
	public MessageTimestamp() {
	}
	
	public MessageTimestamp(long timestamp) {
		super();
		this.timestamp = timestamp;
	}
	
}
