/*
 * Butter Knife debounced listener that holds the view binder and the single chat info activity. It
 * passes each accepted click on the search-records item to onSearchChatRecordsClick.
 */
package com.cydedor.chat.message;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SingleChatSearchClickListener extends DebouncingOnClickListener {
    final SingleChatInfoActivity$$ViewBinder binder;
    final SingleChatInfoActivity activity;

    SingleChatSearchClickListener(SingleChatInfoActivity$$ViewBinder binder, SingleChatInfoActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
        return;
    }

    public void doClick(View view) {
        this.activity.onSearchChatRecordsClick(view);
        return;
    }
}
