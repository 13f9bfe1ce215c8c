/*
 * Applies the server's answer to a change of the receive-voice setting. With code 0 it stores the
 * requested value in the user info and saves it through SettingActivity.saveUserInfo. A nonzero
 * code or a transport failure sets receiveVoice to the opposite value and silently resets the
 * mRecvAudio switch to match. Both outcomes hide the progress indicator and show a toast, and
 * nothing at all happens once the activity is finishing.
 */
package com.cydedor.chat.setting;

import com.cydedor.chat.R;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;

final class AudioResponseCallBack implements HttpCallBack {
    final SettingActivity activity;
    final UserInfoData userInfo;
    /**
     * The receive-voice value that was requested; its negation is the value restored on the switch
     * and in the user info when the request does not succeed.
     */
    final boolean enabled;

    AudioResponseCallBack(SettingActivity activity, UserInfoData userInfo, boolean enabled) {
        this.activity = activity;
        this.userInfo = userInfo;
        this.enabled = enabled;
    }

    @Override
    public final void onFailure(Throwable e) {
        if (this.activity.isFinishing()) {
            return;
        }

        this.activity.hideProgress();
        this.activity.showToast(this.activity.getString(R.string.failed));
        this.userInfo.receiveVoice = !this.enabled;
        SettingActivity.setCheckedSilently(this.activity.mRecvAudio, this.userInfo.receiveVoice, this.activity.recvAudioListener);
    }

    @Override
    public final void onResponse(BaseResult result) {
        if (this.activity.isFinishing()) {
            return;
        }

        this.activity.hideProgress();
        if (result.code == 0) {
            this.userInfo.receiveVoice = this.enabled;
            this.activity.showToast(this.activity.getString(R.string.succeed));
            SettingActivity.saveUserInfo(this.userInfo);
        } else {
            this.activity.showToast(this.activity.getString(R.string.failed));
            this.userInfo.receiveVoice = !this.enabled;
            SettingActivity.setCheckedSilently(this.activity.mRecvAudio, this.userInfo.receiveVoice, this.activity.recvAudioListener);
        }
    }
}
