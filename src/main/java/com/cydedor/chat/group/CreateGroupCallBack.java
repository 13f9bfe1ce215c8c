/*
 * Processes the server reply to creating a group. The returned CheckData list is synced into
 * CheckManager first, whatever the code. Then, for code 0 or 1, the first entry of type 3 supplies
 * the new group id, and the chosen members, the current user and the group itself are stored
 * locally. Listeners are notified and the message layer is asked for the group's status. The
 * caller's HttpCallBack receives the result for every nonnull body.
 */
package com.cydedor.chat.group;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.check.CheckManager;
import com.cydedor.chat.check.data.CheckData;
import com.cydedor.chat.group.data.GroupInfoData;
import com.cydedor.chat.message.mqtt.MessageManager;

import java.util.List;

final class CreateGroupCallBack implements retrofit2.Callback<BaseResult<List<CheckData>>> {
    final GroupManager groupManager;
    final HttpCallBack callBack;
    final int creatorId;
    /**
     * Raw list that is handed unchanged to saveFriendsAsMembers once the group id is known.
     */
    final List members;

    CreateGroupCallBack(GroupManager groupManager, HttpCallBack callBack, int creatorId, List members) {
        this.groupManager = groupManager;
        this.callBack = callBack;
        this.creatorId = creatorId;
        this.members = members;
    }

    @Override
    public void onFailure(Throwable t) {
        Logger.debug("GroupManager", "createGroup onFailure =" + t);
        callBack.onFailure(t);
    }

    @Override
    public void onResponse(retrofit2.Response<BaseResult<List<CheckData>>> r) {
        BaseResult result = r.body();
        Logger.debug("GroupManager", "createGroup onResponse =" + result);

        if (result == null) {
            callBack.onFailure(new Throwable("result is null"));
            Logger.error("GroupManager", "createGroup result = null");
            return;
        }

        List<CheckData> checkDataList = (List<CheckData>) result.data;
        CheckManager.getInstance().syncCheckData(checkDataList);

        if (result.code == 0 || result.code == 1) {
            for (CheckData checkData : checkDataList) {
                // entry of type 3 carries the id of the new group
                if (checkData.type == 3) {
                    int groupId = checkData.data;

                    GroupInfoData groupInfo = new GroupInfoData();
                    groupInfo.adminUserId = creatorId;
                    groupInfo.groupId = groupId;
                    // The creation time is stamped on the device in milliseconds, not taken from
                    // the server reply.
                    groupInfo.createTime = System.currentTimeMillis();

                    groupManager.saveFriendsAsMembers(groupId, members);
                    groupManager.addSelfToGroup(groupId);
                    groupManager.saveGroup(groupInfo);
                    groupManager.postAddInNotice(groupId);
                    GroupManager.postGroupChanged();

                    MessageManager.getInstance().requestStatus(groupId);
                    // Only the first matching entry is used; any later type 3 entries are ignored.
                    break;
                }
            }
        }
        callBack.onResponse(result);
    }
}
