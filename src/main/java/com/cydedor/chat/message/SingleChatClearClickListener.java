/*
 * Butter Knife debounced listener that holds the view binder and the single chat info activity. It
 * passes each accepted click on the clear-records item to onClearChatRecordsClick.
 */
package com.cydedor.chat.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SingleChatClearClickListener extends DebouncingOnClickListener {
    final SingleChatInfoActivity$$ViewBinder binder;
    final SingleChatInfoActivity activity;

    SingleChatClearClickListener(SingleChatInfoActivity$$ViewBinder binder, SingleChatInfoActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
        return;
    }

    public void doClick(View view) {
        this.activity.onClearChatRecordsClick(view);
        return;
    }
}
