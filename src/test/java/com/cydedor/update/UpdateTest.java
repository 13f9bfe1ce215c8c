/*
 * Exercises the app update flow against the backend's update server. A release is published with
 * backend.update.release, then a check is started from a plain FragmentActivity, the main screen
 * or the settings version row. The test then watches the resulting UpdateDlg, toasts, dialogs and
 * started intents. setUp runs before each test: it starts the backend, grants storage permissions,
 * points UpdateConfig.rootDir at external storage, reports Wi-Fi and resets the manager's apkPath.
 * Two tests build the dialog by hand or compare versions without the server.
 */
package com.cydedor.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.cydedor.android.common.utils.PackageUtils;
import com.cydedor.base.util.VersionUtils;
import com.cydedor.chat.StandIn;
import com.cydedor.chat.base.Constants;
import com.cydedor.chat.main.MainActivity;
import com.cydedor.chat.setting.SettingActivity;

import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Random;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = StandIn.start();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the app keeps its update files under /sdcard/northwind/, the external storage here
        UpdateConfig.rootDir = Environment.getExternalStorageDirectory() + "/northwind/";
        // Wi-Fi is reported as connected before every test; the forced-update test later drops it
        // with network(-1).
        network(ConnectivityManager.TYPE_WIFI);
        AppUpdateManager.getInstance().apkPath = null;
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private void network(int type) {
        // A negative type clears the active network, so the app sees no connection; any other
        // value is reported as a connected network of that type.
        NetworkInfo info = type < 0 ? null : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, true);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
    }

    private UpdateDlg checkedAndShown() throws Exception {
        // as the settings screen's version row does
        AppUpdateManager.getInstance().checkNewestVersion(activity, false);
        // The dialog is looked up by its fragment tag, and the cast below relies on that tag
        // holding an UpdateDlg.
        StandIn.await(() -> activity.getSupportFragmentManager().findFragmentByTag("UpdateDlg") != null);
        return (UpdateDlg) activity.getSupportFragmentManager().findFragmentByTag("UpdateDlg");
    }

    @Test
    public void aNewerVersionOnTheServerIsOfferedInTheUsersLanguage() throws Exception {
        // The first argument is the app's own version and the last two are the descriptions; only
        // the English one is expected, under Robolectric's default English locale.
        backend.update.release(AppUpdateManager.appVersion, "1.2.0", new byte[2048], false, "修复", "Fixes");
        UpdateDlg dlg = checkedAndShown();
        // Only a prefix is compared, so the text after the opening parenthesis is not pinned.
        assertTrue(dlg.versionView.getText().toString().startsWith("Version 1.2.0 (2"));
        assertEquals("What's new: Fixes", dlg.descView.getText().toString());
        // Cancel is visible for this release, in contrast with the forced dialog later, where it
        // is INVISIBLE.
        assertEquals(View.VISIBLE, dlg.cancelButton.getVisibility());
    }

    @Test
    public void theStartChecksQuietly() throws Exception {
        StandIn.login("+8613800001801");
        // The released version equals the installed one, so the check finds nothing new.
        backend.update.release(AppUpdateManager.appVersion, PackageUtils.getVersionName(app), new byte[1024], false, "", "");
        // the start checks a second after the main screen opens
        Robolectric.buildActivity(MainActivity.class).setup();
        // Advancing the main looper's clock by one second is what lets the delayed check run here.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The stored last-check time shows that the check ran; the missing toast then shows it
        // stayed silent.
        StandIn.await(() -> UpdateConfig.preferences.contains("key_last_app_update_time"));
        assertFalse(ShadowToast.showedToast(app.getString(R.string.appupdate_no_update)));
    }

    @Test
    public void theSettingsVersionRowShowsProgressThenTheLatestVersion() throws Exception {
        StandIn.login("+8613800001802");
        backend.update.release(AppUpdateManager.appVersion, PackageUtils.getVersionName(app), new byte[1024], false, "", "");
        String latest = app.getString(R.string.appupdate_no_update);
        // confirmed in the data-cost prompt
        Constants.setSatellite(true);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The version row's click first shows a prompt whose OK button starts the check.
        setting.findViewById(com.cydedor.chat.R.id.versionLayoutId).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.cydedor.chat.R.id.ok).performClick();
        android.app.Dialog progress = ShadowDialog.getLatestDialog();
        // While the check runs, the latest dialog is a showing ProgressDialog.
        assertTrue(progress instanceof android.app.ProgressDialog && progress.isShowing());
        StandIn.await(() -> ShadowToast.showedToast(latest));
        // By the time the no-update toast appears, the progress dialog is no longer showing.
        assertFalse(progress.isShowing());
    }

    @Test
    public void confirmDownloadsTheApkAndInstallsItThroughTheFileProvider() throws Exception {
        byte[] apk = new byte[100 * 1024];
        new Random(5).nextBytes(apk);
        backend.update.release(AppUpdateManager.appVersion, "1.3.0", apk, false, "", "");
        // With Robolectric's 4096-byte blocks, 1000 available blocks report about 4 MB free on
        // external storage, well above the 102,400-byte APK.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        // Robolectric connects no service by itself: FileDownloader's is bound as Android would
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        // Binding FileDownloadService.SeparateProcessService then returns the binder of this
        // service, created in the test's own process.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), service.onBind(new Intent()));
        UpdateDlg dlg = checkedAndShown();

        dlg.confirmButton.performClick();
        // FileDownloader hands its callbacks to the main thread in 10 ms batches: let time pass
        StandIn.await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return shadowOf(activity).peekNextStartedActivityForResult() != null;
        });
        // the platform asks the user to allow installs from this app first
        org.robolectric.shadows.ShadowActivity.IntentForResult allow = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, allow.intent.getAction());
        assertEquals(1, allow.requestCode);
        // allowed: SettingActivity.onActivityResult (request 1, RESULT_OK) installs the waiting APK
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // The manager records that it asked for the permission.
        assertTrue(AppUpdateManager.getInstance().installPermissionRequested);
        // The test calls installApk itself rather than delivering a result to an activity.
        AppUpdateManager.getInstance().installApk();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK goes out as a content URI under the app's file-provider authority. Its last path
        // segment names the file in UpdateConfig.getDownloadDir(), whose bytes must equal the
        // released APK.
        assertEquals("com.cydedor.chat.fileprovider", install.getData().getAuthority());
        File saved = new File(UpdateConfig.getDownloadDir(), install.getData().getLastPathSegment());
        assertArrayEquals(apk, java.nio.file.Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void aForcedUpdateHasNoCancelAndWithoutNetworkTheDialogStays() throws Exception {
        AppUpdateInfo info = new AppUpdateInfo();
        info.newVersion = "2.0";
        info.forceUpdate = true;
        info.updateDescEng = "Must have";
        UpdateDlg dlg = new UpdateDlg();
        Bundle args = new Bundle();
        args.putSerializable("key_data", info);
        // The dialog reads its AppUpdateInfo from the "key_data" argument.
        // executePendingTransactions then creates its views at once, so the fields below are set.
        dlg.setArguments(args);
        dlg.show(activity.getSupportFragmentManager(), "UpdateDlg");
        activity.getSupportFragmentManager().executePendingTransactions();
        // INVISIBLE hides cancel while keeping its space in the layout, and the dialog cannot be
        // cancelled.
        assertEquals(View.INVISIBLE, dlg.cancelButton.getVisibility());
        assertFalse(dlg.isCancelable());

        network(-1);
        // Without a network, confirm only shows the no-network toast, and the dialog stays up.
        dlg.confirmButton.performClick();
        assertEquals(app.getString(R.string.appupdate_no_network), ShadowToast.getTextOfLatestToast());
        assertTrue(dlg.getDialog().isShowing());
    }

    @Test
    public void versionsCompareByNumberPartByPart() {
        // 1.10.0 beats 1.9.9, so parts compare as numbers, not as text.
        assertTrue(number("1.10.0") > number("1.9.9"));
        // A higher first part wins however large the later parts are.
        assertTrue(number("2.0") > number("1.99.99.99"));
        // A missing trailing part counts as zero.
        assertEquals(number("1.2"), number("1.2.0"));
        // A leading v and a -beta suffix are dropped before the conversion.
        assertEquals(number("1.2.3"), number("v1.2.3-beta"));
        // A long eight-digit third part still ranks below a higher second part, so it does not
        // spill into the part before it.
        assertTrue(number("1.1") > number("1.0.20240101"));
    }

    private static long number(String version) {
        // normalize runs before toNumber, so the comparisons above go through both.
        return VersionUtils.toNumber(VersionUtils.normalize(version));
    }
}
