/*
 * Forwards a click, debounced by ButterKnife's DebouncingOnClickListener, to
 * UserInfoActivity.onSignClick with the clicked view; the held binder is not read here.
 */
package com.cydedor.chat.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SignClickListener extends DebouncingOnClickListener
{
    final UserInfoActivity$$ViewBinder binder;
    final UserInfoActivity activity;
    
    SignClickListener(final UserInfoActivity$$ViewBinder binder, final UserInfoActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }
    
    @Override
    
    public final void doClick(final View view) {
        this.activity.onSignClick(view);
    }
}
