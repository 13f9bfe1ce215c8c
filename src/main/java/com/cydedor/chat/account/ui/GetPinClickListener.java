/*
 * Forwards debounced clicks on the get-pin button to ResetPswActivity.onGetPinClick, which shows a
 * confirmation dialog before any pin is requested; ResetPswActivity$$ViewBinder attaches it in
 * bind.
 */
package com.cydedor.chat.account.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class GetPinClickListener extends DebouncingOnClickListener {
    private final ResetPswActivity$$ViewBinder binder;
    private final ResetPswActivity activity;

    GetPinClickListener(ResetPswActivity$$ViewBinder binder, ResetPswActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View v) {
        activity.onGetPinClick(v);
    }
}
