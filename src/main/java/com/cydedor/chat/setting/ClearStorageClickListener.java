/*
 * A debounced click handler, created with SettingActivity's view binder, that forwards each click
 * to the activity's onClickClearHiChatStorage along with the clicked view.
 */
package com.cydedor.chat.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ClearStorageClickListener extends DebouncingOnClickListener {
    final SettingActivity$$ViewBinder binder;
    final SettingActivity activity;

    ClearStorageClickListener(SettingActivity$$ViewBinder binder, SettingActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onClickClearHiChatStorage(view);
    }
}
