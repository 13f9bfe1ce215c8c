/*
 * Tab screen built on ActionBarActivity: a ViewPager of fragments under a NaviBar of tab buttons,
 * with a TabsAdapter that feeds both. onCreate reads getTabs from the subclass. For each entry it
 * adds a FragmentTabItem to the adapter and a tab view, icons and title to the bar, then it
 * selects the first tab. Touches on the pager are consumed, so swiping does not change pages.
 */
package com.cydedor.chat.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.cydedor.chat.R;
import com.cydedor.chat.base.adapter.FragmentTabItem;
import com.cydedor.chat.base.adapter.TabsAdapter;
import com.cydedor.chat.setting.MyFragment;
import com.cydedor.chat.widget.NaviBar;
import com.cydedor.chat.widget.NaviBar.OnSettingClickListener;
import com.cydedor.chat.widget.NaviBarTabHolder;

import java.util.List;

public abstract class BaseTabActivity extends ActionBarActivity implements View.OnTouchListener, OnSettingClickListener {
    private NaviBar naviBar;
    public ViewPager viewPager;
    private TabsAdapter tabsAdapter;
    private boolean touchLocked = true;

    public abstract List<TabSpec> getTabs();

    /**
     * The index is the tab's position in the bar. A positive badge shows the count; zero or a
     * negative value hides it.
     */
    public final void setTabBadge(int tabIndex, int badge) {
        NaviBarTabHolder tabHolder = naviBar.tabItems.get(tabIndex);
        if (badge > 0) {
            tabHolder.countView.setVisibility(View.VISIBLE);
            tabHolder.countView.setText(String.valueOf(badge));
        } else {
            tabHolder.countView.setVisibility(View.GONE);
        }
    }

    public final void setMineTabRedDot(boolean isVisible) {
        // The fourth tab, index 3, is taken as the mine tab, so with fewer than four tabs the
        // lookups fail. The fragment is told only when it is a visible MyFragment, but the bar's
        // hint dot is always updated.
        Fragment mineTabFragment = tabsAdapter.getItem(3);
        if (mineTabFragment instanceof MyFragment && mineTabFragment.isVisible()) {
            MyFragment myFragment = (MyFragment) mineTabFragment;
            myFragment.setOweVisible(isVisible);
        }
        NaviBarTabHolder tabItem = naviBar.tabItems.get(3);
        if (isVisible) {
            tabItem.hintView.setVisibility(View.VISIBLE);
        } else {
            tabItem.hintView.setVisibility(View.GONE);
        }
    }

    public final void selectTab(String tag) {
        // The tag is matched against the titles filled from each TabSpec tag; unknown tags are
        // ignored.
        int index = naviBar.tabTitles.indexOf(tag);
        if (index >= 0) {
            naviBar.selectTab(index);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_tab_activity);
        naviBar = (NaviBar) findViewById(R.id.naviBar);
        naviBar.settingClickListener = this;
        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setOnTouchListener(this);
        tabsAdapter = new TabsAdapter(this, naviBar, viewPager);
        for (TabSpec tabSpec : getTabs()) {
            // 向适配器和导航栏各添加一个标签页
            TabsAdapter adapter = tabsAdapter;
            FragmentTabItem fragmentTab = new FragmentTabItem(tabSpec.tag, tabSpec.fragmentClass, tabSpec.arguments);
            adapter.tabs.add(fragmentTab);
            NaviBar bar = adapter.naviBar;
            // Zero width and weight 1 split the bar evenly among tabs; a height of -1 is
            // MATCH_PARENT.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -1, 1.0F);
            View tabView = NaviBar.inflate(bar.getContext(), R.layout.navi_bar_tab_item, null);
            // Each view is tagged with its position, and its clicks go to the bar itself.
            tabView.setTag(tabSpec.position);
            tabView.setOnClickListener(bar);
            bar.tabTitles.add(tabSpec.tag);
            bar.normalIcons.add(tabSpec.iconRes);
            bar.selectedIcons.add(tabSpec.selectedIconRes);
            bar.titleResIds.add(tabSpec.textRes);
            NaviBarTabHolder holder = new NaviBarTabHolder(bar, tabView);
            // Each holder's initial look follows the bar's current selectedTab; selectTab(0) below
            // then sets the first tab.
            holder.updateSelected(bar.selectedTab == tabSpec.position);
            // tabItems and tabContainer are indexed by tabSpec.position, while the other lists are
            // appended. getTabs must therefore list tabs in position order starting at 0, or the
            // lists disagree or the insert throws.
            bar.tabItems.add(tabSpec.position, holder);
            bar.tabContainer.addView(holder.itemView, tabSpec.position, params);
            adapter.notifyDataSetChanged();
        }
        naviBar.selectTab(0);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return v == viewPager && touchLocked;
    }

    @Override
    public void onSettingClicked(View v) {

    }
}
