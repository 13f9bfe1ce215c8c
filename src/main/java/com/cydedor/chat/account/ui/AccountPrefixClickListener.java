/*
 * Forwards debounced clicks on the account prefix view to ResetPswActivity.onAccountPrefixClick,
 * which opens the country code picker; ResetPswActivity$$ViewBinder attaches it in bind.
 */
package com.cydedor.chat.account.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AccountPrefixClickListener extends DebouncingOnClickListener {
    private final ResetPswActivity$$ViewBinder binder;
    private final ResetPswActivity activity;

    AccountPrefixClickListener(ResetPswActivity$$ViewBinder binder, ResetPswActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        activity.onAccountPrefixClick(v);
    }
}
