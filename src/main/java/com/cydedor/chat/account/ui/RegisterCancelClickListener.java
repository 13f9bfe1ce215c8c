package com.cydedor.chat.account.ui;

import android.content.DialogInterface;

/**
 * Dialog button that sends the registration through register. Which button was pressed is
 * ignored.
 */
final class RegisterCancelClickListener implements DialogInterface.OnClickListener {
    private final RegisterActivity activity;

    RegisterCancelClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        RegisterActivity.register(activity);
    }
}
