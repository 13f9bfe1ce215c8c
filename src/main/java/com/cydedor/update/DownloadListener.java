/*
 * Shows the update APK's download progress in notification id 1, which UpdateClickHandler builds.
 * It does this by rewriting the shared RemoteViews and posting the same notification again. On
 * completion it fills the bar, removes the notification and calls installApk; on error it removes
 * the notification and toasts the file name. The other callbacks only log.
 */
package com.cydedor.update;

import android.text.format.Formatter;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.cydedor.android.common.utils.NaviLog;

final class DownloadListener extends FileDownloadListener {

    final AppUpdateManager manager;

    DownloadListener(AppUpdateManager manager) {
        super();
        this.manager = manager;
    }

    // Progress
    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        manager.remoteViews.setTextViewText(R.id.appupdate_title,
                manager.context.getString(R.string.appupdate_title_downloading));
        manager.remoteViews.setProgressBar(R.id.appupdate_pb, totalBytes,
                soFarBytes, false);

        // Multiplying as long avoids int overflow on large files: 5,000,000 of 20,000,000 bytes
        // gives 25. A total of zero or less shows 0.
        int percent = totalBytes > 0 ? (int) (soFarBytes * 100L / totalBytes) : 0;
        String msg = String.format("%s%%(%s/%s)", percent,
                Formatter.formatFileSize(manager.context, soFarBytes),
                Formatter.formatFileSize(manager.context, totalBytes));
        manager.remoteViews.setTextViewText(R.id.appupdate_content, msg);
        manager.getNotificationManager().notify(0x1, manager.notification);
        // When the final bytes arrive, the notification is removed right after its last update.
        // The field is non-null here because getNotificationManager ran just above.
        if (soFarBytes == totalBytes) {
            manager.notificationManager.cancel(0x1);
        }
    }

    // Completed
    @Override
    protected void completed(BaseDownloadTask task) {
        int totalBytes = task.getSmallFileTotalBytes();
        NaviLog.debug("AppUpdateManager", "completed " + task + " " + totalBytes);
        manager.remoteViews.setTextViewText(R.id.appupdate_title,
                manager.context.getString(R.string.appupdate_title_downloading));
        manager.remoteViews.setProgressBar(R.id.appupdate_pb, totalBytes,
                totalBytes, false);

        // The bar and text are forced to full, since completion carries no progress numbers.
        int percent = 100;
        String msg = String.format("%s%%(%s/%s)", percent,
                Formatter.formatFileSize(manager.context, totalBytes),
                Formatter.formatFileSize(manager.context, totalBytes));
        manager.remoteViews.setTextViewText(R.id.appupdate_content, msg);
        manager.getNotificationManager().notify(0x1, manager.notification);
        // Posting and then cancelling at once leaves no notification behind before the installer
        // opens.
        manager.notificationManager.cancel(0x1);

        manager.installApk();
    }

    // Pending
    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        NaviLog.debug("AppUpdateManager", "pending " + task + " " + soFarBytes + "/" + totalBytes);
    }

    // Paused
    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        NaviLog.debug("AppUpdateManager", "paused " + task);
    }

    // Error
    @Override
    protected void error(BaseDownloadTask task, Throwable e) {
        NaviLog.debug("AppUpdateManager", "error " + task);
        manager.getNotificationManager().cancel(0x1);
        // Toasts only when a path is recorded, naming just the file part of apkPath rather than
        // the whole directory.
        if (!org.apache.commons.lang3.StringUtils.isEmpty(manager.apkPath)) {
            manager.showToast(manager.context.getString(R.string.appupdate_download_error,
                    org.apache.commons.io.FilenameUtils.getName(manager.apkPath)));
        }
    }

    // Warning
    @Override
    protected void warn(BaseDownloadTask task) {
        NaviLog.debug("AppUpdateManager", "warn " + task);
    }
}
