/*
 * Binds SearchMessageActivity's result list and empty-result text view, and forwards list item
 * clicks to onItemClick; unbind nulls both fields.
 */
package com.cydedor.chat.message;

import android.view.View;
import android.widget.AdapterView;

import com.cydedor.chat.R;

public class SearchMessageActivity$$ViewBinder<T extends com.cydedor.chat.message.SearchMessageActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView' and method 'onItemClick'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // The arguments pass through unchanged, so onItemClick receives the adapter position of
          // the tapped row.
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    // Both ids are required, so a layout without the empty view fails at bind time.
    view = finder.findRequiredView(source, R.id.searchMessageEmptyView, "field 'mEmptyTxt'");
    target.mEmptyTxt = finder.castView(view, R.id.searchMessageEmptyView, "field 'mEmptyTxt'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mEmptyTxt = null;
  }
}
