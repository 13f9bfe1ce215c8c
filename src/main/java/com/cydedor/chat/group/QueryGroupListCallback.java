/*
 * On code 0, finds the entry of the returned group list whose groupId equals the constructor's id.
 * It then fetches that group's members with a JoinGroupCallBack that carries the entry. A failure,
 * a null body, another code or no match leaves only a log line or nothing.
 */
package com.cydedor.chat.group;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.group.data.GroupInfoData;

import java.util.Iterator;
import java.util.List;

final class QueryGroupListCallback implements retrofit2.Callback<BaseResult<List<GroupInfoData>>> {
    final GroupManager manager;
    final int groupId;

    QueryGroupListCallback(GroupManager groupManager, int id) {
        manager = groupManager;
        groupId = id;
    }

    @Override
    public final void onFailure(Throwable e) {
        Logger.debug("GroupManager", "queryGroupList onFailure =" + e);
    }

    @Override
    public final void onResponse(retrofit2.Response<BaseResult<List<GroupInfoData>>> response) {
        BaseResult<List<GroupInfoData>> result = response.body();
        Logger.debug("GroupManager", "queryGroupList onResponse =" + result);
        if (result == null) {
            Logger.error("GroupManager", "queryGroupList result = null");
            return;
        }
        if (result.code == 0) {
            Iterator<GroupInfoData> iterator = ((List<GroupInfoData>) result.data).iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                GroupInfoData group = iterator.next();
                // Only the first matching entry is used; with groupId 42 and groups 42, 9, 42, the
                // first is passed on and the search ends.
                if (group.groupId == groupId) {
                    manager.fetchMembers(groupId, new JoinGroupCallBack(this, group));
                    return;
                }
            }
        }
    }
}
