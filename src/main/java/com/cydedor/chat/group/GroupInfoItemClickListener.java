/*
 * Item click listener for a GroupInfoActivity list that passes only the clicked position to
 * onClickItem; the parent, row view and row id are dropped.
 */
package com.cydedor.chat.group;

import android.view.View;
import android.widget.AdapterView;

final class GroupInfoItemClickListener implements AdapterView.OnItemClickListener {
  final GroupInfoActivity$$ViewBinder binder;
  final GroupInfoActivity activity;

  GroupInfoItemClickListener(GroupInfoActivity$$ViewBinder binder, GroupInfoActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    activity.onClickItem(position);
  }
}
