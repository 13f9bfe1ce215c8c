package com.cydedor.android.common.badge;

import android.app.Notification;
import android.content.Context;

/**
 * Shows an unread count on the app's launcher icon, in the way one launcher maker understands.
 * notification and notificationId are used only by launchers that read the count from the
 * notification; the others ignore them.
 */
public interface IBadge {

    void setBadgeCount(Context context, int count, Notification notification, int notificationId);
}
