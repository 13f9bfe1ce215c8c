/*
 * Debounced click handler that passes each accepted click, with its view, to the fragment's
 * onNewsClick; DebouncingOnClickListener drops further clicks until it re-enables itself after the
 * current one.
 */
package com.cydedor.chat.discover;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class NewsClickListener extends DebouncingOnClickListener {
    final DiscoverFragment$$ViewBinder binder;
    final DiscoverFragment fragment;

    NewsClickListener(final DiscoverFragment$$ViewBinder discoverFragment$$ViewBinder, final DiscoverFragment discoverFragment) {
        binder = discoverFragment$$ViewBinder;
        fragment = discoverFragment;
    }

    @Override
    public final void doClick(final View param) {
        fragment.onNewsClick(param);
    }
}
