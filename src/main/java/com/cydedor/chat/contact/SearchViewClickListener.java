/*
 * Click handler for the search row, wired by the generated view binder. The butterknife debouncing
 * base filters rapid repeat clicks before it calls the activity's onClickSearchView.
 */
package com.cydedor.chat.contact;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SearchViewClickListener extends DebouncingOnClickListener {
  final AddFriendsPreActivity$$ViewBinder binder;
  final AddFriendsPreActivity activity;

  SearchViewClickListener(AddFriendsPreActivity$$ViewBinder binder, AddFriendsPreActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.onClickSearchView();
  }
}
