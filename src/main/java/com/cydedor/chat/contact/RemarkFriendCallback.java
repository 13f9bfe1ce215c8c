/*
 * Handles the reply to a set-remark request. Failures and a null body reach the caller's
 * onFailure. On code 0 the remark given at construction is written to the local friend and its row
 * before the caller gets the result. The reply carries no data, so the local value is the one that
 * was sent.
 */
package com.cydedor.chat.contact;

import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.common.log.Logger;

import retrofit2.Callback;
import retrofit2.Response;

final class RemarkFriendCallback implements Callback<BaseResult<Void>> {
    final ContactManager manager;
    final HttpCallBack callBack;
    final int friendId;
    final String remark;

    RemarkFriendCallback(ContactManager contactManager, final HttpCallBack httpCallBack, final int friendId, final String remark) {
        this.manager = contactManager;
        this.callBack = httpCallBack;
        this.friendId = friendId;
        this.remark = remark;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        Logger.debug("ContactManager", "remarkFriend onFailure =" + throwable);
        callBack.onFailure(throwable);
    }

    @Override
    public final void onResponse(Response<BaseResult<Void>> response) {
        BaseResult result = response.body();
        Logger.debug("ContactManager", "remarkFriend onResponse =" + result);
        if (result == null) {
            this.callBack.onFailure(new Throwable("result is null"));
            Logger.error("ContactManager", "remarkFriend result = null");
            return;
        }
        if (result.code == 0) {
            // 更新联系人
            manager.updateFriendRemark(friendId, remark);
        }
        // The caller hears about every non-null reply whatever its code, so a rejected remark
        // leaves local data unchanged but still arrives here.
        callBack.onResponse(result);
    }
}
