/*
 * Writes each new checked state of its switch straight to
 * AppSettings.setNotificationCenterEnabled; it does not ask for confirmation or call back into the
 * activity.
 */
package com.cydedor.chat.setting;

import android.widget.CompoundButton;

import com.cydedor.chat.utils.AppSettings;

final class FourthSwitchCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    FourthSwitchCheckChangeListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        AppSettings.setNotificationCenterEnabled(isChecked);
    }
}
