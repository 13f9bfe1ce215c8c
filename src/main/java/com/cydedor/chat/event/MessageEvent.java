/*
 * Event wrapping one chat message and whether to show a notice for it. The one-argument
 * constructor sets showNotice to true, and the constructor that also takes a byte sets it to
 * false.
 */
package com.cydedor.chat.event;

import com.cydedor.chat.message.data.MessageData;

public final class MessageEvent {
    public MessageData message;
    public boolean showNotice;

    public MessageEvent(MessageData message){
        this.showNotice = true;
        this.message = message;
    }

    public MessageEvent(MessageData message, byte explain) {
        this.showNotice = false;
        this.message = message;
    }
}
