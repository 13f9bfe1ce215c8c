/*
 * Handles the server's member list for one group. On code 0, each UserBriefData in the reply is
 * tagged with this group's id and cached in UserCacheManager. The whole list is then stored as
 * members and a group change is posted. The caller receives the result for any nonnull body, and a
 * null body becomes a failure.
 */
package com.cydedor.chat.group;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.contact.UserCacheManager;
import com.cydedor.chat.group.data.UserBriefData;

import java.util.List;

final class GetMemberListCallBack implements retrofit2.Callback<BaseResult<List<UserBriefData>>> {
    final GroupManager groupManager;
    final HttpCallBack callBack;
    final int groupId;

    GetMemberListCallBack(GroupManager groupManager, HttpCallBack callBack, int groupId) {
        this.groupManager = groupManager;
        this.callBack = callBack;
        this.groupId = groupId;
    }

    @Override
    public void onFailure(Throwable t) {
        Logger.debug("GroupManager", "getMemberList onFailure =" + t);
        callBack.onFailure(t);
    }

    @Override
    public void onResponse(retrofit2.Response<BaseResult<List<UserBriefData>>> r) {
        BaseResult result = r.body();
        Logger.debug("GroupManager", "getMemberList onResponse =" + result);

        if (result == null) {
            callBack.onFailure(new Throwable("result is null"));
            Logger.error("GroupManager", "getMemberList result = null");
            return;
        }

        if (result.code == 0) {
            List<UserBriefData> list = (List<UserBriefData>) result.data;
            for (UserBriefData userBriefData : list) {
                // The id is set before both the cache write and saveMembers, so both stores see
                // each member tied to this group.
                userBriefData.groupId = groupId;
                UserCacheManager.getInstance().saveUserBrief(userBriefData);
            }

            groupManager.saveMembers(list);

            GroupManager.postGroupChanged();
        }
        callBack.onResponse(result);
    }
}
