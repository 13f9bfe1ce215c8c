/*
 * Dialog button listener that calls exitGroup on GroupInfoActivity, reached through the owner's
 * activity field; the dialog and button index are ignored.
 */
package com.cydedor.chat.group;

import android.content.DialogInterface;

final class GroupInfoConfirmClickListener implements DialogInterface.OnClickListener {
    final ShowNameDialogClickListener owner;

    GroupInfoConfirmClickListener(ShowNameDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.owner.activity.exitGroup();
    }
}
