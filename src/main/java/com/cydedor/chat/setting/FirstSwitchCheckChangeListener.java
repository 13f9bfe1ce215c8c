/*
 * Writes each new checked state of its switch to AppSettings.setNotificationEnabled, then passes
 * the same value to the activity's setNotificationControlsEnabled; no confirmation dialog comes
 * first.
 */
package com.cydedor.chat.setting;

import android.widget.CompoundButton;

import com.cydedor.chat.utils.AppSettings;

final class FirstSwitchCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    FirstSwitchCheckChangeListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        AppSettings.setNotificationEnabled(isChecked);
        SettingActivity settingActivity = this.activity;
        settingActivity.setNotificationControlsEnabled(isChecked);
    }
}
