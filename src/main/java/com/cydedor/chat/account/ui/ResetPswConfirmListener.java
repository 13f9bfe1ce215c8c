/*
 * Dialog button that runs ResetPswActivity.resetPassword once the send confirmation in phone mode
 * is accepted; which button was pressed is ignored.
 */
package com.cydedor.chat.account.ui;

import android.content.DialogInterface;

final class ResetPswConfirmListener implements DialogInterface.OnClickListener {
    private final ResetPswActivity activity;

    ResetPswConfirmListener(ResetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ResetPswActivity.resetPassword(activity);
    }
}
