/*
 * Dialog button listener that passes the position captured at construction to
 * GroupInfoActivity.queryUserInfo, whichever button was pressed.
 */
package com.cydedor.chat.group;

import android.content.DialogInterface;

final class GroupInfoDeleteClickListener implements DialogInterface.OnClickListener {
    final GroupInfoActivity activity;
    final int position;

    GroupInfoDeleteClickListener(GroupInfoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.queryUserInfo(this.position);
    }
}
