/*
 * On a success code, stores the group data given at construction, posts a notice for groupId,
 * announces a group change and asks MessageManager for that group's status. Failures and other
 * codes are ignored without any log or message.
 */
package com.cydedor.chat.group;

import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.group.data.GroupInfoData;
import com.cydedor.chat.message.mqtt.MessageManager;

final class ExitGroupCallBack implements HttpCallBack {
    final GroupManager manager;
    final GroupInfoData group;
    final int groupId;

    ExitGroupCallBack(GroupManager groupManager, GroupInfoData groupInfo, int id) {
        manager = groupManager;
        group = groupInfo;
        groupId = id;
    }

    @Override
    public final void onFailure(Throwable e) {
    }

    @Override
    public final void onResponse(BaseResult result) {
        if (result.code == 0) {
            manager.saveGroup(group);
            manager.postAddInNotice(groupId);
            // Runs after saveGroup, so the group is already stored when the change is announced.
            GroupManager.postGroupChanged();
            MessageManager.getInstance().requestStatus(groupId);
        }
    }
}
