/*
 * Handles each message on the thread of the looper it was built with by passing it, together with
 * its manager, to the static ChatStorageManager.handleStorageMessage.
 */
package com.cydedor.chat.message;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ChatStorageHandler extends Handler {
    final ChatStorageManager manager;

    ChatStorageHandler(ChatStorageManager chatStorageManager, Looper looper) {
        super(looper);
        this.manager = chatStorageManager;
    }

    @Override
    public final void handleMessage(Message message) {
        ChatStorageManager.handleStorageMessage(this.manager, message);
    }
}
