/*
 * Handles the server reply to a sex change made from UserInfoActivity. On success it writes
 * changedUserInfo through the DAO's updateSex, stores the numeric sex in userInfo, and shows
 * Gender's text for it. Errors and failed requests end in a toast.
 */
package com.cydedor.chat.setting;

import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.Gender;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.utils.ResponseStrings;

final class SexUpdateCallback implements HttpCallBack
{
    final UserInfoActivity activity;
    final UserInfoData changedUserInfo;
    final UserInfoData userInfo;
    final int sex;
    
    SexUpdateCallback(final UserInfoActivity activity, final UserInfoData changedUserInfo, final UserInfoData userInfo, final int sex) {
        this.activity = activity;
        this.changedUserInfo = changedUserInfo;
        this.userInfo = userInfo;
        this.sex = sex;
    }
    
    @Override
    public final void onFailure(final Throwable t) {
        if (this.activity.isFinishing()) {
            return;
        }
        // Failures show only the generic error string, not the throwable's message.
        this.activity.showToast(this.activity.getString(R.string.error));
    }
    
    @Override
    public final void onResponse(final BaseResult baseResult) {
        if (this.activity.isFinishing()) {
            return;
        }
        if (baseResult.code == 0) {
            AccountManager.getInstance().userInfoDao.updateSex(this.changedUserInfo);
            this.userInfo.sex = this.sex;
            if (!this.activity.isFinishing()) {
                // The view shows Gender.getGenderText for the value, so the label holds text while
                // userInfo keeps the number.
                this.activity.mSexTxt.setText(Gender.getGenderText(this.sex));
            }
        }
        else {
            this.activity.showToast(this.activity.getString(R.string.error) + ":" + ResponseStrings.getResponseText(baseResult.code));
        }
    }
}
