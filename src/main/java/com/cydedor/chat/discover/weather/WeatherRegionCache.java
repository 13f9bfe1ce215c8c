/*
 * Holds the region list shared by the weather screens, created on the first getInstance call; init
 * keeps the context and starts a RegionLoader, and loaded stays false until that thread has stored
 * the regions.
 */
package com.cydedor.chat.discover.weather;

import android.content.Context;

import java.util.ArrayList;

public final class WeatherRegionCache {
    private static WeatherRegionCache instance;
    Context context;
    ArrayList<WeatherData> regions;
    boolean loaded = false;
    String fileName = "weather_region.json";

    public static WeatherRegionCache getInstance() {
        if (instance == null) {
            instance = new WeatherRegionCache();
        }
        return instance;
    }

    public void init(Context context){
        this.context = context;
        new RegionLoader(this).start();
    }

}
