/*
 * Watches connectivity broadcasts for the main activity. When Wi-Fi connects on a new SSID, it
 * creates the shared FleetOneCheckManager if needed, attaches a DeviceInfoQueryListener and posts
 * message 4 to the manager's handler, so device details flow back into Constants. When Wi-Fi
 * drops, it forgets the last SSID and clears PackageAlarmManager's cached user package.
 */
package com.cydedor.chat.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.cydedor.common.log.Logger;
import com.cydedor.chat.setting.mypackage.PackageAlarmManager;
import com.cydedor.chat.telnet.FleetOneCheckManager;

final class WifiChangeReceiver extends BroadcastReceiver {

    /**
     * SSID that last started a query; null before the first connection and "" after a Wi-Fi
     * disconnect.
     */
    private String lastSsid;
    final MainActivity activity;

    WifiChangeReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkINfo = cm.getActiveNetworkInfo();
            if (networkINfo != null && networkINfo.isConnected()
                    && networkINfo.getType() == ConnectivityManager.TYPE_WIFI) {

                WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                WifiInfo info = wm.getConnectionInfo();
                // An unreadable SSID becomes "", which equals the value stored after a disconnect,
                // so that case is skipped below.
                String ssid = "";
                if (info != null && info.getSSID() != null) {
                    ssid = info.getSSID();
                }
                // Repeated broadcasts for the same network stop here, so each SSID starts one
                // query until it changes or Wi-Fi drops.
                if (ssid.equals(lastSsid)) {
                    return;
                }
                lastSsid = ssid;

                Logger.log("FleetOneCheckManager", "收到网络连接成功");

                // The shared instance is created on the first connection and reused afterwards.
                if (FleetOneCheckManager.instance == null) {
                    FleetOneCheckManager.instance = new FleetOneCheckManager();
                }
                FleetOneCheckManager checkManager = FleetOneCheckManager.instance;
                DeviceInfoQueryListener onDeviceInfoListener = new DeviceInfoQueryListener(this);
                Logger.log("FleetOneCheckManager", "checkDeviceInfo " + checkManager.getState());
                // The listener is attached before the message is posted, so results of this query
                // reach the new listener.
                checkManager.queryListener = onDeviceInfoListener;
                checkManager.handler.sendEmptyMessage(4);
            }

            // Only a Wi-Fi network reported as not connected resets state; other network types
            // reach neither branch.
            if (networkINfo != null && !networkINfo.isConnected() && networkINfo.getType() == ConnectivityManager.TYPE_WIFI) {

                lastSsid = "";

                PackageAlarmManager.getInstance().userPackage = null;
            }
        }
    }
}
