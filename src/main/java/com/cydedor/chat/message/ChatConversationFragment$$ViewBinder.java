/*
 * Binds ChatConversationFragment's views. It looks up the list and the network error view, stores
 * them in the fragment's fields, and forwards list clicks and long clicks to the fragment's own
 * handlers; unbind clears both fields.
 */
package com.cydedor.chat.message;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.cydedor.chat.R;

public class ChatConversationFragment$$ViewBinder<T extends ChatConversationFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names every binding on this view, so a missing list is reported against the
    // field and both handlers.
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView', method 'onItemClick', and method 'onItemLongClick'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    ((AdapterView<?>) view).setOnItemLongClickListener(
      new AdapterView.OnItemLongClickListener() {
        @Override public boolean onItemLongClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // The returned boolean tells the list whether the long press was consumed; the fragment
          // returns true, so no click follows.
          return target.onItemLongClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.networkError, "field 'mNetworkError'");
    // Stored as a plain View, so no cast is needed.
    target.mNetworkError = view;
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mNetworkError = null;
  }
}
