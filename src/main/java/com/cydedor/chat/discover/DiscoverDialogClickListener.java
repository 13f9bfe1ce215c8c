package com.cydedor.chat.discover;

import android.content.DialogInterface;

/**
 * Ignores which button was pressed, and every click goes to showComingSoon.
 */
final class DiscoverDialogClickListener implements DialogInterface.OnClickListener {
    final DiscoverFragment fragment;

    DiscoverDialogClickListener(final DiscoverFragment discoverFragment) {
        fragment = discoverFragment;
    }

    @Override
    public final void onClick(final DialogInterface param, final int position) {
        fragment.showComingSoon();
    }
}
