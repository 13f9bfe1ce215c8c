/*
 * Links a NaviBar and a ViewPager in both directions. The constructor installs itself as the
 * pager's adapter and page listener and as the bar's tab listener. A selected page then selects
 * its tab, and a tab change moves the pager. Each entry in the tabs list gives one page, whose
 * fragment is created on first request from the item's class and arguments.
 */
package com.cydedor.chat.base.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.cydedor.chat.widget.NaviBar;

import java.util.ArrayList;
import java.util.HashMap;

public class TabsAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener,
        NaviBar.OnTabChangeListener {

    private final Context context;

    public final NaviBar naviBar;

    private final ViewPager viewPager;

    public final ArrayList<FragmentTabItem> tabs = new ArrayList<>();

    /**
     * The cache is keyed by position, so a cached fragment stays with its index even if the tabs
     * list changes.
     */
    private final HashMap<Integer, Fragment> fragmentCache = new HashMap<>();

    public TabsAdapter(FragmentActivity activity, NaviBar naviBar, ViewPager viewPager) {
        super(activity.getSupportFragmentManager());
        this.context = activity;
        this.naviBar = naviBar;
        this.viewPager = viewPager;
        this.naviBar.tabChangeListener = this;
        this.viewPager.setAdapter(this);
        this.viewPager.setOnPageChangeListener(this);
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public Fragment getItem(int position) {
        FragmentTabItem info = tabs.get(position);
        Fragment fragment = fragmentCache.get(position);
        if (fragment == null) {
            String className = info.fragmentClass.getName();
            // Fragment.instantiate builds the fragment through its public no-argument constructor
            // and attaches the item's Bundle as its arguments.
            fragment = Fragment.instantiate(context, className, info.arguments);
            fragmentCache.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        naviBar.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTabChanged(int index) {
        viewPager.setCurrentItem(index);
    }
}
