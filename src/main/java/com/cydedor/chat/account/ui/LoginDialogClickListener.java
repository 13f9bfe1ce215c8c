package com.cydedor.chat.account.ui;

import android.content.DialogInterface;

/**
 * Calls performLogin whichever dialog button was pressed, because the button index is ignored.
 */
final class LoginDialogClickListener implements android.content.DialogInterface.OnClickListener
{
    final LoginActivity activity;

    LoginDialogClickListener( LoginActivity cLoginActivity )
    {
        activity = cLoginActivity;
    }

    @Override
    public final void onClick( DialogInterface dialoginterface, int i )
    {
        LoginActivity.performLogin(activity);
    }
}
