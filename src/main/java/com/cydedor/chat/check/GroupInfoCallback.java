/*
 * Receives one group fetch started by CheckManager.syncCheckData. On code 0 it stores the returned
 * group and its members through saveGroupInfo, passing false as the second argument. Failed
 * fetches are dropped with no retry.
 */
package com.cydedor.chat.check;

import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.group.GroupManager;
import com.cydedor.chat.group.data.GroupAndMemberInfoData;

final class GroupInfoCallback implements HttpCallBack {
    final CheckManager manager;

    GroupInfoCallback(CheckManager checkManager) {
        this.manager = checkManager;
    }

    @Override // com.cydedor.chat.base.HttpCallBack
    public final void onResponse(BaseResult result) {
        if (result.code == 0) {
            GroupAndMemberInfoData model = (GroupAndMemberInfoData) result.data;
            GroupManager.getInstance().saveGroupInfo(model, false);
        }
    }

    @Override // com.cydedor.chat.base.HttpCallBack
    public final void onFailure(Throwable t) {
    }
}
