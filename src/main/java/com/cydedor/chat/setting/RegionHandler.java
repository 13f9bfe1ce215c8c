/*
 * Shows the region name posted by RegionLoadRunnable in the activity's region text; the implicit
 * no-argument Handler constructor binds it to the creating thread's looper.
 */
package com.cydedor.chat.setting;

import android.os.Handler;
import android.os.Message;

final class RegionHandler extends Handler
{
    final UserInfoActivity activity;
    
    RegionHandler(final UserInfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(final Message message) {
        super.handleMessage(message);
        this.activity.mRegionTxt.setText((String)message.obj);
    }
}
