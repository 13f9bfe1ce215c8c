/*
 * Dialog button listener that hands the Intent captured at construction to
 * GroupInfoActivity.deleteMembers; the dialog and button index are not read.
 */
package com.cydedor.chat.group;

import android.content.DialogInterface;
import android.content.Intent;

final class GroupInfoOpenClickListener implements DialogInterface.OnClickListener {
    final GroupInfoActivity activity;
    final Intent intent;

    GroupInfoOpenClickListener(GroupInfoActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.deleteMembers(this.intent);
    }
}
