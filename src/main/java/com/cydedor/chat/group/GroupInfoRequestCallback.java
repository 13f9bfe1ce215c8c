/*
 * Adapts a Retrofit callback for a group-and-members request to an HttpCallBack. A missing body or
 * missing data becomes onFailure with a new Throwable; otherwise each member brief is cached in
 * UserCacheManager before the result is forwarded. The HttpCallBack may be null, and every call on
 * it is guarded, so the request can also run with nobody listening.
 */
package com.cydedor.chat.group;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.contact.UserCacheManager;
import com.cydedor.chat.group.data.GroupAndMemberInfoData;
import com.cydedor.chat.group.data.UserBriefData;

import java.util.Iterator;

final class GroupInfoRequestCallback implements retrofit2.Callback<BaseResult<GroupAndMemberInfoData>> {
    final GroupManager manager;
    final HttpCallBack callback;

    GroupInfoRequestCallback(GroupManager groupManager, HttpCallBack httpCallBack) {
        manager = groupManager;
        callback = httpCallBack;
    }

    @Override
    public final void onFailure(Throwable e) {
        Logger.debug("GroupManager", "getGroupInfoAndMember onFailure =" + e);
        if (callback != null) {
            callback.onFailure(e);
        }
    }

    @Override
    public final void onResponse(retrofit2.Response<BaseResult<GroupAndMemberInfoData>> response) {
        BaseResult<GroupAndMemberInfoData> result = response.body();
        Logger.debug("GroupManager", "getGroupInfoAndMember onResponse =" + result);
        // Retrofit gives a null body for unsuccessful HTTP responses, so such answers end here as
        // failures and are never forwarded.
        if (result == null) {
            if (callback != null) {
                callback.onFailure(new Throwable("result is null"));
            }
            Logger.error("GroupManager", "getGroupInfoAndMember result = null");
            return;
        }
        if (result.data == null) {
            Logger.error("GroupManager", "返回的数据为null");
            if (callback != null) {
                callback.onFailure(new Throwable("返回的数据为null"));
            }
            return;
        }
        // Caching comes before forwarding, so by the time callback.onResponse runs, every member
        // of the list is already in UserCacheManager.
        Iterator<UserBriefData> iterator = ((GroupAndMemberInfoData) result.data).getMemberList().iterator();
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            UserBriefData user = iterator.next();
            UserCacheManager.getInstance().saveUserBrief(user);
        }
        if (callback != null) {
            callback.onResponse(result);
        }
    }
}
