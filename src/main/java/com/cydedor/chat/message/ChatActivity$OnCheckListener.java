package com.cydedor.chat.message;

public interface ChatActivity$OnCheckListener {
    /**
     * Pre-send check callback. The callers shown always pass true right after construction.
     */
    void onChecked(boolean confirmed);
}
