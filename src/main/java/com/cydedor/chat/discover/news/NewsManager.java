/*
 * Single shared holder of one NewsCache per NewsType, keyed by the type's integer value. The
 * constructor creates every cache, so a lookup by any type finds one. getNewsList copies a cache's
 * entries into a new list sorted by TimeDescComparator. requestNewsList sends the type value and
 * the cache's getLatestTime result to the server and passes the reply to NewsListCallback.
 */
package com.cydedor.chat.discover.news;

import com.cydedor.chat.api.RetrofitClient;
import com.cydedor.chat.api.api.NewsApi;
import com.cydedor.chat.base.CallBack;
import com.cydedor.common.log.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新闻客户端总入口
 */

public final class NewsManager {

    private static NewsManager instance;

    /**
     * Sized for one entry per NewsType.
     */
    Map<Integer, NewsCache> newsCaches = new HashMap<>(NewsType.values().length);

    private NewsManager() {
        for (NewsType type : NewsType.values()) {
            newsCaches.put(type.mValue, new NewsCache());
        }
    }

    public static NewsManager getInstance() {
        if (instance == null) {
            instance = new NewsManager();
        }
        return instance;
    }

    /**
     * 获取缓存中新闻列表
     */
    public final List<BriefNewsData> getNewsList(NewsType type) {
        NewsCache cache = this.newsCaches.get(type.mValue);
        // A new list is returned, so sorting it or changing it does not change the cache.
        List<BriefNewsData> result = new ArrayList<>(cache.cache.size());
        for (Map.Entry<Integer, BriefNewsData> entry : cache.cache.snapshot().entrySet()) {
            result.add(entry.getValue());
        }
        // The order comes from TimeDescComparator, which is given this type's cache.
        Collections.sort(result, new TimeDescComparator(cache));
        return result;
    }

    /**
     * 请求新闻列表
     */
    public final void requestNewsList(NewsType type, CallBack<List<BriefNewsData>> callBack) {
        Logger.info("NewsManager", "requestNewsList type=" + type.mTag + " type=" + type.mValue);
        NewsCache cache = this.newsCaches.get(type.mValue);
        // The request carries the type value and this cache's latest time.
        long time = cache.getLatestTime();
        RetrofitClient.getInstance().create(NewsApi.class).getNewsList(type.mValue, time).enqueue(new NewsListCallback(this, callBack, type));
    }

    /**
     * 新闻类型
     */
    public enum NewsType {

        /**
         * Each constant pairs a display tag with the integer value used as its cache key and sent
         * as the type in list requests.
         */
        SCROLL("滚动", 1),
        COUNTRY("国内", 2),
        WORLD("国际", 3),
        SOCIAL("社会", 4),
        FINANCIAL("财经", 5),
        IT("IT", 6),
        ENTERTAIN("娱乐", 7);

        String mTag;
        int mValue;

        NewsType(String tag, int value) {
            this.mTag = tag;
            this.mValue = value;
        }

        public final String getTag() {
            return this.mTag;
        }
    }
}
