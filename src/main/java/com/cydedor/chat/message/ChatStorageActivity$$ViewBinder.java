/*
 * Binds ChatStorageActivity's four annotated views from the inflated layout and sends the delete
 * button's clicks to onDeleteClick; unbind clears the same fields. Every lookup is required, so a
 * layout that lacks any of these ids makes binding fail instead of leaving a field null.
 */
package com.cydedor.chat.message;

import android.view.View;

import com.cydedor.chat.R;

public class ChatStorageActivity$$ViewBinder<T extends com.cydedor.chat.message.ChatStorageActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    // The view found here stays in the view variable until the listener below is attached, so the
    // click handler is set on the delete button.
    view = finder.findRequiredView(source, R.id.deleteBtn, "field 'mDeleteBtn' and method 'onDeleteClick'");
    target.mDeleteBtn = finder.castView(view, R.id.deleteBtn, "field 'mDeleteBtn'");
    // The debouncing listener ignores taps until the main thread has run again after the previous
    // one, so a quick double tap calls onDeleteClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onDeleteClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.releaseSizeTxt, "field 'mReleaseSizeTxt'");
    target.mReleaseSizeTxt = finder.castView(view, R.id.releaseSizeTxt, "field 'mReleaseSizeTxt'");
    view = finder.findRequiredView(source, R.id.selectAllCheckBox, "field 'mSelectAllCheckBox'");
    target.mSelectAllCheckBox = finder.castView(view, R.id.selectAllCheckBox, "field 'mSelectAllCheckBox'");
  }

  /**
   * Clears only the fields; the click listener stays on the button.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
    target.mDeleteBtn = null;
    target.mReleaseSizeTxt = null;
    target.mSelectAllCheckBox = null;
  }
}
