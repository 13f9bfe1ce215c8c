/*
 * Debounced click handler that forwards a tap to GroupInfoActivity.onClickExitGroupBtn; its base
 * class filters out rapid repeat clicks.
 */
package com.cydedor.chat.group;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ExitGroupClickListener extends DebouncingOnClickListener {
  final GroupInfoActivity$$ViewBinder binder;
  final GroupInfoActivity activity;

  ExitGroupClickListener(GroupInfoActivity$$ViewBinder binder, GroupInfoActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickExitGroupBtn();
  }
}
