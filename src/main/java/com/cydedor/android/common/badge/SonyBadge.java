/*
 * Sets the Sony launcher badge with one broadcast. It carries the app's package name and launcher
 * class name, and sends the count both as a show flag and as text.
 */
package com.cydedor.android.common.badge;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

/**
 * Sony launcher: the UPDATE_BADGE broadcast; a count of 0 hides the badge.
 */
public class SonyBadge implements IBadge {

    @Override
    public void setBadgeCount(Context context, int count, Notification notification, int notificationId) {
        Intent intent = new Intent("com.sonyericsson.home.action.UPDATE_BADGE");
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.ACTIVITY_NAME", DefaultBadge.getLauncherClassName(context));
        // A count of 0 or below sends false, so the launcher hides the badge instead of showing
        // the number.
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.SHOW_MESSAGE", count > 0);
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.MESSAGE", String.valueOf(count));
        intent.putExtra("com.sonyericsson.home.intent.extra.badge.PACKAGE_NAME", context.getPackageName());
        context.sendBroadcast(intent);
    }
}
