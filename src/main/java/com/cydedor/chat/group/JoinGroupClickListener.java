/*
 * Butter Knife click listener for GroupAddActivity. Its debouncing base class drops rapid repeated
 * clicks before doClick runs onClickJoinGroup.
 */
package com.cydedor.chat.group;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class JoinGroupClickListener extends DebouncingOnClickListener {
    final GroupAddActivity$$ViewBinder binder;
    final GroupAddActivity activity;

    JoinGroupClickListener(GroupAddActivity$$ViewBinder viewBinder, GroupAddActivity groupAddActivity) {
        super();
        binder = viewBinder;
        activity = groupAddActivity;
    }

    @Override
    public final void doClick(View view) {
        activity.onClickJoinGroup();
    }
}
