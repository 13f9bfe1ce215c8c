/*
 * Reacts to each change of the receive-image switch by opening DialogUtil's
 * confirmGprsDataWithCancel dialog: confirming runs RecvImgConfirmListener with the new state,
 * cancelling runs RecvImgCancelListener to revert the switch.
 */
package com.cydedor.chat.setting;

import android.widget.CompoundButton;

import com.cydedor.chat.utils.DialogUtil;

final class RecvImgCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final SettingActivity activity;

    RecvImgCheckChangeListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        DialogUtil.confirmGprsDataWithCancel(this.activity, new RecvImgConfirmListener(this, isChecked), new RecvImgCancelListener(this, isChecked));
    }
}
