/*
 * Handles the server reply to leaving a group. CheckData from the reply is synced into
 * CheckManager whatever the code. On code 0 or 1, the group is dropped from local state through
 * the same dissolveGroup call used for dissolving, so leaving and dissolving end in the same local
 * state.
 */
package com.cydedor.chat.group;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.check.CheckManager;
import com.cydedor.chat.check.data.CheckData;

import java.util.List;

final class ExitGroupRequestCallBack implements retrofit2.Callback<BaseResult<List<CheckData>>> {
    final GroupManager groupManager;
    final HttpCallBack callBack;
    final int groupId;

    ExitGroupRequestCallBack(GroupManager groupManager, HttpCallBack callBack, int groupId) {
        this.groupManager = groupManager;
        this.callBack = callBack;
        this.groupId = groupId;
    }

    @Override
    public void onFailure(Throwable t) {
        Logger.debug("GroupManager", "exitGroup onFailure =" + t);
        callBack.onFailure(t);
    }

    @Override
    public void onResponse(retrofit2.Response<BaseResult<List<CheckData>>> r) {
        BaseResult result = r.body();
        Logger.debug("GroupManager", "exitGroup onResponse =" + result);

        if (result == null) {
            callBack.onFailure(new Throwable("result is null"));
            Logger.error("GroupManager", "exitGroup result = null");
            return;
        }

        List<CheckData> checkDataList = (List<CheckData>) result.data;
        CheckManager.getInstance().syncCheckData(checkDataList);

        if (result.code == 0 || result.code == 1) {
            groupManager.dissolveGroup(groupId);
        }
        // Runs for every nonnull body, so the caller still sees codes other than 0 and 1.
        callBack.onResponse(result);
    }
}
