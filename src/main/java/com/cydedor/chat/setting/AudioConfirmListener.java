/*
 * Runs when the user confirms the dialog opened by AudioCheckChangeListener, handing the switch
 * state captured at that time to SettingActivity.updateRecvAudio; the dialog and button index are
 * not used.
 */
package com.cydedor.chat.setting;

import android.content.DialogInterface;

final class AudioConfirmListener implements DialogInterface.OnClickListener {
    final AudioCheckChangeListener parent;
    final boolean checked;

    AudioConfirmListener(AudioCheckChangeListener parent, boolean checked) {
        this.parent = parent;
        this.checked = checked;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingActivity settingActivity = this.parent.activity;
        boolean isChecked = this.checked;
        SettingActivity.updateRecvAudio(settingActivity, isChecked);
    }
}
