/*
 * Pull-to-refresh handler for the contacts screen. Each pull opens a confirmation dialog from
 * DialogUtil, passing a confirm listener that holds the refresh view and a cancel listener.
 */
package com.cydedor.chat.contact;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cydedor.chat.utils.DialogUtil;

final class ContactsRefreshListener implements PullToRefreshBase.OnRefreshListener {
  final ContactsFragment fragment;

  ContactsRefreshListener(ContactsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onRefresh(PullToRefreshBase refreshView) {
    DialogUtil.confirmGprsDataWithCancel(fragment.getActivity()
        , new ContactDeleteClickListener(this, refreshView), new CancelTipListener
            (this));
  }
}
