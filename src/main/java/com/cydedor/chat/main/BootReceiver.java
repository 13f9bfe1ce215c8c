/*
 * On any broadcast delivered to it, logs the start-up and sets the boot traffic setting back to
 * false through AppSettings.
 */
package com.cydedor.chat.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cydedor.chat.utils.AppSettings;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("MainActivity", "启动开机...");
        AppSettings.setBootTraffic(false);
    }
}
