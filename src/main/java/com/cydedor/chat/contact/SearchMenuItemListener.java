/*
 * Handles a pick from the popup built by ShowSearchMenuListener. Indices follow its label order,
 * so 0 (search) opens the add-friends screen and 1 (phone contacts) opens PhoneUsersActivity. Any
 * other index is ignored.
 */
package com.cydedor.chat.contact;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.cydedor.chat.utils.ActivityLauncher;

final class SearchMenuItemListener implements DialogInterface.OnClickListener {
    final ShowSearchMenuListener parent;

    SearchMenuItemListener(ShowSearchMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            default:
                break;
            case 0:
                ActivityLauncher.startAddFriends(this.parent.activity);
                break;
            case 1:
                Context context = this.parent.activity;
                context.startActivity(new Intent(context, PhoneUsersActivity.class));
        }
    }
}
