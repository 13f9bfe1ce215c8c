/*
 * Turns a fetched user profile into a group member record and stores it through the group manager.
 * It then announces that both the group and the group list changed; failures are ignored.
 */
package com.cydedor.chat.group;

import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.group.data.UserBriefData;

final class AddMemberBriefCallBack implements HttpCallBack {
    final GroupManager groupManager;
    /**
     * Passed as the first UserBriefData argument, with the profile's own id second.
     */
    final int userId;

    AddMemberBriefCallBack(GroupManager groupManager, int userId) {
        this.groupManager = groupManager;
        this.userId = userId;
    }

    @Override
    public void onResponse(BaseResult result) {
        // Any nonzero code leaves local data untouched and posts nothing.
        if (result.code == 0) {
            UserInfoData userInfo = (UserInfoData) result.data;
            UserBriefData userBriefData = new UserBriefData(userId, userInfo.id,
                    userInfo.thumbnailAvatarUrl, userInfo.nickName);

            groupManager.saveMember(userBriefData);
            GroupManager.postGroupChanged();
            GroupManager.postGroupListChanged();
        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
