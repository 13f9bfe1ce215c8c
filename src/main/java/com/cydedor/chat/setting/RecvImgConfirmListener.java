/*
 * Runs when the user confirms the dialog opened by RecvImgCheckChangeListener, handing the switch
 * state captured at that time to SettingActivity.updateRecvImg; the dialog and button index are
 * not used.
 */
package com.cydedor.chat.setting;

import android.content.DialogInterface;

final class RecvImgConfirmListener implements DialogInterface.OnClickListener {
    final RecvImgCheckChangeListener parent;
    final boolean checked;

    RecvImgConfirmListener(RecvImgCheckChangeListener parent, boolean checked) {
        this.parent = parent;
        this.checked = checked;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingActivity settingActivity = this.parent.activity;
        boolean isChecked = this.checked;
        SettingActivity.updateRecvImg(settingActivity, isChecked);
    }
}
