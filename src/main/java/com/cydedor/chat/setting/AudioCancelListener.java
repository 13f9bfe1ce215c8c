/*
 * When the confirmation dialog for the receive-audio switch is cancelled, puts mRecvAudio back to
 * the opposite of the state the user picked, via SettingActivity.setCheckedSilently with the
 * activity's recvAudioListener.
 */
package com.cydedor.chat.setting;

import android.content.DialogInterface;

final class AudioCancelListener implements DialogInterface.OnCancelListener {
    final AudioCheckChangeListener parent;
    final boolean checked;

    AudioCancelListener(AudioCheckChangeListener parent, boolean checked) {
        this.parent = parent;
        this.checked = checked;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        SettingActivity.setCheckedSilently(this.parent.activity.mRecvAudio, !this.checked, this.parent.activity.recvAudioListener);
    }
}
