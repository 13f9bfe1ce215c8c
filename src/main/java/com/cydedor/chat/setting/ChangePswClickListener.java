/*
 * Forwards a click, debounced by ButterKnife's DebouncingOnClickListener, to
 * MyAccountActivity.onChangePswClick; doClick reads neither the held binder nor the view.
 */
package com.cydedor.chat.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ChangePswClickListener extends DebouncingOnClickListener
{
    final MyAccountActivity$$ViewBinder binder;
    final MyAccountActivity activity;
    
    ChangePswClickListener(final MyAccountActivity$$ViewBinder binder, final MyAccountActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }
    
    @Override
    
    public final void doClick(final View view) {
        this.activity.onChangePswClick();
    }
}
