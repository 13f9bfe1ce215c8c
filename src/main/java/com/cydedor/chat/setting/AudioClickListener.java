/*
 * A debounced click handler, created with SettingActivity's view binder, that passes each click on
 * its view to the activity's onClickAudioLayout along with the clicked view.
 */
package com.cydedor.chat.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AudioClickListener extends DebouncingOnClickListener {
    final SettingActivity$$ViewBinder binder;
    final SettingActivity activity;

    AudioClickListener(SettingActivity$$ViewBinder binder, SettingActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        this.activity.onClickAudioLayout(view);
    }
}
