package com.cydedor.chat.account.ui;

import android.content.DialogInterface;

/**
 * Dialog button that runs checkPhoneNumAndGetPin. Which button was pressed is ignored.
 */
final class RegisterConfirmClickListener implements DialogInterface.OnClickListener {
    private final RegisterActivity activity;

    RegisterConfirmClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RegisterActivity.checkPhoneNumAndGetPin(activity);
    }
}
