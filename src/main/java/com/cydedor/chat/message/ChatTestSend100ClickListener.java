/*
 * Butter Knife debounced listener that holds the view binder and the activity. It passes each
 * accepted click on the send-100 test button to onTestSend100MsgClick.
 */
package com.cydedor.chat.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ChatTestSend100ClickListener extends DebouncingOnClickListener {
    final ChatActivity$$ViewBinder binder;
    final ChatActivity activity;

    ChatTestSend100ClickListener(ChatActivity$$ViewBinder binder, ChatActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
        return;
    }

    public void doClick(View view) {
        this.activity.onTestSend100MsgClick(view);
        return;
    }
}
