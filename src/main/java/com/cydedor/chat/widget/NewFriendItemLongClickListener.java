/*
 * Passes a long click to a wrapped listener, handing it the whole NewFriendItemView rather than
 * the touched child view.
 */
package com.cydedor.chat.widget;

import android.view.View;

public final class NewFriendItemLongClickListener implements View.OnLongClickListener {
  final NewFriendItemView itemView;
  final View.OnLongClickListener listener;

  public NewFriendItemLongClickListener(NewFriendItemView itemView, View.OnLongClickListener listener) {
    this.itemView = itemView;
    this.listener = listener;
  }

  @Override
  public final boolean onLongClick(android.view.View view) {
    if (listener != null) {
      listener.onLongClick(itemView);
    }
    // Returning false leaves the event unconsumed, so the view's other long-click handling still
    // runs.
    return false;
  }
}
