/*
 * Opens the recharge screen from the chat activity when its dialog button is clicked; the dialog
 * and which button was pressed are ignored.
 */
package com.cydedor.chat.message;

import android.content.DialogInterface;

import com.cydedor.chat.utils.ActivityLauncher;

final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    final ChatActivity activity;

    ConfirmDialogListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ActivityLauncher.startRecharge(activity);
    }
}
