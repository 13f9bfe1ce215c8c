/*
 * Dialog click handler that, for any button index, applies the name captured when it was built by
 * calling modifyGroupName on the activity held by the parent input listener.
 */
package com.cydedor.chat.group;

import android.content.DialogInterface;

final class GroupNameResultConfirmListener implements DialogInterface.OnClickListener {
    final GroupNameInputResultListener parent;
    final String text;

    GroupNameResultConfirmListener(GroupNameInputResultListener parent, String text) {
        this.parent = parent;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.modifyGroupName(text);
    }
}
