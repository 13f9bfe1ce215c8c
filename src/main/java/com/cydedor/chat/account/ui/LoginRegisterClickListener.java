/*
 * Forwards a debounced click to LoginActivity.onRegisterClick with the clicked view. The base
 * class ignores further clicks until it re-enables itself, and the binder is stored alongside the
 * activity.
 */
package com.cydedor.chat.account.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LoginRegisterClickListener extends DebouncingOnClickListener
{
    final LoginActivity$$ViewBinder binder;
    final LoginActivity activity;

    LoginRegisterClickListener( LoginActivity$$ViewBinder cLoginActivity$$ViewBinder, LoginActivity cLoginActivity )
    {
        super();
        binder = cLoginActivity$$ViewBinder;
        activity = cLoginActivity;
    }

    @Override
    public final void doClick( View view )
    {
        activity.onRegisterClick( view );
    }
}
