/*
 * Builds one pager page per entry in the activity's newsTypes list. Each page is a NewsFragment
 * for that type, and its tab title comes from the type's tag.
 */
package com.cydedor.chat.discover;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cydedor.chat.discover.news.NewsFragment;
import com.cydedor.chat.discover.news.NewsManager.NewsType;

final class NewsPagerAdapter extends FragmentPagerAdapter {
    final NewsActivity activity;

    NewsPagerAdapter(final NewsActivity newsActivity, final FragmentManager fragmentManager) {
        super(fragmentManager);
        activity = newsActivity;
    }

    @Override
    public final int getCount() {
        return activity.newsTypes.size();
    }

    @Override
    public final Fragment getItem(final int position) {
        // FragmentPagerAdapter calls getItem only when its FragmentManager holds no fragment for
        // the position. Pages built earlier therefore keep their old type if newsTypes changes.
        return NewsFragment.newInstance((NewsType) activity.newsTypes.get(position));
    }

    @Override
    public final CharSequence getPageTitle(final int position) {
        return ((NewsType) activity.newsTypes.get(position)).getTag();
    }
}
