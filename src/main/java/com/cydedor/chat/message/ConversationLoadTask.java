package com.cydedor.chat.message;

final class ConversationLoadTask implements Runnable {
    final ChatStorageActivity activity;

    ConversationLoadTask(ChatStorageActivity chatStorageActivity) {
        this.activity = chatStorageActivity;
    }

    /**
     * The listener runs either on this thread or on the storage handler's thread. It hands its
     * result to the UI thread in both cases.
     */
    @Override
    public final void run() {
        ChatStorageManager manager = ChatStorageManager.getInstance();
        ChatStorageManager.OnLoadListener listener = new ConversationLoadListener(this);
        // Sizes already cached: report at once, otherwise load them on the storage thread
        if (manager.loaded) {
            listener.onLoadCompleted();
            return;
        }
        // Sends what 1 with the listener as obj.
        manager.handler.obtainMessage(1, listener).sendToTarget();
    }
}
