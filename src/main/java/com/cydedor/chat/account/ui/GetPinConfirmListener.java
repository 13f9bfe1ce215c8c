/*
 * Dialog button that runs ResetPswActivity.requestPin once the get-pin confirmation is accepted;
 * which button was pressed is ignored.
 */
package com.cydedor.chat.account.ui;

import android.content.DialogInterface;

final class GetPinConfirmListener implements DialogInterface.OnClickListener {
    private final ResetPswActivity activity;

    GetPinConfirmListener(ResetPswActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ResetPswActivity.requestPin(activity);
    }
}
