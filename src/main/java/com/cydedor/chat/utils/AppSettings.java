/*
 * Caches settings in static fields and writes each change straight through to SharedPreferences.
 * Two stores are used: an account-wide file loaded by initAccountPrefs, and a per-user file loaded
 * by initUserPrefs. Each persisting setter updates its field and then commits to the store its key
 * belongs to, so calling it before that store is opened throws a NullPointerException. The fish
 * area, weather area and last count have no cached field and are read from the store on every
 * call. mode and limit live only in memory.
 */
package com.cydedor.chat.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppSettings {
    private static int languageMode;
    /**
     * -1 until initAccountPrefs or setAccountId runs; initAccountPrefs also falls back to -1 when
     * no id is stored.
     */
    private static int accountId = -1;
    private static String recentAccount;
    private static String countryCode;
    private static boolean notificationEnabled = true;
    private static boolean notificationCenterEnabled = true;
    private static boolean notificationSound = true;
    private static boolean notificationVibrate = true;
    private static boolean bootTraffic;
    private static long lastNormalTraffic;
    private static long lastSatTraffic;
    private static long lastTrafficCross;
    private static byte mode;
    private static byte limit = 127;
    private static boolean imageQualitySet;
    private static long imgQualitySize;
    /**
     * Account-wide store, opened by initAccountPrefs; it backs the account id, language, country
     * code, recent account and traffic values.
     */
    private static SharedPreferences accountPrefs;
    /**
     * Per-user store, opened by initUserPrefs; it backs notifications, image quality, weather
     * area, fish area and last count.
     */
    private static SharedPreferences userPrefs;
    private static int lastCount;

    public static int getLanguageMode() {
        return languageMode;
    }

    /**
     * Not persisted; initUserPrefs resets mode to 0 each time it runs.
     */
    public static void setMode(byte m) {
        mode = m;
    }

    public static void setLanguageMode(int m) {
        languageMode = m;
        saveInt("KEY_MULTI_LANGUAGE", m, accountPrefs);
    }

    /**
     * Not persisted, so the value lasts only until the process ends, and the next process starts
     * again at 127.
     */
    public static void setLimit(byte l) {
        limit = l;
    }

    /**
     * The package state last sent by the server (1 asks for a recharge), 127 until one arrives.
     */
    public static byte getLimit() {
        return limit;
    }

    public static void setLastNormalTraffic(long time) {
        lastNormalTraffic = time;
        saveLong("last_nor_tra", lastNormalTraffic, accountPrefs);
    }

    public static void setLastSatTraffic(long time) {
        lastSatTraffic = time;
        saveLong("last_sat_tra", lastSatTraffic, accountPrefs);
    }

    public static void setLastTrafficCross(long time) {
        lastTrafficCross = time;
        saveLong("last_traffic_cross", lastTrafficCross, accountPrefs);
    }

    public static String getCountryCode() {
        return countryCode;
    }

    public static void setWeatherAreaId(int areaId) {
        saveInt("KEY_WEATHER_AREA_ID", areaId, userPrefs);
    }

    public static void setFishArea(int id) {
        saveInt("KEY_FISH_AREA", id, userPrefs);
    }

    public static void setCountryCode(String code) {
        countryCode = code;
        saveString("KEY_COUNTRY_CODE", countryCode, accountPrefs);
    }

    public static int getFishArea() {
        return userPrefs.getInt("KEY_FISH_AREA", 1);
    }

    public static void setRecentAccount(String account) {
        recentAccount = account;
        saveString("ACCOUNT_RECENT", account, accountPrefs);
    }

    /**
     * commit writes synchronously, so the calling thread waits for the disk write; its boolean
     * result is ignored here and in the other save helpers.
     */
    private static void saveInt(String key, int value, SharedPreferences prefs) {
        SharedPreferences.Editor e = prefs.edit();
        e.putInt(key, value);
        e.commit();
    }

    private static void saveLong(String key, long value, SharedPreferences prefs) {
        SharedPreferences.Editor e = prefs.edit();
        e.putLong(key, value);
        e.commit();
    }

    private static void saveString(String key, String value, SharedPreferences prefs) {
        SharedPreferences.Editor e = prefs.edit();
        e.putString(key, value);
        e.commit();
    }

    private static void saveBoolean(String key, boolean value, SharedPreferences prefs) {
        SharedPreferences.Editor e = prefs.edit();
        e.putBoolean(key, value);
        e.commit();
    }

    public static boolean isNotificationEnabled() {
        return notificationEnabled;
    }

    public static void setNotificationEnabled(boolean b) {
        notificationEnabled = b;
        saveBoolean("KEY_NOTIFICATION", notificationEnabled, userPrefs);
    }

    public static boolean isNotificationCenterEnabled() {
        return notificationCenterEnabled;
    }

    public static void setNotificationCenterEnabled(boolean b) {
        notificationCenterEnabled = b;
        saveBoolean("KEY_NOTIFICATION_CENTER", notificationCenterEnabled, userPrefs);
    }

    public static boolean isNotificationSound() {
        return notificationSound;
    }

    public static void setNotificationSound(boolean b) {
        notificationSound = b;
        saveBoolean("KEY_NOTIFICATION_SOUND", notificationSound, userPrefs);
    }

    public static boolean isNotificationVibrate() {
        return notificationVibrate;
    }

    public static void setNotificationVibrate(boolean b) {
        notificationVibrate = b;
        saveBoolean("KEY_NOTIFICATION_VIBRATE", notificationVibrate, userPrefs);
    }

    public static boolean isBootTraffic() {
        return bootTraffic;
    }

    public static void setBootTraffic(boolean b) {
        bootTraffic = b;
        saveBoolean("key_boot_traffic", bootTraffic, accountPrefs);
    }

    /**
     * Read from the user store on each call, with 429 returned when this user has stored no area.
     */
    public static int getWeatherAreaId() {
        return userPrefs.getInt("KEY_WEATHER_AREA_ID", 429);
    }

    public static long getLastNormalTraffic() {
        return lastNormalTraffic;
    }

    public static long getLastSatTraffic() {
        return lastSatTraffic;
    }

    public static long getLastTrafficCross() {
        return lastTrafficCross;
    }

    public static byte getMode() {
        return mode;
    }

    public static String getRecentAccount() {
        return recentAccount;
    }

    public static int getAccountId() {
        return accountId;
    }

    public static boolean isImageQualitySet() {
        return imageQualitySet;
    }

    public static void markImageQualitySet() {
        imageQualitySet = true;
        saveBoolean("key_is_set_img_quality", imageQualitySet, userPrefs);
    }

    public static long getImgQualitySize() {
        return imgQualitySize;
    }

    public static void setImgQualitySize(long imgQualitySize) {
        AppSettings.imgQualitySize = imgQualitySize;
        saveLong("key_img_quality", imgQualitySize, userPrefs);
    }

    /**
     * Read from the user store with a default of 1.
     */
    public static int getLastCount() {
        return userPrefs.getInt("key_last_count", 1);
    }

    public static void setAccountId(int accId) {
        accountId = accId;
        saveInt("ACCOUNT_ID", accountId, accountPrefs);
    }

    /**
     * Loads every account-wide field from the shared file and must run before any setter that
     * writes to accountPrefs. The string fields default to "" rather than null, and calling this
     * again reloads the fields from disk.
     */
    public static void initAccountPrefs(Context context) {
        accountPrefs = context.getSharedPreferences("HiChatAndroid", Context.MODE_PRIVATE);
        accountId = accountPrefs.getInt("ACCOUNT_ID", -1);
        languageMode = accountPrefs.getInt("KEY_MULTI_LANGUAGE", 0);
        recentAccount = accountPrefs.getString("ACCOUNT_RECENT", "");
        countryCode = accountPrefs.getString("KEY_COUNTRY_CODE", "");
        bootTraffic = accountPrefs.getBoolean("key_boot_traffic", false);
        lastNormalTraffic = accountPrefs.getLong("last_nor_tra", 0);
        lastSatTraffic = accountPrefs.getLong("last_sat_tra", 0);
        lastTrafficCross = accountPrefs.getLong("last_traffic_cross", 0);
    }

    /**
     * Opens one user's store; for example, userId 42 opens the file "42_HiChatAndroid". Calling it
     * again for another user replaces userPrefs and reloads the notification and image-quality
     * fields. The image size defaults to 100 * 1024 = 102400 when nothing is stored.
     */
    public static void initUserPrefs(Context context, int userId) {
        userPrefs = context.getSharedPreferences(userId + "_HiChatAndroid", Context.MODE_PRIVATE);
        notificationEnabled = userPrefs.getBoolean("KEY_NOTIFICATION", true);
        notificationCenterEnabled = userPrefs.getBoolean("KEY_NOTIFICATION_CENTER", true);
        notificationSound = userPrefs.getBoolean("KEY_NOTIFICATION_SOUND", true);
        notificationVibrate = userPrefs.getBoolean("KEY_NOTIFICATION_VIBRATE", true);
        mode = 0;
        imgQualitySize = userPrefs.getLong("key_img_quality", 100 * 1024);
        imageQualitySet = userPrefs.getBoolean("key_is_set_img_quality", false);
    }
}
