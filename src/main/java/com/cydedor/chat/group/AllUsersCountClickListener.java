/*
 * Debounced click handler that forwards a tap to GroupInfoActivity.onClickAllUsersCount; its base
 * class filters out rapid repeat clicks.
 */
package com.cydedor.chat.group;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AllUsersCountClickListener extends DebouncingOnClickListener {
  final GroupInfoActivity$$ViewBinder binder;
  final GroupInfoActivity activity;

  AllUsersCountClickListener(GroupInfoActivity$$ViewBinder binder, GroupInfoActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickAllUsersCount();
  }
}
