/*
 * Called from the confirmation dialog that GroupNameInputListener opens. Any button that reaches
 * it hands the entered text to the activity's modifyGroupBulletin.
 */
package com.cydedor.chat.group;

import android.content.DialogInterface;

final class GroupNameConfirmListener implements DialogInterface.OnClickListener {
    final GroupNameInputListener parent;
    final String name;

    GroupNameConfirmListener(GroupNameInputListener inputListener, String groupName) {
        parent = inputListener;
        name = groupName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        parent.activity.modifyGroupBulletin(name);
    }
}
