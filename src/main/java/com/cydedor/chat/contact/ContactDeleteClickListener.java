/*
 * Turns a dialog button press into a contact-list refresh, using the fragment and pull view
 * captured when the listener was created.
 */
package com.cydedor.chat.contact;

import android.content.DialogInterface;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Dialog click handler that passes the fragment and the pull-to-refresh view on to onPullRefresh.
 */
final class ContactDeleteClickListener implements DialogInterface.OnClickListener {
    final ContactsRefreshListener parent;
    final PullToRefreshBase refreshView;

    ContactDeleteClickListener(ContactsRefreshListener contactsRefreshListener, PullToRefreshBase pullToRefreshBase) {
        parent = contactsRefreshListener;
        refreshView = pullToRefreshBase;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index i is ignored, so every button wired to this listener starts the same
        // refresh.
        ContactsFragment.onPullRefresh(parent.fragment, refreshView);
    }

}
