package com.cydedor.chat.discover;

import android.content.DialogInterface;

/**
 * Ignores which button was pressed, and every click goes to openAquatic.
 */
final class DiscoverDialogConfirmListener implements DialogInterface.OnClickListener {
    final DiscoverFragment fragment;

    DiscoverDialogConfirmListener(final DiscoverFragment discoverFragment) {
        fragment = discoverFragment;
    }

    @Override
    public final void onClick(final DialogInterface param, final int position) {
        fragment.openAquatic();
    }
}
