/*
 * Butter Knife listener for the emoji image. DebouncingOnClickListener drops rapid repeat clicks,
 * and each accepted click goes to the activity's onEmojiImgClick.
 */
package com.cydedor.chat.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ChatEmojiClickListener extends DebouncingOnClickListener {
    final ChatActivity$$ViewBinder binder;
    final ChatActivity activity;

    ChatEmojiClickListener(ChatActivity$$ViewBinder binder, ChatActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
        return;
    }

    public void doClick(View view) {
        this.activity.onEmojiImgClick(view);
        return;
    }
}
