/*
 * Binds ChooseGroupMemberActivity's list view and forwards its item clicks to onItemClick; unbind
 * clears the field.
 */
package com.cydedor.chat.message;

import android.view.View;
import android.widget.AdapterView;

import com.cydedor.chat.R;

public class ChooseGroupMemberActivity$$ViewBinder<T extends com.cydedor.chat.message.ChooseGroupMemberActivity> implements butterknife.ButterKnife.ViewBinder<T> {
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
          // All four arguments pass through unchanged, so the activity receives the clicked
          // position.
          target.onItemClick(p0, p1, p2, p3);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
