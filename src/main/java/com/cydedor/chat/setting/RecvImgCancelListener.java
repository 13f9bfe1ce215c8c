/*
 * When the confirmation dialog for the receive-image switch is cancelled, puts mRecvImg back to
 * the opposite of the state the user picked, via SettingActivity.setCheckedSilently with the
 * activity's recvImgListener.
 */
package com.cydedor.chat.setting;

import android.content.DialogInterface;

final class RecvImgCancelListener implements DialogInterface.OnCancelListener {
    final RecvImgCheckChangeListener parent;
    final boolean checked;

    RecvImgCancelListener(RecvImgCheckChangeListener parent, boolean checked) {
        this.parent = parent;
        this.checked = checked;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        SettingActivity.setCheckedSilently(this.parent.activity.mRecvImg, !this.checked, this.parent.activity.recvImgListener);
    }
}
