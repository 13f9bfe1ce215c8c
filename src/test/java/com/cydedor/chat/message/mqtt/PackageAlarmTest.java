/*
 * Checks that a user's package alarm is filled from the fetched user package, charged per text by
 * PackageAlarmManager, and shown on MyBalanceActivity as an AffirmDlg once the remaining texts
 * reach the mark. The package fetch has to finish before any deduction, since textRemaining starts
 * from it. The manager singleton is shared by the test and the screen.
 */
package com.cydedor.chat.message.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.cydedor.chat.StandIn;
import com.cydedor.chat.setting.MyBalanceActivity;
import com.cydedor.chat.setting.mypackage.MyPackageManager;
import com.cydedor.chat.setting.mypackage.PackageAlarmManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Package alarms: filled by the package-status notice, charged by messages, shown on the top screen. */
@RunWith(RobolectricTestRunner.class)
public class PackageAlarmTest {

    /**
     * Builds a string of units times 200 'a' characters, which is charged as that many texts:
     * text(79) plus text(1) take the count from 100 to 20.
     */
    static String text(int units) {
        char[] c = new char[units * 200];
        Arrays.fill(c, 'a');
        return new String(c);
    }

    @Test
    public void theTopScreenShowsTheAlarmWhenTheTextCountCrossesItsMark() throws Exception {
        int userId = BillingSupport.userWithBasicPackage("+8613800000601");
        // what MessageMqttListener does on the package-status notice (0x15) with online status 1;
        // the notice itself needs the MQTT client that ChatService connects
        MyPackageManager.getInstance().getUserPackage(userId, false, new UserPackageCallback(MessageManager.getInstance()));
        PackageAlarmManager alarms = PackageAlarmManager.getInstance();
        StandIn.await(() -> alarms.userPackage != null);
        // A basic package starts with 100 texts.
        assertEquals(100, alarms.textRemaining);

        MyBalanceActivity top = Robolectric.buildActivity(MyBalanceActivity.class).setup().get();
        // 79 texts leave 21, one above the mark, so no dialog yet. executePendingTransactions
        // makes any committed dialog visible to findFragmentByTag.
        alarms.deductForText(text(79));
        top.getSupportFragmentManager().executePendingTransactions();
        assertNull(top.getSupportFragmentManager().findFragmentByTag("AffirmDlg"));
        alarms.deductForText(text(1));
        top.getSupportFragmentManager().executePendingTransactions();
        // One more text gives 100 - 80 = 20, which crosses the mark, and the dialog appears.
        assertEquals(20, alarms.textRemaining);
        assertNotNull(top.getSupportFragmentManager().findFragmentByTag("AffirmDlg"));
    }
}
