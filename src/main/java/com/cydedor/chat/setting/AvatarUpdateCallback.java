/*
 * Handles the server reply to an avatar change made from UserInfoActivity. On success it records
 * the new URL through AccountManager, loads it into the avatar view and copies it into the
 * in-memory user info. A failed request or an error code ends in a toast.
 */
package com.cydedor.chat.setting;

import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.utils.AvatarLoader;
import com.cydedor.chat.utils.ResponseStrings;

final class AvatarUpdateCallback implements HttpCallBack
{
    final UserInfoActivity activity;
    final UserInfoData changedUserInfo;
    final String avatarUrl;
    final UserInfoData userInfo;
    
    AvatarUpdateCallback(final UserInfoActivity activity, final UserInfoData changedUserInfo, final String avatarUrl, final UserInfoData userInfo) {
        this.activity = activity;
        this.changedUserInfo = changedUserInfo;
        this.avatarUrl = avatarUrl;
        this.userInfo = userInfo;
    }
    
    @Override
    public final void onFailure(final Throwable t) {
        // A reply that arrives after the activity started finishing is dropped without a toast.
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
        // Code 0 means success; any other code shows the generic error string joined with
        // ResponseStrings' text for that code.
        if (baseResult.code == 0) {
            // The stored record is addressed by changedUserInfo.id, while the in-memory copy
            // updated two lines down is userInfo.
            AccountManager.getInstance().updateUserInfoField(this.changedUserInfo.id, this.avatarUrl);
            AvatarLoader.loadAvatar(this.activity, this.avatarUrl, this.activity.mAvatarImg);
            this.userInfo.avatar = this.avatarUrl;
        }
        else {
            this.activity.showToast(this.activity.getString(R.string.error) + ":" + ResponseStrings.getResponseText(baseResult.code));
        }
    }
}
