/*
 * Checks jobs the app does for the device outside any screen: manifest receivers for boot and
 * locale change, writing a crash log, the launcher badge broadcast chosen by manufacturer, and
 * NaviLog's file output. The tests share only the Robolectric application; each sets the state it
 * then reads, such as a setting, the storage state or the manufacturer.
 */
package com.cydedor.chat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.cydedor.android.common.utils.NaviLog;
import com.cydedor.chat.StandIn;
import com.cydedor.chat.contact.NewFriendManager;
import com.cydedor.chat.contact.Session;
import com.cydedor.chat.discover.weather.WeatherRegionCache;
import com.cydedor.chat.utils.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void bootAndLocaleBroadcastsReachTheManifestReceivers() throws Exception {
        // Set to true first so the assertion below shows the boot receiver turned it off.
        AppSettings.setBootTraffic(true);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        app.sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        // Broadcasts are delivered on the main looper; idling runs the receivers before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(AppSettings.isBootTraffic());
        // The locale receiver's reload of the weather region cache finishes asynchronously, so its
        // private loaded flag is polled.
        StandIn.await(() -> ReflectionHelpers.getField(WeatherRegionCache.getInstance(), "loaded"));
    }

    @Test
    public void crashLogIsWrittenIntoTheCrashFolder() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(StoragePaths.getCrashDir());
        // The count before writing lets the test see exactly one new file.
        int before = dir.list().length;
        // uncaughtException writes the log and then ends the process; the writing step alone here
        String name = ReflectionHelpers.callInstanceMethod(CrashHandler.getInstance(), "saveCrashLog",
                ReflectionHelpers.ClassParameter.from(Throwable.class, new IllegalStateException("boom", new RuntimeException("root"))));

        // saveCrashLog returns the new file's name, which is resolved inside the crash folder.
        String log = new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
        assertEquals(before + 1, dir.list().length);
        // The name is crash-, a four-digit field and five two-digit fields each after a dash, then
        // a dash, a number and .log.
        assertTrue(name.matches("crash-\\d{4}(-\\d\\d){5}-\\d+\\.log"));
        // Both the message and the cause chain's Caused by line are written.
        assertTrue(log.contains("boom") && log.contains("Caused by: java.lang.RuntimeException: root"));
    }

    @Test
    public void badgeGoesToTheLauncherOfThePhonesMaker() throws Exception {
        Session.login(Session.account("badge"));
        // updateBadge is given 1 yet badge_count ends as 3, so the number sent follows this count.
        NewFriendManager.getInstance().newFriendCount = 3;
        // Each row pairs a manufacturer string with the broadcast action expected for it; several
        // makers share one action.
        String[][] makers = {
                {"samsung", "android.intent.action.BADGE_COUNT_UPDATE"},
                {"LG", "android.intent.action.BADGE_COUNT_UPDATE"},
                {"OPPO", "com.oppo.unsettledevent"},
                {"vivo", "launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM"},
                {"Sony", "com.sonyericsson.home.action.UPDATE_BADGE"},
                {"Nokia", "android.intent.action.BADGE_COUNT_UPDATE"}};
        for (String[] maker : makers) {
            ShadowBuild.setManufacturer(maker[0]);
            BadgeHelper.updateBadge(app, null, 1);
            List<Intent> sent = shadowOf(app).getBroadcastIntents();
            // The shadow keeps every broadcast sent, so only the newest one belongs to this row.
            Intent last = sent.get(sent.size() - 1);
            // The manufacturer is the assertion message, naming the failing row.
            assertEquals(maker[0], maker[1], last.getAction());
        }
        // After the loop the newest broadcast is the last row's; its extras are checked once.
        Intent last = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(3, last.getIntExtra("badge_count", -1));
        assertEquals(PermissionActivity.class.getName(), last.getStringExtra("badge_count_class_name"));
    }

    @Test
    public void naviLogWritesIntoTheLogFolder() throws Exception {
        NaviLog.debug("DeviceJobsTest", "written to the file");

        // Log files are picked out by their navi_ prefix.
        File[] logs = new File(StoragePaths.getLogDir()).listFiles((d, n) -> n.startsWith("navi_"));
        assertTrue(logs.length > 0);
        boolean found = false;
        for (File f : logs) {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            // (?s) lets .* span newlines, so the entry may sit anywhere in a file; |= keeps a hit
            // found in an earlier file. The line needs a millisecond timestamp, a fixed prefix,
            // the tag and the message.
            found |= text.matches("(?s).*\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3} spaceon:DeviceJobsTest: written to the file.*");
        }
        assertTrue(found);
    }
}
