/*
 * Handles the server reply to adding members to a group: it logs the reply, mirrors the new
 * members locally unless told to skip, and forwards the outcome to the caller's HttpCallBack. A
 * null body is turned into a failure, so each path ends in exactly one callback to the caller.
 */
package com.cydedor.chat.group;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;

import java.util.List;

final class AddMemberCallBack implements retrofit2.Callback<BaseResult<Void>> {
    final GroupManager groupManager;
    final HttpCallBack callBack;
    /**
     * When true, the local member store and change notifications are left alone and only the
     * caller is told.
     */
    final boolean skipRefresh;
    final int groupId;
    final List memberIds;

    AddMemberCallBack(GroupManager groupManager, HttpCallBack callBack,
                      boolean skipRefresh, int groupId, List memberIds) {
        this.groupManager = groupManager;
        this.callBack = callBack;
        this.skipRefresh = skipRefresh;
        this.groupId = groupId;
        this.memberIds = memberIds;
    }

    @Override
    public void onFailure(Throwable t) {
        Logger.debug("GroupManager", "addMember onFailure =" + t);
        callBack.onFailure(t);
    }

    @Override
    public void onResponse(retrofit2.Response<BaseResult<Void>> r) {
        BaseResult result = r.body();
        Logger.debug("GroupManager", "addMember onResponse =" + result);

        if (result == null) {
            callBack.onFailure(new Throwable("result is null"));
            Logger.error("GroupManager", "addMember result = null");
            return;
        }

        if (result.code == 0) {
            if (!skipRefresh) {
                groupManager.saveFriendsAsMembers(groupId, memberIds);
                GroupManager.postGroupChanged();
                GroupManager.postGroupListChanged();
            }
        }
        // Reached for every nonnull body, including nonzero codes, so callers must check
        // result.code themselves.
        callBack.onResponse(result);
    }
}
