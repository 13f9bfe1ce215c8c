/*
 * Broadcast receiver that only logs the action of each broadcast it receives, under the MainApp
 * tag.
 */
package com.cydedor.chat.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cydedor.common.log.Logger;

/**
 * 屏幕广播
 */
public class ScreenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Logger.d("MainApp", "ScreenReceiver onReceive " + action);
    }
}
