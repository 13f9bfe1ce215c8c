/*
 * When the user switches tabs, this records the new tab in the activity and recomputes the summary
 * line from activity.usage: a message count and a formatted traffic size. It repeats the same
 * per-tab sums that UsageHandler makes after a query, so the two must change together.
 */
package com.cydedor.chat.setting.usage;

import android.support.v4.view.ViewPager;
import android.text.format.Formatter;

import com.cydedor.chat.utils.AppContext;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final UsageActivity activity;

    PageChangeListener(UsageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int index) {
        // The page index maps to ShowTab by ordinal, so the tab order ALL, GPRS, SAT must match
        // the adapter's pages.
        activity.currentTab = UsageActivity.ShowTab.values()[index];
        String total = "";
        String traffic = "";
        switch (activity.currentTab) {
            case ALL:
                // The count adds up all twelve message counters through the four getters; traffic
                // adds the Normal and Sat totals, and formatFileSize renders the sum with a unit.
                total = String.valueOf(
                        activity.usage.getNormalSendTotal() +
                                activity.usage.getSatSendTotal() +
                                activity.usage.getNormalRecTotal() +
                                activity.usage.getSatRecTotal());
                long all = activity.usage.normalTraffic + activity.usage.satTraffic;
                traffic = Formatter.formatFileSize(AppContext.getAppContext(), all);
                break;
            case GPRS:
                total = String.valueOf(activity.usage.getNormalSendTotal() +
                        activity.usage.getNormalRecTotal());
                traffic = Formatter.formatFileSize(AppContext.getAppContext(), activity.usage.normalTraffic);
                break;
            case SAT:
                total = String.valueOf(activity.usage.getSatSendTotal() +
                        activity.usage.getSatRecTotal());
                traffic = Formatter.formatFileSize(AppContext.getAppContext(), activity.usage.satTraffic);
                break;

        }
        activity.mTotalTxt.setText(total);
        activity.mTrafficTxt.setText(traffic);
    }

    @Override
    public final void onPageScrolled(int p1, float p2, int p3) {

    }

    @Override
    public final void onPageScrollStateChanged(int p1) {

    }
}
