/*
 * Runs on its own thread after a successful check. It makes a blocking user-info request for every
 * positive id in the list and caches each good reply. It then blocks on the group list query and
 * passes that list to GroupManager.syncMembers. The first IOException ends the task with
 * callback.onFailure; otherwise callback.onResponse(null) signals completion.
 */
package com.cydedor.chat.check;

import android.util.Log;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.api.RetrofitClient;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.api.api.AccountApi;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.check.data.CheckData;
import com.cydedor.chat.contact.UserCacheManager;
import com.cydedor.chat.group.GroupApi;
import com.cydedor.chat.group.GroupManager;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

final class CheckSyncTask implements Runnable {
    final List checkDataList;
    final HttpCallBack callback;
    final CheckManager manager;

    CheckSyncTask(CheckManager checkManager, List list, HttpCallBack callback) {
        this.manager = checkManager;
        this.checkDataList = list;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Iterator<CheckData> iterator = this.checkDataList.iterator();
        while (true) {
            if (!(iterator.hasNext())) {
                break;
            }
            CheckData data = iterator.next();

            int id = data.data;
            // Zero and -1 entries are skipped, and execute() blocks this thread until the reply
            // arrives.
            if (id > 0) {
                try {
                    UserCacheManager cacheManager = UserCacheManager.getInstance();
                    Log.d("CacheUsersManager", "  从web获取好友信息(阻塞) userId=" + id);
                    BaseResult result = (BaseResult) RetrofitClient.getInstance().create(AccountApi.class).getUserInfo(id)
                            .execute().body();
                    // Null bodies or non-zero codes are skipped silently, and the loop moves on.
                    if (result != null && result.code == 0) {
                        cacheManager.saveUserInfo((UserInfoData) result.data);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // An I/O error aborts the rest of the task, including the group list sync.
                    this.callback.onFailure(e);
                    return;
                }
            }
        }

        int userId = AccountManager.getInstance().currentAccountId;
        try {
            GroupManager groupManager = GroupManager.getInstance();
            Logger.info("GroupManager", "获取群列表(阻塞) userId=" + userId);
            BaseResult result = (BaseResult) RetrofitClient.getInstance().create(GroupApi.class).queryGroupList(userId)
                    .execute().body();
            // The group list is applied only on code 0, but other replies still end in success
            // below.
            if (result != null && result.code == 0) {
                groupManager.syncMembers((List) result.data);
            }
        } catch (IOException e) {
            e.printStackTrace();
            this.callback.onFailure(e);
            return;
        }

        // Success carries null, and CheckResultCallback substitutes the stored check result.
        this.callback.onResponse(null);
    }
}
