/*
 * Mirrors the add-friends search box into the search row. Any non-empty text shows the row and
 * copies the text into its label; empty text hides the row and clears the label. Only
 * onTextChanged acts, and the other two callbacks are empty.
 */
package com.cydedor.chat.contact;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {
  final AddFriendsPreActivity activity;

  SearchTextWatcher(AddFriendsPreActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void afterTextChanged(Editable editable) {}

  @Override
  public final void beforeTextChanged(CharSequence text, int start, int count, int after) {}

  @Override
  public final void onTextChanged(CharSequence text, int start, int before
      , int count) {
    if (text.length() > 0) {
      activity.mSearchView.setVisibility(View.VISIBLE);
      activity.mSearchTxt.setText(text);
    } else {
      activity.mSearchView.setVisibility(View.GONE);
      activity.mSearchTxt.setText("");
    }
  }
}
