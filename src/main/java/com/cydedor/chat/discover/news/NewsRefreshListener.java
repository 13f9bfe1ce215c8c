package com.cydedor.chat.discover.news;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.j;

final class NewsRefreshListener implements j {
    final NewsFragment fragment;

    NewsRefreshListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(PullToRefreshBase pullToRefreshBase) {
        // A pull reloads the fragment's current news type. newsCallback receives the outcome.
        NewsManager.getInstance().requestNewsList(fragment.newsType, fragment.newsCallback);
    }
}
