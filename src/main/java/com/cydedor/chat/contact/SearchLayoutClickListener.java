/*
 * Forwards a tap on the search layout of NewFriendActivity to onClickSearchLayout; the debouncing
 * base class drops rapid repeat taps, and the binder is only stored.
 */
package com.cydedor.chat.contact;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SearchLayoutClickListener extends DebouncingOnClickListener {
    final NewFriendActivity$$ViewBinder binder;
    final NewFriendActivity activity;

    SearchLayoutClickListener(NewFriendActivity$$ViewBinder binder, NewFriendActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onClickSearchLayout();
    }
}
