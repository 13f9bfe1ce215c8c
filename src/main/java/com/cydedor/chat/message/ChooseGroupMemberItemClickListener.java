/*
 * Passes each item click on the group member list unchanged to the choose-member activity's
 * onItemClick, with the adapter view, row view, position and row id. No debouncing is applied, so
 * every tap reaches the activity.
 */
package com.cydedor.chat.message;

import android.view.View;
import android.widget.AdapterView;

final class ChooseGroupMemberItemClickListener implements AdapterView.OnItemClickListener {
    final ChooseGroupMemberActivity activity;
    final ChooseGroupMemberActivity$$ViewBinder binder;

    ChooseGroupMemberItemClickListener(ChooseGroupMemberActivity$$ViewBinder chooseGroupMemberActivity__ViewBinder, ChooseGroupMemberActivity chooseGroupMemberActivity) {
        this.binder = chooseGroupMemberActivity__ViewBinder;
        this.activity = chooseGroupMemberActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        this.activity.onItemClick(adapterView, view, i, j);
    }
}
