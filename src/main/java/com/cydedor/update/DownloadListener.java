package com.cydedor.update;

import android.text.format.Formatter;

import com.liulishuo.filedownloader.a_2;
import com.liulishuo.filedownloader.p;
import com.cydedor.android.common.utils.NaviLog;

final class DownloadListener extends p {

    final AppUpdateManager manager;

    DownloadListener(AppUpdateManager manager) {
        super();
        this.manager = manager;
    }

    // Progress
    @Override
    protected void a(int soFarBytes, int totalBytes) {
        manager.remoteViews.setTextViewText(R.id.appupdate_title,
                manager.context.getString(R.string.appupdate_title_downloading));
        manager.remoteViews.setProgressBar(R.id.appupdate_pb, totalBytes,
                soFarBytes, false);

        int percent = (int) (soFarBytes * 100L / totalBytes);
        String msg = String.format("%s%%(%s/%s)", percent,
                Formatter.formatFileSize(manager.context, soFarBytes),
                Formatter.formatFileSize(manager.context, totalBytes));
        manager.remoteViews.setTextViewText(R.id.appupdate_content, msg);
        manager.getNotificationManager().notify(0x1, manager.notification);
        if (soFarBytes == totalBytes) {
            manager.notificationManager.cancel(0x1);
        }
    }

    // Completed
    @Override
    protected void a(a_2 task) {
        int totalBytes = task.p();
        NaviLog.debug("AppUpdateManager", "completed " + task + " " + totalBytes);
        manager.remoteViews.setTextViewText(R.id.appupdate_title,
                manager.context.getString(R.string.appupdate_title_downloading));
        manager.remoteViews.setProgressBar(R.id.appupdate_pb, totalBytes,
                totalBytes, false);

        int percent = (int) (totalBytes * 100L / totalBytes);
        String msg = String.format("%s%%(%s/%s)", percent,
                Formatter.formatFileSize(manager.context, totalBytes),
                Formatter.formatFileSize(manager.context, totalBytes));
        manager.remoteViews.setTextViewText(R.id.appupdate_content, msg);
        manager.getNotificationManager().notify(0x1, manager.notification);
        manager.notificationManager.cancel(0x1);

        manager.installApk();
    }

    // Pending
    @Override
    protected void a(a_2 task, int soFarBytes, int totalBytes) {
        NaviLog.debug("AppUpdateManager", "pending " + task + " " + soFarBytes + "/" + totalBytes);
    }

    // Paused
    @Override
    protected void b(a_2 task) {
        NaviLog.debug("AppUpdateManager", "paused " + task);
    }

    // Error
    @Override
    protected void c(a_2 task) {
        NaviLog.debug("AppUpdateManager", "error " + task);
        manager.getNotificationManager().cancel(0x1);
        if (!org.apache.commons.lang3.d.a(manager.apkPath)) {
            manager.showToast(manager.context.getString(R.string.appupdate_download_error,
                    org.apache.commons.io.c.b(manager.apkPath)));
        }
    }

    // Warning
    @Override
    protected void d(a_2 task) {
        NaviLog.debug("AppUpdateManager", "warn " + task);
    }
}
