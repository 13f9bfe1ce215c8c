package com.cydedor.chat.account.ui;

import android.content.DialogInterface;

/**
 * Dialog button that runs ResetPswActivity.retrievePassword once the send confirmation in email
 * mode is accepted; which button was pressed is ignored.
 */
final class RetrievePswConfirmListener implements DialogInterface.OnClickListener {
    private final ResetPswActivity activity;

    RetrievePswConfirmListener(ResetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ResetPswActivity.retrievePassword(activity);
    }
}
