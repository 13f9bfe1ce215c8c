/*
 * Orders news items newest first by their time field.
 */
package com.cydedor.chat.discover.news;

import java.util.Comparator;

final class TimeDescComparator implements Comparator {
    final NewsCache cache;

    TimeDescComparator(NewsCache cache) {
        this.cache = cache;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        BriefNewsData newsData1 = (BriefNewsData) o1;
        BriefNewsData newsData2 = (BriefNewsData) o2;
        if (newsData1.time > newsData2.time) {
            return -1;
        } else if (newsData1.time == newsData2.time) {
            return 0;
        } else {
            return 1;
        }
    }
}
