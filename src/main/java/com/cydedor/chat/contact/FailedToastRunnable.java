/*
 * Posted to the pull list view by ContactRequestCallback.onFailure, so it runs on the UI thread;
 * it ends the refresh, then toasts the failed string plus "!".
 */
package com.cydedor.chat.contact;

import com.cydedor.chat.R;

final class FailedToastRunnable implements Runnable {
    final ContactRequestCallback parent;

    FailedToastRunnable(ContactRequestCallback contactRequestCallback) {
        parent = contactRequestCallback;
    }

    @Override
    public final void run() {
        parent.fragment.pullListView.onRefreshComplete();
        parent.fragment.showToast(parent.fragment.getString(R.string.failed) + "!");
    }

}
