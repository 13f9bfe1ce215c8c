/*
 * A debounced click handler, created with SettingActivity's view binder, that calls the activity's
 * onClickMultiLanguage on each click; the clicked view is not passed on.
 */
package com.cydedor.chat.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class MultiLanguageClickListener extends DebouncingOnClickListener {
    final SettingActivity$$ViewBinder binder;
    final SettingActivity activity;

    MultiLanguageClickListener(SettingActivity$$ViewBinder binder, SettingActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onClickMultiLanguage();
    }
}
