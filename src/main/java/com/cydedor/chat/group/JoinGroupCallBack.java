/*
 * Follow-up for QueryGroupListCallback after a member fetch. On code 0 it stores the matched
 * group, posts a notice for the parent's groupId, announces a group change and requests the
 * group's status. Failures and other codes are ignored.
 */
package com.cydedor.chat.group;

import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.group.data.GroupInfoData;
import com.cydedor.chat.message.mqtt.MessageManager;

final class JoinGroupCallBack implements HttpCallBack {
    final QueryGroupListCallback parent;
    final GroupInfoData group;

    JoinGroupCallBack(QueryGroupListCallback listCallback, GroupInfoData groupInfo) {
        parent = listCallback;
        group = groupInfo;
    }

    @Override
    public final void onFailure(Throwable e) {
    }

    @Override
    public final void onResponse(BaseResult result) {
        if (result.code == 0) {
            parent.manager.saveGroup(group);
            parent.manager.postAddInNotice(parent.groupId);
            GroupManager.postGroupChanged();
            MessageManager.getInstance().requestStatus(parent.groupId);
        }
    }
}
