/*
 * Butter Knife debounced listener that holds the view binder and the activity. It passes each
 * accepted click on the keyboard mode button to onModeKeyboardBtnClick.
 */
package com.cydedor.chat.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ChatModeKeyboardClickListener extends DebouncingOnClickListener {
    final ChatActivity$$ViewBinder binder;
    final ChatActivity activity;

    ChatModeKeyboardClickListener(ChatActivity$$ViewBinder binder, ChatActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
        return;
    }

    public void doClick(View view) {
        this.activity.onModeKeyboardBtnClick(view);
        return;
    }
}
