/*
 * Writes each new checked state of its switch to AppSettings.setNotificationSound, with no
 * confirmation step and no call back into the activity.
 */
package com.cydedor.chat.setting;

import android.widget.CompoundButton;

import com.cydedor.chat.utils.AppSettings;

final class SecondSwitchCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    SecondSwitchCheckChangeListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        AppSettings.setNotificationSound(isChecked);
    }
}
