package com.cydedor.chat.base;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.cydedor.chat.R;
import com.cydedor.chat.contact.NewFriendActivity;
import com.cydedor.chat.utils.AppSettings;

/**
 * Status-bar notices that belong to no conversation: an incoming friend request. Conversation
 * notices are posted by ConversationManager.
 */
public final class NotificationHelper {

    /**
     * User chats notify under the user id and groups under the group id plus 10000000, so a
     * negative id never meets either.
     */
    private static final int NEW_FRIEND_NOTIFICATION_ID = -1;

    private static NotificationHelper instance;

    private com.cydedor.android.common.utils.NotificationHelper channelHelper;

    private NotificationHelper() {
    }

    public static NotificationHelper getInstance() {
        if (instance == null) {
            instance = new NotificationHelper();
        }
        return instance;
    }

    /**
     * Tells the user someone asked to be a friend; tapping it opens the request list. The same
     * switches as for messages apply: notifications on, and status-bar notices on.
     */
    public final void notifyNewFriend(Context context) {
        if (!AppSettings.isNotificationEnabled() || !AppSettings.isNotificationCenterEnabled()) {
            return;
        }
        Context appContext = context.getApplicationContext();
        if (channelHelper == null) {
            channelHelper = new com.cydedor.android.common.utils.NotificationHelper(appContext, "friend", "friend channel");
        }
        Intent intent = new Intent(appContext, NewFriendActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new NotificationCompat.Builder(appContext, channelHelper.channelId)
                .setContentTitle(appContext.getString(R.string.new_friend_title))
                .setContentText(appContext.getString(R.string.agree_new_friend))
                .setSmallIcon(R.drawable.ic_launcher)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();
        channelHelper.getNotificationManager().notify(NEW_FRIEND_NOTIFICATION_ID, notification);
    }
}
