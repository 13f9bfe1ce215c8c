/*
 * Rebuilds the weather region cache when the system locale changes, so the cache is initialised
 * again under the new locale.
 */
package com.cydedor.chat.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cydedor.chat.discover.weather.WeatherRegionCache;

/**
 * 语言改变监听类
 */
public class LocaleChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.v("TEST","mReceiver  onReceive  intent.getAction(): "+intent.getAction());
        // Any other action is only logged.
        if(intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
            Log.e("LocaleChangeReceiver", "Language change");
            WeatherRegionCache.getInstance().init(context);
        }
    }
}
