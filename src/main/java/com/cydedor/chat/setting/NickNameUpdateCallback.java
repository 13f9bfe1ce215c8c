/*
 * Handles the server reply to a nickname change made from UserInfoActivity. On success it writes
 * changedUserInfo through the user DAO, copies the new name into the in-memory userInfo, and shows
 * it in the nickname view. Errors and failed requests end in a toast.
 */
package com.cydedor.chat.setting;

import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.utils.ResponseStrings;

final class NickNameUpdateCallback implements HttpCallBack
{
    final UserInfoActivity activity;
    final UserInfoData changedUserInfo;
    final UserInfoData userInfo;
    final String nickName;
    
    NickNameUpdateCallback(final UserInfoActivity activity, final UserInfoData changedUserInfo, final UserInfoData userInfo, final String nickName) {
        this.activity = activity;
        this.changedUserInfo = changedUserInfo;
        this.userInfo = userInfo;
        this.nickName = nickName;
    }
    
    @Override
    public final void onFailure(final Throwable t) {
        // Late replies that arrive after the activity started finishing are dropped silently.
        if (this.activity.isFinishing()) {
            return;
        }
        this.activity.showToast(this.activity.getString(R.string.error));
    }
    
    @Override
    public final void onResponse(final BaseResult baseResult) {
        if (this.activity.isFinishing()) {
            return;
        }
        if (baseResult.code == 0) {
            // The DAO receives changedUserInfo as the caller built it; only userInfo and the view
            // take the separately held nickName.
            AccountManager.getInstance().userInfoDao.updateNickName(this.changedUserInfo);
            this.userInfo.nickName = this.nickName;
            if (!this.activity.isFinishing()) {
                this.activity.mNickNameTxt.setText(this.nickName);
            }
        }
        else {
            this.activity.showToast(this.activity.getString(R.string.error) + ":" + ResponseStrings.getResponseText(baseResult.code));
        }
    }
}
