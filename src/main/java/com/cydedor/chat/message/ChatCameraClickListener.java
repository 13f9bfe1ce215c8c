/*
 * Routes a click on the chat screen's camera button to the activity's onCameraBtnClick.
 * ButterKnife's DebouncingOnClickListener base calls doClick and drops clicks that follow in quick
 * succession.
 */
package com.cydedor.chat.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ChatCameraClickListener extends DebouncingOnClickListener {
    final ChatActivity activity;
    final ChatActivity$$ViewBinder binder;

    ChatCameraClickListener(ChatActivity$$ViewBinder chatActivity__ViewBinder, ChatActivity chatActivity) {
        super();
        this.binder = chatActivity__ViewBinder;
        this.activity = chatActivity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onCameraBtnClick(view);
    }
}
