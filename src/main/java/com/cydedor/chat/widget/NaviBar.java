/*
 * A horizontal tab bar that inflates its layout into itself, holds one holder per tab plus
 * parallel lists of titles and icons, and tracks the selected tab id. A click reads the Integer
 * tag on the clicked view and passes it to selectTab. selectTab updates every holder's selected
 * state and then notifies tabChangeListener. Tabs are matched by tag value, not by list position,
 * so each holder's itemView needs its own Integer tag.
 */
package com.cydedor.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cydedor.chat.R;

import java.util.ArrayList;
import java.util.List;

public class NaviBar extends LinearLayout implements View.OnClickListener {

    public interface OnTabChangeListener {
        void onTabChanged(int tabPosition);
    }

    public interface OnSettingClickListener {
        void onSettingClicked(View anchor);
    }

    /**
     * Walked by selectTab; each holder's itemView must carry an Integer tag.
     */
    public List<NaviBarTabHolder> tabItems;
    public List<String> tabTitles;
    public List<Integer> selectedIcons;
    public List<Integer> normalIcons;
    public List<Integer> titleResIds;

    public int initialTab = 0;
    public int selectedTab = 0;

    /**
     * When false, onClick drops clicks, but selectTab can still be called directly.
     */
    private boolean clickEnabled = true;
    public boolean hasIndicator = true;
    public boolean hasSettingButton = true;

    public OnTabChangeListener tabChangeListener;
    public OnSettingClickListener settingClickListener;
    public LinearLayout tabContainer;

    public NaviBar(Context context) {
        this(context, null);
    }

    public NaviBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NaviBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflating with this as the root attaches the layout's views as children, and
        // tabContainer is then found among them.
        tabContainer = (LinearLayout) inflate(context, R.layout.navi_bar, this).findViewById(R.id.tabContainerId);
        tabItems = new ArrayList<NaviBarTabHolder>();
        tabTitles = new ArrayList<String>();
        selectedIcons = new ArrayList<Integer>();
        normalIcons = new ArrayList<Integer>();
        titleResIds = new ArrayList<Integer>();
    }

    @Override
    public void onClick(View v) {
        if (!clickEnabled) {
            return;
        }
        // Unboxing the tag means the clicked view must carry a non-null Integer tag.
        int tabId = (Integer) v.getTag();
        NaviBar.this.selectTab(tabId);
    }

    /**
     * Every holder is told whether its tag equals tabId, so with tags 0, 1, 2, selectTab(2)
     * highlights only the third. The listener fires even when tabId is already selected or matches
     * no holder.
     */
    public final void selectTab(int tabId) {
        selectedTab = tabId;
        for (NaviBarTabHolder holder : tabItems) {
            int tag = (Integer) holder.itemView.getTag();
            holder.updateSelected(selectedTab == tag);
        }
        if (tabChangeListener != null) {
            tabChangeListener.onTabChanged(tabId);
        }
    }
}
