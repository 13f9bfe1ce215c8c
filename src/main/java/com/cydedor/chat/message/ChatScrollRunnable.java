/*
 * Reaches the activity through the resize listener that created it, and calls scrollToBottom when
 * run.
 */
package com.cydedor.chat.message;

final class ChatScrollRunnable implements Runnable {
    final ChatResizeListener listener;

    ChatScrollRunnable(ChatResizeListener listener) {
        super();
        this.listener = listener;
        return;
    }

    public void run() {
        this.listener.activity.scrollToBottom();
        return;
    }
}
