/*
 * Tells an OPPO launcher the unread count with one broadcast. It needs no launcher class name and
 * does not use the notification arguments.
 */
package com.cydedor.android.common.badge;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

/**
 * OPPO launcher: the unsettled-event broadcast.
 */
public class OppoBadge implements IBadge {

    @Override
    public void setBadgeCount(Context context, int count, Notification notification, int notificationId) {
        Intent intent = new Intent("com.oppo.unsettledevent");
        intent.putExtra("pakeageName", context.getPackageName());
        intent.putExtra("number", count);
        // The same count is sent under both number and upgradeNumber.
        intent.putExtra("upgradeNumber", count);
        context.sendBroadcast(intent);
    }
}
