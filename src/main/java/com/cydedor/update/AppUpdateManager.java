/*
 * Runs an in-app update flow. init configures the download library, and checkNewestVersion asks
 * for storage permissions and hands off to PermissionResultConsumer, which queries the server.
 * installApk opens the package installer for the downloaded file. One lazily created instance
 * holds the state that the listener, callback and click-handler classes read and write directly:
 * context, activity, notification objects, apkPath and installPermissionRequested. The caller must
 * set the public context field before any toast, notification or install runs.
 */
package com.cydedor.update;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.net.Proxy;

public final class AppUpdateManager {

    private static AppUpdateManager instance;

    public Context context;
    /**
     * Set by PermissionResultConsumer before the server query. The update dialog is shown on it,
     * the unknown-sources settings screen starts from it, and a notification tap reopens its
     * class.
     */
    FragmentActivity activity;

    /**
     * The builder, notification and remote views are null until UpdateClickHandler builds them
     * when the user confirms an update; DownloadListener then updates them.
     */
    NotificationCompat.Builder notificationBuilder;
    Notification notification;
    RemoteViews remoteViews;

    private AppUpdateManager() {}

    public static void init(Application application) {
        // Downloader connections use 15 s timeouts and no proxy
        DownloadMgrInitialParams.InitCustomMaker initMaker = FileDownloader.setupOnApplicationOnCreate(application);
        FileDownloadUrlConnection.Configuration connectionConfig = new FileDownloadUrlConnection.Configuration();
        connectionConfig.connectTimeout(15000);
        connectionConfig.readTimeout(15000);
        connectionConfig.proxy(Proxy.NO_PROXY);
        // Every connection the downloader creates uses this configuration, so init has to run
        // before any download starts.
        initMaker.connectionCreator(new FileDownloadUrlConnection.Creator(connectionConfig));
    }

    /**
     * Creates the instance on the first call; each later call returns the same object.
     */
    public static AppUpdateManager getInstance() {
        if (instance == null) {
            instance = new AppUpdateManager();
        }
        return instance;
    }

    /**
     * Asks for storage read and write permission, then checks the server for a newer version;
     * PermissionResultConsumer goes on from there. A quiet check shows only a newer version's
     * dialog, no toast.
     */
    public void checkNewestVersion(FragmentActivity activity, boolean quiet) {
        // RxPermissions emits true only when both permissions are granted. The callback passed is
        // null, so no result reaches an outer listener from this entry point.
        new RxPermissions(activity).request("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                .subscribe(new PermissionResultConsumer(this, null, activity, quiet));
    }

    void showToast(String s) {
        Toast.makeText(context, s, Toast.LENGTH_SHORT).show();
    }

    /**
     * Cached by the first getNotificationManager call; DownloadListener reads the field directly
     * after calling the getter.
     */
    NotificationManager notificationManager;

    public int smallIcon;

    final NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /**
     * Set by UpdateClickHandler to the download target before the download starts. A non-empty
     * value means a download is running or waiting to be installed; installApk clears it.
     */
    public String apkPath;

    /**
     * -1 means the version is unknown, and PermissionResultConsumer then shows an error instead of
     * querying. Any other value is sent to the server as the current version.
     */
    public static int appVersion = -1;

    /**
     * Passed to FileProvider on API 24 and above; it must match a provider the app declares.
     */
    public String fileProviderAuthority;

    UpdateDlg.OnUpdateClickListener updateClickListener = new UpdateClickHandler(this);
    com.liulishuo.filedownloader.FileDownloadListener downloadListener = new DownloadListener(this);

    /**
     * True after the user has been sent to the unknown-sources settings, so the next granted
     * permission result retries installApk instead of checking for updates.
     */
    public boolean installPermissionRequested = false;

    public final void installApk() {
        Log.d("AppUpdateManager", "installApk: mApkPath=" + apkPath);
        if (org.apache.commons.lang3.StringUtils.isEmpty(apkPath)) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean haveInstallPermission = context.getPackageManager().canRequestPackageInstalls();
            Log.d("AppUpdateManager", "installApk: haveInstallPermission=" + haveInstallPermission);
            // Without install permission on Android 8+, the per-app settings screen is opened with
            // request code 1. The method returns with apkPath kept, so a later retry can still
            // install.
            if (!haveInstallPermission) {
                installPermissionRequested = true;
                Uri packageURI = Uri.parse("package:" + context.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                activity.startActivityForResult(intent, 1);
                return;
            }
        }

        final String authority = fileProviderAuthority;
        final File file = new File(apkPath);
        Context context = this.context;
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        Uri uri;
        // From API 24, file URIs may not be shared with other apps, so a FileProvider content URI
        // with a read grant is used. Older versions pass the plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, authority, file);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
        // Clearing the path and the flag after launch makes a repeat call do nothing, and lets the
        // next check query the server again.
        apkPath = null;
        installPermissionRequested = false;
    }

}
