/*
 * Closes the login screen on each click by calling finish on the LoginActivity given at
 * construction, with no debouncing or checks.
 */
package com.cydedor.chat.account.ui;

import android.view.View;

final class LoginCloseClickListener implements android.view.View.OnClickListener
{
    final LoginActivity activity;

    LoginCloseClickListener( LoginActivity cLoginActivity )
    {
        activity = cLoginActivity;
    }

    @Override
    public final void onClick( View view )
    {
        activity.finish();
    }
}
