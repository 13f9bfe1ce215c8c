/*
 * Handles a reply made for GroupInfoActivity: on code 0 the UserInfoData it carries is wrapped in
 * a FriendData and opened in the user detail screen, otherwise a failure toast shows. Progress is
 * hidden either way, and nothing runs once the activity is finishing.
 */
package com.cydedor.chat.group;

import com.cydedor.chat.R;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.utils.ActivityLauncher;

final class GroupInfoAddFriendCallBack implements HttpCallBack {
    final GroupInfoActivity activity;

    GroupInfoAddFriendCallBack(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Throwable e) {
        if (!this.activity.isFinishing()) {
            this.activity.showToast(this.activity.getString(R.string.failed));
            this.activity.hideProgress();
        }
    }

    @Override
    public final void onResponse(BaseResult result) {
        if (!this.activity.isFinishing()) {
            if (result.code == 0) {
                // On code 0, result.data must hold a UserInfoData, or this cast throws
                // ClassCastException.
                FriendData friendData = new FriendData((UserInfoData) result.data);
                ActivityLauncher.startUserDetail(this.activity, friendData, true);
            } else {
                this.activity.showToast(this.activity.getString(R.string.failed));
            }
            this.activity.hideProgress();
        }
    }
}
