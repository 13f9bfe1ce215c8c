/*
 * Checks WifiChangeReceiver: a wifi connection starts the terminal query that fills Constants with
 * device id, IMEI, IMSI and manufacturer, and losing the connection drops the cached user package.
 * The receiver gets only the bare connectivity action, so the network state is set on the
 * ConnectivityManager shadow before each onReceive call.
 */
package com.cydedor.chat.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cydedor.chat.StandIn;
import com.cydedor.chat.base.Constants;
import com.cydedor.chat.setting.mypackage.PackageAlarmManager;
import com.cydedor.chat.setting.mypackage.data.UserPackageData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TerminalCheckTest {

    @Test
    public void newWifiAsksTheTerminalAndLosingItClearsThePackage() throws Exception {
        StandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The receiver is built directly with a null argument and called without being registered.
        WifiChangeReceiver receiver = new WifiChangeReceiver(null);
        receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        // the check's steps are delayed messages on its own looper: let the clock run
        StandIn.await(() -> {
            // Each poll moves the system clock 100 ms so the query's delayed messages come due;
            // the manufacturer is the field awaited.
            ShadowSystemClock.advanceBy(Duration.ofMillis(100));
            return Constants.getManufacturer() != null;
        });
        assertEquals("SAILOR Fleet One", Constants.getDeviceId());
        assertEquals("353816050012345", Constants.getImei());
        assertEquals("901112112345678", Constants.getImsi());
        assertEquals("Thrane & Thrane", Constants.getManufacturer());

        // A non-null package is set first so the disconnect's clearing can be seen.
        PackageAlarmManager.getInstance().userPackage = new UserPackageData();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // The same receiver instance, now seeing a disconnected wifi network.
        receiver.onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertNull(PackageAlarmManager.getInstance().userPackage);
    }
}
