/*
 * Loads JSON text bundled in the app's assets and turns it into Region and WeatherData lists.
 * readAssetText supplies the string, and each parser walks a top-level JSON array, building one
 * object per element. Each method catches its own checked exception and returns whatever it has
 * built, so callers get an empty or shortened result rather than an error.
 */
package com.cydedor.chat.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.cydedor.chat.discover.weather.WeatherData;
import com.cydedor.chat.setting.Language;
import com.cydedor.chat.setting.region.Region;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AssetJsonUtil {

    public static String readAssetText(Context context, String assetPath) {

        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(assetPath)))) {
            String line;
            // readLine drops line terminators and none are added back, so lines are joined
            // directly. A missing asset or a read error yields the text read so far, which may be
            // empty.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    public static List<Region> parseRegions(String response) {
        List<Region> regions = new ArrayList<>();
        // A JSONException on any element stops the loop but keeps the elements before it. For
        // example, a bad third element returns the first two regions.
        try {
            JSONArray regionsArray = new JSONArray(response);

            int l = regionsArray.length();
            for (int i = 0; i < l; i++) {
                JSONObject regionObj = regionsArray.getJSONObject(i);
                Region region = new Region();
                region.id = regionObj.getInt("regionId");
                region.nameZh = regionObj.getString("name_chn");
                region.nameEn = regionObj.getString("name_eng");
                region.url = regionObj.getString("region_next");
                regions.add(region);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return regions;
    }

    public static ArrayList<WeatherData> parseWeatherData(String assetString) {
        ArrayList<WeatherData> list = new ArrayList<>();
        try {
            JSONArray spewsArray = new JSONArray(assetString);
            int spewsLength = spewsArray.length();
            String locale = Locale.getDefault().getLanguage();
            for (int i = 0; i < spewsLength; i++) {
                JSONObject spewsObj = spewsArray.getJSONObject(i);
                WeatherData weatherData = new WeatherData();
                weatherData.id = spewsObj.getInt("regionId");
                // Language mode DEFAULT follows the device locale: zh picks name_chn, th picks
                // name_thi, and anything else picks name_eng. CHINESE and THAILAND pick their
                // column directly, and any other mode gets name_eng.
                weatherData.seaArea = AppSettings.getLanguageMode() == Language.DEFAULT.ordinal() ?
                        (locale.equals("zh") ? spewsObj.getString("name_chn") :
                                (locale.equals("th") ? spewsObj.getString("name_thi") : spewsObj.getString("name_eng"))) :
                        (AppSettings.getLanguageMode() == Language.CHINESE.ordinal() ? spewsObj.getString("name_chn") :
                                (AppSettings.getLanguageMode() == Language.THAILAND.ordinal() ? spewsObj.getString("name_thi") : spewsObj.getString("name_eng")));
                // Going through toString lets lat and lon be either JSON numbers or numeric
                // strings. A non-numeric value raises NumberFormatException, which the
                // JSONException handler does not catch.
                weatherData.centerLatitude = Double.valueOf(spewsObj.get("lat").toString());
                weatherData.centerLongitude = Double.valueOf(spewsObj.get("lon").toString());
                list.add(weatherData);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
