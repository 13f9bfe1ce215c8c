package com.cydedor.chat.discover;

import android.content.DialogInterface;

/**
 * Ignores which button was pressed, and every click goes to openNews.
 */
final class DiscoverDialogCancelListener implements DialogInterface.OnClickListener {
    final DiscoverFragment fragment;

    DiscoverDialogCancelListener(final DiscoverFragment discoverFragment) {
        fragment = discoverFragment;
    }

    @Override
    public final void onClick(final DialogInterface param, final int position) {
        fragment.openNews();
    }
}
