package com.cydedor.chat.message;

/**
 * Signals that sizes for all conversations have been computed and cached.
 */
public interface ChatStorageManager$OnLoadListener {
        void onLoadCompleted();
    }
