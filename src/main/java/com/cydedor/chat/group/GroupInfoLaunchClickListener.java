/*
 * Dialog button listener that hands the Intent captured at construction to
 * GroupInfoActivity.addMembers; the dialog and button index are not read.
 */
package com.cydedor.chat.group;

import android.content.DialogInterface;
import android.content.Intent;

final class GroupInfoLaunchClickListener implements DialogInterface.OnClickListener {
    final GroupInfoActivity activity;
    final Intent intent;

    GroupInfoLaunchClickListener(GroupInfoActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.addMembers(this.intent);
    }
}
