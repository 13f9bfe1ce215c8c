/*
 * Handles the server reply to a password change made from ChangePswActivity. On success it encodes
 * the new password with PasswordEncoder and writes the result as localTag to both the stored user
 * record and the current user in AccountManager. It then closes the screen. Failed requests and
 * error codes end in a toast instead.
 */
package com.cydedor.chat.setting;

import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.utils.PasswordEncoder;
import com.cydedor.chat.utils.ResponseStrings;

final class ChangePswCallback implements HttpCallBack
{
    final ChangePswActivity activity;
    final int userId;
    final String password;
    
    ChangePswCallback(final ChangePswActivity activity, final int userId, final String password) {
        this.activity = activity;
        this.userId = userId;
        this.password = password;
    }
    
    @Override
    public final void onFailure(final Throwable t) {
        // Nothing is shown once the activity is finishing.
        if (this.activity.isFinishing()) {
            return;
        }
        // The throwable's own message is shown, not a fixed error string.
        this.activity.showToast(t.getMessage());
    }
    
    @Override
    public final void onResponse(final BaseResult baseResult) {
        if (this.activity.isFinishing()) {
            return;
        }
        if (baseResult.code == 0) {
            this.activity.showToast(this.activity.getString(R.string.change_success));
            // A fresh UserInfoData carries only the id and the new localTag into updatePassword;
            // no other field is set on it.
            final UserInfoData userInfoData = new UserInfoData();
            userInfoData.id = this.userId;
            final String localTag = PasswordEncoder.encode(this.password);
            userInfoData.localTag = localTag;
            AccountManager.getInstance().userInfoDao.updatePassword(userInfoData);
            // The in-memory current user gets the same encoded value, so the session and the
            // stored record hold the same tag.
            AccountManager.getInstance().currentUserInfo.localTag = localTag;
            if (!this.activity.isFinishing()) {
                this.activity.finish();
            }
        }
        else if (baseResult.code == 4) {
            // Code 4 gets its own message from R.string.pwd_old_wrong; every other nonzero code
            // falls to the generic ResponseStrings text.
            this.activity.showToast(this.activity.getString(R.string.error) + ":" + this.activity.getString(R.string.pwd_old_wrong));
        }
        else {
            this.activity.showToast(this.activity.getString(R.string.error) + ":" + ResponseStrings.getResponseText(baseResult.code));
        }
    }
}
