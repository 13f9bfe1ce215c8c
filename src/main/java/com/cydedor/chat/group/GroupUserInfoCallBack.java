/*
 * Opens the user detail screen from GroupUsersActivity once a user profile arrives, wrapping the
 * UserInfoData in FriendData. Any nonzero code or request failure shows a failure toast instead.
 */
package com.cydedor.chat.group;

import com.cydedor.chat.R;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.utils.ActivityLauncher;

final class GroupUserInfoCallBack implements HttpCallBack {
    final GroupUsersActivity activity;

    GroupUserInfoCallBack(GroupUsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable throwable) {
        if (activity.isFinishing()) {
            return;
        }

        activity.showToast(activity.getString(R.string.failed));
        activity.hideProgress();
    }

    @Override
    public void onResponse(BaseResult result) {
        // Skips all UI work once the activity is finishing.
        if (activity.isFinishing()) {
            return;
        }

        if (result.code == 0) {
            UserInfoData userInfo = (UserInfoData) result.data;
            FriendData friendData = new FriendData(userInfo);
            ActivityLauncher.startUserDetail(activity, friendData, true);
        } else {
            activity.showToast(activity.getString(R.string.failed));
        }
        // Progress is hidden on both branches, after the detail screen is started or the toast is
        // shown.
        activity.hideProgress();
    }
}
