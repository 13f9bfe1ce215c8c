/*
 * Handles the server reply to dissolving a group. The returned CheckData list is synced into
 * CheckManager, and the group is removed locally through dissolveGroup when the code is 0 or 1.
 * The caller always hears back, with a null body reported as a failure.
 */
package com.cydedor.chat.group;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.check.CheckManager;
import com.cydedor.chat.check.data.CheckData;

import java.util.List;

final class DissolveGroupCallBack implements retrofit2.Callback<BaseResult<List<CheckData>>> {
    final GroupManager groupManager;
    final HttpCallBack callBack;
    final int groupId;

    DissolveGroupCallBack(GroupManager groupManager, HttpCallBack callBack, int groupId) {
        this.groupManager = groupManager;
        this.callBack = callBack;
        this.groupId = groupId;
    }

    @Override
    public void onFailure(Throwable t) {
        Logger.debug("GroupManager", "dissolutionGroup onFailure =" + t);
        callBack.onFailure(t);
    }

    @Override
    public void onResponse(retrofit2.Response<BaseResult<List<CheckData>>> r) {
        BaseResult result = r.body();
        Logger.debug("GroupManager", "dissolutionGroup onResponse =" + result);

        if (result == null) {
            callBack.onFailure(new Throwable("result is null"));
            Logger.error("GroupManager", "dissolutionGroup result = null");
            return;
        }

        List<CheckData> checkDataList = (List<CheckData>) result.data;
        // The sync runs before the code check, so check data from a reply with any code still
        // reaches CheckManager.
        CheckManager.getInstance().syncCheckData(checkDataList);

        if (result.code == 0 || result.code == 1) {

            groupManager.dissolveGroup(groupId);
        }
        callBack.onResponse(result);
    }
}
