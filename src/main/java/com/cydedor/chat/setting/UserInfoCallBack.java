/*
 * Refreshes the user's profile on the balance screen once the user-info request answers. Code 0
 * saves the returned info through AccountManager, then fills in the nickname, the ID line and the
 * avatar. Any other code shows an error toast built from that code's response text. Transport
 * failures are ignored, leaving the views as they were.
 */
package com.cydedor.chat.setting;

import com.cydedor.chat.R;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.utils.ResponseStrings;

final class UserInfoCallBack implements HttpCallBack {
    final MyBalanceActivity activity;
    final UserInfoData userInfo;

    UserInfoCallBack(MyBalanceActivity activity, UserInfoData userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    @Override
    public final void onFailure(Throwable t) {
    }

    @Override public final void onResponse(BaseResult result) {
        // A response that arrives after the activity has begun finishing is dropped before any
        // view is touched.
        if (activity.isFinishing()) return;

        if (result.code == 0) {
            UserInfoData myUserInfo = (UserInfoData) result.data;
            AccountManager.getInstance().saveUserInfo(myUserInfo);

            activity.mNickName.setText(myUserInfo.nickName);

            String hichatID = activity.getString(R.string.hichat_id) + ":" + myUserInfo.userName;
            activity.mUserName.setText(hichatID);

            activity.loadAvatar(myUserInfo);
        } else {
            activity.showToast(activity.getString(R.string.error) + ":" + ResponseStrings.getResponseText(result.code));
        }
    }
}
