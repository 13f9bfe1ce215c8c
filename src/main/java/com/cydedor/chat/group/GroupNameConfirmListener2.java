package com.cydedor.chat.group;

import android.content.DialogInterface;

/**
 * Applies the name captured when the dialog was built, through the parent's activity.
 */
final class GroupNameConfirmListener2 implements DialogInterface.OnClickListener {
    final GroupNameInputResultListener parent;
    final String text;

    GroupNameConfirmListener2(GroupNameInputResultListener parent, String text) {
        this.parent = parent;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.modifyGroupName(text);
    }
}
