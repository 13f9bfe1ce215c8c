/*
 * Supplies the usage pages to the ViewPager, and the icon and title for each tab to
 * TabPageIndicator, all indexed by the same position as ShowTab.
 */
package com.cydedor.chat.setting.usage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.cydedor.chat.R;
import com.viewpagerindicator.IconPagerAdapter;

final class UsageTabAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
    final UsageActivity activity;

    UsageTabAdapter(UsageActivity usageActivity, FragmentManager fm) {
        super(fm);
        activity = usageActivity;
    }

    @Override
    public final int getIconResId(int position) {
        // The modulo keeps any position within the bounds of the icon array.
        return UsageActivity.tabIcons[position % UsageActivity.tabIcons.length];
    }

    @Override
    public final int getCount() {
        return UsageActivity.tabIcons.length;
    }

    @Override
    public final Fragment getItem(int id) {
        Fragment fragment = new UsageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("arg", id);
        // Hands the fragment whatever record activity.usage holds when the page is built; later
        // figures arrive through EventBus.
        bundle.putSerializable("data", activity.usage);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final CharSequence getPageTitle(int i) {
        // The word beside each tab's icon, in the order of tabIcons and ShowTab.
        return activity.getString(new int[]{R.string.usage_all, R.string.type_internet, R.string.type_sat}[i]);
    }
}
