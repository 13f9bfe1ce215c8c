/*
 * Reacts to a news list load for NewsFragment. On success it refills the adapter from
 * NewsManager's stored list for the fragment's news type, not from the result. Both outcomes hide
 * the loading indicator, end the pull-to-refresh and set its label.
 */
package com.cydedor.chat.discover.news;

import com.cydedor.chat.R;
import com.cydedor.chat.base.CallBack;

import java.util.List;

final class FragmentLoadCallback implements CallBack {
    final NewsFragment fragment;

    FragmentLoadCallback(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSucceed(Object result) {
        // NewsListCallback passes null for its no-data code, which leaves the adapter as it is
        // while the refresh still ends.
        List<BriefNewsData> dbResult = (List<BriefNewsData>)result;
        // All view work is skipped once the fragment is no longer added.
        if (fragment.isAdded()) {
            fragment.hideLoading();
            if (dbResult != null) {
                fragment.adapter.setItems(NewsManager.getInstance().getNewsList(fragment.newsType));
            }
            fragment.listView.onRefreshComplete();
            fragment.listView.setLastUpdatedLabel(fragment.getString(R.string.succeed) + "!");
        }
    }

    @Override
    public final void onFailure(Throwable throwable) {
        if (fragment.isAdded()) {
            fragment.hideLoading();
            fragment.listView.onRefreshComplete();
            fragment.listView.setLastUpdatedLabel(fragment.getString(R.string.failed) + "!");
        }
    }
}
