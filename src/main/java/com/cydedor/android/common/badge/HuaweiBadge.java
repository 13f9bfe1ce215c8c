package com.cydedor.android.common.badge;

import android.app.Notification;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * Huawei launcher: the count is handed to its badge content provider.
 */
public class HuaweiBadge implements IBadge {

    @Override
    public void setBadgeCount(Context context, int count, Notification notification, int notificationId) {
        Bundle extras = new Bundle();
        extras.putString("package", context.getPackageName());
        extras.putString("class", DefaultBadge.getLauncherClassName(context));
        extras.putInt("badgenumber", count);
        try {
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, extras);
        } catch (Exception e) {
            // Not a Huawei launcher, or it refuses the call: no badge.
            e.printStackTrace();
        }
    }
}
