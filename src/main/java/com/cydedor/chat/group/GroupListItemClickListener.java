/*
 * Forwards a click on a GroupListActivity row to activity.onClickItem with the position unchanged;
 * the clicked view and row id are not passed on.
 */
package com.cydedor.chat.group;

import android.view.View;
import android.widget.AdapterView;

final class GroupListItemClickListener implements AdapterView.OnItemClickListener {
    final GroupListActivity$$ViewBinder binder;
    final GroupListActivity activity;

    GroupListItemClickListener(GroupListActivity$$ViewBinder viewBinder, GroupListActivity groupListActivity) {
        binder = viewBinder;
        activity = groupListActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onClickItem(position);
    }
}
