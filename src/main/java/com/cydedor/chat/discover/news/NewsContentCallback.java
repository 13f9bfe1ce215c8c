/*
 * Receives the server reply to a news content request, stores the returned text on the cached
 * item, and forwards the outcome to the caller's CallBack.
 */
package com.cydedor.chat.discover.news;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.api.response.BaseResult;
import com.cydedor.chat.base.CallBack;

import retrofit2.Response;
import retrofit2.Callback;

final class NewsContentCallback implements Callback<BaseResult<String>> {
    final NewsManager manager;
    final CallBack callback;
    final NewsManager.NewsType type;
    final int index;

    NewsContentCallback(final NewsManager manager, final CallBack callback, final NewsManager.NewsType type, final int index) {
        this.manager = manager;
        this.callback = callback;
        this.type = type;
        this.index = index;
    }

    @Override
    public final void onFailure(Throwable throwable) {
        callback.onFailure(throwable);
    }

    @Override
    public final void onResponse(Response<BaseResult<String>> response) {
        // A missing body, a nonzero code and a transport error all end in callback.onFailure; only
        // the nonzero-code path passes a null throwable.
        BaseResult<String> result = response.body();
        if (result == null) {
            callback.onFailure(new Throwable("result is null"));
            Logger.log("NewsManager", "requestNewsContent result = null");
        } else if (result.code == 0) {
            String content = result.data;
            // The item is looked up in this type's cache with index as its id key. If it has been
            // evicted, the content is not stored but is still delivered to onSucceed.
            NewsCache newsCache = manager.newsCaches.get(type.mValue);
            BriefNewsData newsData = newsCache.cache.get(index);
            if (newsData != null) {
                newsData.content = content;
            }
            callback.onSucceed(content);
        } else {
            callback.onFailure(null);
        }
    }
}
