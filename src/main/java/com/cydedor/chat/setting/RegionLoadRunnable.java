/*
 * Builds the current user's region display name from the country, province and city ids, then
 * posts it to the activity's handler, where RegionHandler sets it on the region text.
 */
package com.cydedor.chat.setting;

import android.os.Message;

import com.cydedor.chat.account.AccountManager;
import com.cydedor.chat.account.data.UserInfoData;
import com.cydedor.chat.setting.region.RegionNames;

final class RegionLoadRunnable implements Runnable
{
    final UserInfoActivity activity;
    
    RegionLoadRunnable(final UserInfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        final UserInfoData currentUserInfo = AccountManager.getInstance().currentUserInfo;
        final String regionDisplayName = RegionNames.getRegionDisplayName(currentUserInfo.countryId, currentUserInfo.provinceId, currentUserInfo.cityId);
        // Going through the handler moves the text update onto the handler's looper thread, so run
        // itself need not execute there.
        final Message obtainMessage = this.activity.handler.obtainMessage();
        obtainMessage.obj = regionDisplayName;
        this.activity.handler.sendMessage(obtainMessage);
    }
}
