/*
 * Forwards a debounced click to RegisterActivity.onCountryClick with the clicked view. The
 * ButterKnife base class ignores further clicks until it re-enables itself, and the binder and
 * activity are kept in final fields.
 */
package com.cydedor.chat.account.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RegisterCountryClickListener extends DebouncingOnClickListener
{
    final RegisterActivity$$ViewBinder binder;
    final RegisterActivity activity;

    RegisterCountryClickListener( RegisterActivity$$ViewBinder cRegisterActivity$$ViewBinder, RegisterActivity cRegisterActivity )
    {
        super();
        binder = cRegisterActivity$$ViewBinder;
        activity = cRegisterActivity;
    }

    @Override
    public final void doClick( View view )
    {
        activity.onCountryClick( view );
    }
}
