/*
 * Finishes saving a group once the server accepts it. On code 0 the captured GroupInfoData is
 * stored, an add-in notice and a group change are posted, and group status is requested from the
 * message layer. Failures and other codes leave local state unchanged.
 */
package com.cydedor.chat.group;

import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.group.data.GroupInfoData;
import com.cydedor.chat.message.mqtt.MessageManager;

final class GroupInfoSaveCallBack implements HttpCallBack {
    final GroupManager groupManager;
    final GroupInfoData groupInfo;
    final int groupId;

    GroupInfoSaveCallBack(GroupManager groupManager, GroupInfoData groupInfo, int groupId) {
        this.groupManager = groupManager;
        this.groupInfo = groupInfo;
        this.groupId = groupId;
    }

    @Override
    public void onResponse(BaseResult result) {
        if (result.code == 0) {
            groupManager.saveGroup(groupInfo);
            groupManager.postAddInNotice(groupId);
            GroupManager.postGroupChanged();

            MessageManager.getInstance().requestStatus(groupId);

        }
    }

    @Override
    public void onFailure(Throwable throwable) {

    }
}
