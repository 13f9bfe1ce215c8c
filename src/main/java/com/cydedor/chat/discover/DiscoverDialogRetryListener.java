package com.cydedor.chat.discover;

import android.content.DialogInterface;

/**
 * Ignores which button was pressed, and every click goes to openWeather.
 */
final class DiscoverDialogRetryListener implements DialogInterface.OnClickListener {
    final DiscoverFragment fragment;

    DiscoverDialogRetryListener(final DiscoverFragment discoverFragment) {
        fragment = discoverFragment;
    }

    @Override
    public final void onClick(final DialogInterface param, final int position) {
        fragment.openWeather();
    }
}
