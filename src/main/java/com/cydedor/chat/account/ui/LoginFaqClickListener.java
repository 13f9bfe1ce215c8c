/*
 * Sends a debounced click to LoginActivity.onWentiClick, which takes no view argument, so the
 * clicked view is dropped. The base class ignores repeat clicks until it re-enables itself.
 */
package com.cydedor.chat.account.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LoginFaqClickListener extends DebouncingOnClickListener
{
    final LoginActivity$$ViewBinder binder;
    final LoginActivity activity;

    LoginFaqClickListener( LoginActivity$$ViewBinder cLoginActivity$$ViewBinder, LoginActivity cLoginActivity )
    {
        super();
        binder = cLoginActivity$$ViewBinder;
        activity = cLoginActivity;
    }

    @Override
    public final void doClick( View view )
    {
        activity.onWentiClick();
    }
}
