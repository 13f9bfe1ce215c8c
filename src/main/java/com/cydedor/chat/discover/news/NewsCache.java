/*
 * Holds up to 50 news items of one type in an LRU map keyed by item id.
 */
package com.cydedor.chat.discover.news;

import android.support.v4.util.LruCache;

import java.util.List;
import java.util.Map;

public final class NewsCache {
    LruCache<Integer, BriefNewsData> cache = new LruCache<Integer, BriefNewsData>(50);

    /**
     * Returns the newest time among cached items, or 0 when the cache is empty.
     */
    public final long getLatestTime() {
        long tmp = 0;
        for(Map.Entry<Integer, BriefNewsData> entry : cache.snapshot().entrySet()) {
            if (tmp < entry.getValue().time) {
                tmp = entry.getValue().time;
            }
        }
        return tmp;
    }

    public final void addAll(List<BriefNewsData> datas) {
        for(BriefNewsData newsData : datas) {
            // A repeated id replaces the earlier item.
            cache.put(newsData.id, newsData);
        }
    }
}
