/*
 * Handles the server reply to a signature change made from UserInfoActivity. On success it writes
 * changedUserInfo through updateSignature, copies the new text into userInfo.signature, and shows
 * it in the signature view. Failures show the throwable's message, and error codes show the error
 * string with ResponseStrings' text.
 */
package com.cydedor.chat.setting;

import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.utils.ResponseStrings;

final class SignUpdateCallback implements HttpCallBack
{
    final UserInfoActivity activity;
    final UserInfoData changedUserInfo;
    final UserInfoData userInfo;
    final String sign;
    
    SignUpdateCallback(final UserInfoActivity activity, final UserInfoData changedUserInfo, final UserInfoData userInfo, final String sign) {
        this.activity = activity;
        this.changedUserInfo = changedUserInfo;
        this.userInfo = userInfo;
        this.sign = sign;
    }
    
    @Override
    public final void onFailure(final Throwable t) {
        // Nothing happens once the activity is finishing, on either path.
        if (this.activity.isFinishing()) {
            return;
        }
        this.activity.showToast(t.getMessage());
    }
    
    @Override
    public final void onResponse(final BaseResult baseResult) {
        if (this.activity.isFinishing()) {
            return;
        }
        if (baseResult.code == 0) {
            // The DAO gets changedUserInfo, while the in-memory object and the view get sign, the
            // text this callback was built with.
            AccountManager.getInstance().userInfoDao.updateSignature(this.changedUserInfo);
            this.userInfo.signature = this.sign;
            if (!this.activity.isFinishing()) {
                this.activity.mSignTxt.setText(this.sign);
            }
        }
        else {
            this.activity.showToast(this.activity.getString(R.string.error) + ":" + ResponseStrings.getResponseText(baseResult.code));
        }
    }
}
