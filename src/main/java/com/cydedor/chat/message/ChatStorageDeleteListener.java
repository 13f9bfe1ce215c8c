/*
 * Routes a click on the storage screen's delete button to the activity's onDeleteClick.
 * ButterKnife's DebouncingOnClickListener invokes doClick for each accepted click and drops rapid
 * repeats.
 */
package com.cydedor.chat.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ChatStorageDeleteListener extends DebouncingOnClickListener {
    final ChatStorageActivity activity;
    final ChatStorageActivity$$ViewBinder binder;

    ChatStorageDeleteListener(ChatStorageActivity$$ViewBinder chatStorageActivity__ViewBinder, ChatStorageActivity chatStorageActivity) {
        super();
        this.binder = chatStorageActivity__ViewBinder;
        this.activity = chatStorageActivity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onDeleteClick(view);
    }
}
