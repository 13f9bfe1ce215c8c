package com.cydedor.android.common.badge;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * The common launcher broadcast BADGE_COUNT_UPDATE (stock and Samsung/LG style launchers).
 */
public class DefaultBadge implements IBadge {

    @Override
    public void setBadgeCount(Context context, int count, Notification notification, int notificationId) {
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", getLauncherClassName(context));
        context.sendBroadcast(intent);
    }

    /** The class name of the app's launcher activity, or "" when it has none. */
    static String getLauncherClassName(Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName component = launch == null ? null : launch.getComponent();
        return component == null ? "" : component.getClassName();
    }
}
