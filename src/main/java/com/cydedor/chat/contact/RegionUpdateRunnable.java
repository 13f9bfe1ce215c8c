/*
 * Writes the friend's region name, built by RegionNames from its country, province and city ids,
 * into the detail screen's mRegion view; it sets view text, so it has to run on the UI thread.
 */
package com.cydedor.chat.contact;

import com.cydedor.chat.contact.data.FriendData;
import com.cydedor.chat.setting.region.RegionNames;

final class RegionUpdateRunnable implements Runnable
{
    final UserDetailActivity activity;
    final FriendData friend;

    RegionUpdateRunnable(UserDetailActivity activity, FriendData friend)
    {
        this.activity = activity;
        this.friend = friend;
    }

    @Override
    public void run()
    {
        String region = RegionNames.getRegionDisplayName(friend.countryId, friend.provinceId, friend.cityId);
        activity.mRegion.setText(region);
    }
}
