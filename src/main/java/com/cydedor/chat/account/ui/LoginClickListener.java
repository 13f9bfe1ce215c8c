/*
 * Forwards a debounced click to LoginActivity.onLoginClick with the clicked view. The ButterKnife
 * base class ignores further clicks until it re-enables itself. The binder passed in is kept as a
 * field.
 */
package com.cydedor.chat.account.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LoginClickListener extends DebouncingOnClickListener
{
    final LoginActivity$$ViewBinder binder;
    final LoginActivity activity;

    LoginClickListener( LoginActivity$$ViewBinder cLoginActivity$$ViewBinder, LoginActivity cLoginActivity )
    {
        super();
        binder = cLoginActivity$$ViewBinder;
        activity = cLoginActivity;
    }

    @Override
    public final void doClick( View view )
    {
        activity.onLoginClick( view );
    }
}
