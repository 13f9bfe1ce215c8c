/*
 * Runs when the user confirms an update in UpdateDlg. It creates the notification channel on
 * Android 8+, builds a custom-layout notification with id 1 that reopens the current activity when
 * tapped, then sets apkPath and starts FileDownloader with the manager's DownloadListener.
 * DownloadListener and installApk later read the notification, remoteViews and apkPath written
 * here, so these are set before start().
 */
package com.cydedor.update;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.app.PendingIntent;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.liulishuo.filedownloader.FileDownloader;
import com.cydedor.android.common.utils.DateUtils;
import com.cydedor.android.common.utils.NaviLog;

final class UpdateClickHandler implements UpdateDlg.OnUpdateClickListener {

    final AppUpdateManager manager;

    UpdateClickHandler(AppUpdateManager manager) {
        this.manager = manager;
    }

    @Override
    public void onUpdateClicked(AppUpdateInfo info) {
        // Channel id and name are both "AppUpdateManager". Creating an existing channel again
        // leaves its importance unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "AppUpdateManager";
            NotificationChannel channel = new NotificationChannel(channelId, channelId,
                    NotificationManager.IMPORTANCE_DEFAULT);
            manager.getNotificationManager().createNotificationChannel(channel);
        }

        // 初始化通知
        manager.notificationBuilder = new NotificationCompat.Builder(manager.context, "AppUpdateManager");
        String tipTitle = manager.context.getString(R.string.appupdate_tip_title);
        manager.notificationBuilder.setWhen(System.currentTimeMillis());
        manager.notificationBuilder.setSmallIcon(manager.smallIcon);
        Context context = manager.context;
        manager.remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.appupdate_layout_base);
        manager.remoteViews.setTextViewText(R.id.appupdate_title, tipTitle);
        manager.remoteViews.setImageViewResource(R.id.appupdate_logo, manager.smallIcon);
        manager.notificationBuilder.setContent(manager.remoteViews);
        manager.notificationBuilder.setChannelId("AppUpdateManager");
        // Keeps the frequent reposts from progress updates silent after the first alert.
        manager.notificationBuilder.setOnlyAlertOnce(true);

        // Built once; later RemoteViews changes show up because DownloadListener reposts this same
        // Notification, whose content view is that RemoteViews object.
        manager.notification = manager.notificationBuilder.build();
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching pending intent and replaces
        // its extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, manager.activity.getClass()),
                PendingIntent.FLAG_UPDATE_CURRENT);
        manager.notification.contentIntent = pendingIntent;
        manager.getNotificationManager().notify(0x1, manager.notification);

        String downloadUrl = info.downloadUrl;
        NaviLog.debug("AppUpdateManager", "downlaod url=" + downloadUrl);
        final String destPath = UpdateConfig.getDownloadDir();
        // The version plus a timestamp gives each download its own file, such as dir +
        // "/navigator-2.1.0-<timestamp>.apk".
        manager.apkPath = destPath + "/navigator-" + info.newVersion + "-" + DateUtils.getCurrentTimestamp() + ".apk";
        NaviLog.debug("AppUpdateManager", "apkpath=" + manager.apkPath);
        FileDownloader.getImpl()
                .create(downloadUrl)
                .setPath(manager.apkPath)
                .setListener(manager.downloadListener)
                .start();
    }
}
