/*
 * Returns false for every key, so no key event on the view is consumed and each one goes on to
 * default handling.
 */
package com.cydedor.chat.message;

import android.view.KeyEvent;
import android.view.View;

final class ChatKeyListener implements View.OnKeyListener {
    final ChatActivity activity;

    ChatKeyListener(ChatActivity activity) {
        super();
        this.activity = activity;
        return;
    }

    public boolean onKey(View view, int keyCode, KeyEvent event) {
        return false;
    }
}
