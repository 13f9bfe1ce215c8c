/*
 * Provides package data per user id. It answers from an in-memory cache while the stored entry has
 * not expired, and otherwise enqueues a network fetch whose callback refills the cache.
 */
package com.cydedor.chat.setting.mypackage;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.api.RetrofitClient;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.HttpCallBack;
import com.cydedor.chat.setting.mypackage.data.UserPackageData;

import java.util.HashMap;
import java.util.Map;

public final class MyPackageManager {
    private static MyPackageManager instance;

    private MyPackageManager() {
    }

    public static MyPackageManager getInstance() {
        if (instance == null) {
            instance = new MyPackageManager();
        }

        return instance;
    }

    /**
     * Filled only by GetUserPackageCallback and never emptied here; expired entries are simply
     * bypassed rather than removed.
     */
    Map<Integer, UserPackageData> cache = new HashMap<Integer, UserPackageData>();

    public final void getUserPackage(int i, boolean flag, HttpCallBack<UserPackageData> httpcallback) {
        // Unless a refresh is forced, answer from the cache while the entry has not expired
        if (!flag) {
            UserPackageData data = cache.get(Integer.valueOf(i));
            UserPackageData cached = null;
            // expireTime is compared against the clock in seconds, e.g. an entry with expireTime
            // 1000 is used while now/1000 is 999 and is refetched from 1000 on.
            if (data != null && System.currentTimeMillis() / 1000L < data.expireTime) {
                cached = data;
            }
            if (cached != null) {
                BaseResult result = new BaseResult();
                result.code = 0;
                result.data = cached;
                // A cache hit calls back synchronously on the caller's thread with a synthetic
                // code 0 result, unlike the asynchronous network path.
                httpcallback.onResponse(result);
                return;
            }
        }
        Logger.log("MyPackageManager", (new StringBuilder("getUserPackage userId=")).append(i).toString());
        RetrofitClient.getInstance().create(MyPackageApi.class).getUserPackage(i).enqueue(new GetUserPackageCallback(this, httpcallback, i));
    }
}
