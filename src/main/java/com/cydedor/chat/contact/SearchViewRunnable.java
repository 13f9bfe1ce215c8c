/*
 * Wraps the activity's onClickSearchView as a Runnable, so the search action can be posted or
 * scheduled instead of clicked.
 */
package com.cydedor.chat.contact;

final class SearchViewRunnable implements Runnable {
  final AddFriendsPreActivity activity;

  SearchViewRunnable(AddFriendsPreActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.onClickSearchView();
  }
}
