/*
 * Starts a fresh news list request for the fragment's news type each time the user pulls to
 * refresh, and the fragment's newsCallback receives the outcome.
 */
package com.cydedor.chat.discover.news;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class NewsRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final NewsFragment fragment;

    NewsRefreshListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh(PullToRefreshBase pullToRefreshBase) {
        NewsManager.getInstance().requestNewsList(fragment.newsType, fragment.newsCallback);
    }
}
