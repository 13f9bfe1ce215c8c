/*
 * After a tapped item's content loads, refreshes the list and opens that item's detail screen; on
 * failure it shows a toast.
 */
package com.cydedor.chat.discover.news;

import com.cydedor.chat.base.CallBack;
import com.cydedor.chat.utils.ActivityLauncher;

final class NewsDetailCallback implements CallBack {
    final BriefNewsData newsData;
    final NewsFragment fragment;

    NewsDetailCallback(final NewsFragment fragment, final BriefNewsData newsData) {
        this.fragment = fragment;
        this.newsData = newsData;
    }

    @Override
    public final void onSucceed(Object result) {
        // The result is not read: the detail screen gets newsData itself, whose content
        // NewsContentCallback set if the item was still cached.
        fragment.hideLoading();
        fragment.adapter.notifyDataSetChanged();
        ActivityLauncher.startNewsDetail(fragment.getActivity(), newsData);
    }

    @Override
    public final void onFailure(Throwable throwable) {
        fragment.hideLoading();
        fragment.showToast("获取新闻内容失败");
    }
}
