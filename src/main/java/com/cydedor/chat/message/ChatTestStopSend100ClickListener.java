/*
 * Butter Knife debounced listener that holds the view binder and the activity. It passes each
 * accepted click on the stop-100 test button to onTestStopSend100Msg.
 */
package com.cydedor.chat.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ChatTestStopSend100ClickListener extends DebouncingOnClickListener {
    final ChatActivity$$ViewBinder binder;
    final ChatActivity activity;

    ChatTestStopSend100ClickListener(ChatActivity$$ViewBinder binder, ChatActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
        return;
    }

    public void doClick(View view) {
        this.activity.onTestStopSend100Msg(view);
        return;
    }
}
