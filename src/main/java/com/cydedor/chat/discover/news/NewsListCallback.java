/*
 * Parses the server reply to a news list request, adds the items to the cache of the requested
 * type, and reports to the caller's CallBack.
 */
package com.cydedor.chat.discover.news;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.CallBack;

import java.util.List;

import retrofit2.Response;
import retrofit2.Callback;

final class NewsListCallback implements Callback<BaseResult<List<BriefNewsData>>> {
    final NewsManager.NewsType type;
    final NewsManager manager;
    final CallBack callback;

    NewsListCallback(final NewsManager manager, final CallBack callback, final NewsManager.NewsType type) {
        this.manager = manager;
        this.callback = callback;
        this.type = type;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        callback.onFailure(throwable);
    }

    @Override
    public final void onResponse(Response<BaseResult<List<BriefNewsData>>> response) {
        BaseResult<List<BriefNewsData>> result = response.body();
        if (result == null) {
            callback.onFailure(new Throwable("result is null"));
            Logger.log("NewsManager", "requestNewsList result = null");
        } else if (result.code == 0) {
            // Items reach the cache before onSucceed, so a callback that reads NewsManager's list
            // already sees them. data must be non-null here, because addAll iterates it.
            List<BriefNewsData> rreutrn = result.data;
            manager.newsCaches.get(type.mValue).addAll(rreutrn);
            callback.onSucceed(rreutrn);
        } else if (result.code == 1) { // 暂无数据
            callback.onSucceed(null);
        } else {
            callback.onFailure(null);
        }
    }
}
