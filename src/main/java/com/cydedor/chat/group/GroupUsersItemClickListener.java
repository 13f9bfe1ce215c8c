/*
 * Item click listener for the GroupUsersActivity list that forwards only the clicked position to
 * onClickListItem, discarding the parent, row view and row id.
 */
package com.cydedor.chat.group;

import android.view.View;
import android.widget.AdapterView;

final class GroupUsersItemClickListener implements AdapterView.OnItemClickListener {
    final GroupUsersActivity$$ViewBinder binder;
    final GroupUsersActivity activity;

    GroupUsersItemClickListener(GroupUsersActivity$$ViewBinder binder, GroupUsersActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onClickListItem(position);
    }
}
