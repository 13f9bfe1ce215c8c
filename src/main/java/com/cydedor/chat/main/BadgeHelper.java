/*
 * Sets the launcher badge to the sum of unread conversation messages and pending new-friend
 * requests. It picks a maker-specific badge class from Build.MANUFACTURER and falls back to
 * DefaultBadge.
 */
package com.cydedor.chat.main;

import android.app.Notification;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.cydedor.android.common.badge.DefaultBadge;
import com.cydedor.android.common.badge.HuaweiBadge;
import com.cydedor.android.common.badge.IBadge;
import com.cydedor.android.common.badge.OppoBadge;
import com.cydedor.android.common.badge.SamsungBadge;
import com.cydedor.android.common.badge.SonyBadge;
import com.cydedor.android.common.badge.VivoBadge;
import com.cydedor.android.common.badge.XiaomiBadge;
import com.cydedor.chat.contact.NewFriendManager;
import com.cydedor.chat.message.ConversationManager;

public final class BadgeHelper {

    public static void updateBadge(Context context, Notification notification, int notificationId) {
        // For example, 3 unread messages plus 2 new friend requests give a badge of 5.
        int newMessageCount = ConversationManager.getInstance().getUnreadCount() + NewFriendManager.getInstance().newFriendCount;
        Log.d("Badge", "freshBadgeUnreadMsg: " + newMessageCount);
        String manufacturer = Build.MANUFACTURER;
        IBadge iBadge = null;
        // Each maker name is compared case-insensitively, so the casing of these literals does not
        // matter.
        if ("HUAWEI".equalsIgnoreCase(manufacturer)) {
            iBadge = new HuaweiBadge();
        } else if ("samsung".equalsIgnoreCase(manufacturer)) {
            iBadge = new SamsungBadge();
        } else if ("OPPO".equalsIgnoreCase(manufacturer)) {
            iBadge = new OppoBadge();
        } else if ("VIVO".equalsIgnoreCase(manufacturer)) {
            iBadge = new VivoBadge();
        } else if ("Xiaomi".equalsIgnoreCase(manufacturer)) {
            iBadge = new XiaomiBadge();
        } else if ("sony".equalsIgnoreCase(manufacturer)) {
            iBadge = new SonyBadge();
        } else if ("LG".equalsIgnoreCase(manufacturer)) {
            // This branch reuses the same badge class as the second branch rather than a class of
            // its own.
            iBadge = new SamsungBadge();
        }
        // Any unlisted manufacturer leaves iBadge null, so DefaultBadge guarantees a non-null
        // target for the call below.
        if (iBadge == null) {
            iBadge = new DefaultBadge();
        }

        iBadge.setBadgeCount(context, newMessageCount, notification, notificationId);
    }
}
