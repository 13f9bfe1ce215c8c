/*
 * Sets a vivo launcher badge with one broadcast holding the package name, the launcher class name
 * and the count. The notification arguments go unused.
 */
package com.cydedor.android.common.badge;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

/**
 * vivo launcher: the application notification number broadcast.
 */
public class VivoBadge implements IBadge {

    @Override
    public void setBadgeCount(Context context, int count, Notification notification, int notificationId) {
        Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
        intent.putExtra("packageName", context.getPackageName());
        // Empty when the app has no launcher activity.
        intent.putExtra("className", DefaultBadge.getLauncherClassName(context));
        intent.putExtra("notificationNum", count);
        context.sendBroadcast(intent);
    }
}
