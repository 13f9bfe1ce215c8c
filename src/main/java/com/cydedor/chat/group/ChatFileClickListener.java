/*
 * Debounced click handler that hands the tapped view to GroupInfoActivity.onChatFileClick; its
 * base class filters out rapid repeat clicks.
 */
package com.cydedor.chat.group;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ChatFileClickListener extends DebouncingOnClickListener {
  final GroupInfoActivity$$ViewBinder binder;
  final GroupInfoActivity activity;

  ChatFileClickListener(GroupInfoActivity$$ViewBinder binder, GroupInfoActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onChatFileClick(view);
  }
}
