/*
 * Forwards a tap on the search edit field of NewFriendActivity to onClickSearchEdit; the
 * debouncing base class drops rapid repeat taps, and the binder is only stored.
 */
package com.cydedor.chat.contact;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SearchEditClickListener extends DebouncingOnClickListener {
    final NewFriendActivity$$ViewBinder binder;
    final NewFriendActivity activity;

    SearchEditClickListener(NewFriendActivity$$ViewBinder binder, NewFriendActivity activity) {
        super();
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onClickSearchEdit();
    }
}
