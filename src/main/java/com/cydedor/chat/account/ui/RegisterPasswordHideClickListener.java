/*
 * Passes a debounced click to RegisterActivity.onPasswordHideClick with the clicked view. The
 * DebouncingOnClickListener base ignores further clicks until it re-enables itself, then lets
 * doClick run again.
 */
package com.cydedor.chat.account.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RegisterPasswordHideClickListener extends DebouncingOnClickListener
{
    final RegisterActivity$$ViewBinder binder;
    final RegisterActivity activity;

    RegisterPasswordHideClickListener( RegisterActivity$$ViewBinder cRegisterActivity$$ViewBinder, RegisterActivity cRegisterActivity )
    {
        super();
        binder = cRegisterActivity$$ViewBinder;
        activity = cRegisterActivity;
    }

    @Override
    public final void doClick( View view )
    {
        activity.onPasswordHideClick( view );
    }
}
