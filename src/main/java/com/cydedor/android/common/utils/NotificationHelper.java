/*
 * Wraps a context and, on Android O and later, registers a silent high-importance notification
 * channel as soon as it is built. It caches the NotificationManager for later calls.
 */
package com.cydedor.android.common.utils;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

@SuppressLint("ObsoleteSdkInt")
public final class NotificationHelper extends ContextWrapper {
    private NotificationManager notificationManager;
    public String channelId;
    public String channelName;

    public NotificationHelper(Context context, String channelId, String channelName) {
        super(context);
        this.channelId = channelId;
        this.channelName = channelName;
        // Channels exist only from API 26. On older versions the id and name are only stored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationChannel channel = new NotificationChannel(this.channelId, this.channelName, NotificationManager.IMPORTANCE_HIGH);
            // Clearing sound and audio attributes keeps the channel's notifications silent despite
            // their high importance.
            channel.setSound(null, null);
            getNotificationManager().createNotificationChannel(channel);
        }
    }

    public final NotificationManager getNotificationManager() {
        // Looked up on first use, which can be from the constructor, then reused.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

     public final void cancelNotification(int id) {
        getNotificationManager().cancel(id);
    }
}
