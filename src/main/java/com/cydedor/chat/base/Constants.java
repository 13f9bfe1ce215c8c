package com.cydedor.chat.base;

import com.cydedor.common.log.Logger;

/**
 * 常量
 */
public final class Constants {

    private static final int PRIMARY_API = 1;
    private static final int SECONDARY_API = 2;
    private static final int TERTIARY_API = 3;

    public static boolean usePin = true;

    private static String imei = null;
    private static boolean satellite = false;

    private static  String imsi;
    public static int appUid;
    private static int serverType = 1;

    private static String deviceId;
    private static String manufacturer = null;
    public static String webApiUrl ;
    public static String mqttUrl;
    public static String updateApiUrl;
    public static boolean forceUpdate;


    /**
     * Separator character.
     */
    public static final CharSequence separator = "\u0001";

    public static boolean offlineMode = false;

    /** When set, the Discover screens (aquatic prices, news, weather) answer "coming soon". */
    public static boolean limitedMode = false;

    public static boolean initialized;

    public static String getApiUrlByType(final int type) {
        String result;
        switch (type) {
            case PRIMARY_API:
                result = getPrimaryApiUrl();
                break;
            case SECONDARY_API:
                result = getSecondaryApiUrl();
                break;
            case TERTIARY_API:
                result = getTertiaryApiUrl();
                break;
            default:
                result = "";
                break;
        }
        return result;
    }

    public static boolean logEnabled;

    /**
     * Where the system property "cydedor.host" is set, its value replaces the host of a server
     * address (the port and path stay); unset, the address stays as written.
     */
    public static String serverHost(String address) {
        String host = System.getProperty("cydedor.host");
        if (host == null) return address;
        return address.contains("//") ? address.replaceFirst("//[^/:]+", "//" + host) : host;
    }

    public static void initUrls() {
        usePin = false;
        serverType = 2;
        mqttUrl = serverHost("tcp://203.0.113.20:1993");
        updateApiUrl = serverHost("http://203.0.113.20:7898/%s");
        webApiUrl = getApiUrlByType(serverType);
        Logger.log("Constants", "initUrl serverType=" + serverType + ",USE_PIN=" + usePin);
        Logger.log("Constants", "initUrl MQTT_URL=" + mqttUrl);
        Logger.log("Constants", "initUrl WEB_API_URL=" + webApiUrl);
        Logger.log("Constants", "initUrl UPDATE_API_URL=" + updateApiUrl);

    }

    public static void setImei(String imei) {
        Constants.imei = imei;
    }

    public static void setSatellite(boolean satellite) {
        Constants.satellite = satellite;
    }

    public static void setImsi(String imsi) {
        Constants.imsi = imsi;
    }

    public static boolean isSatellite() {
        return satellite;
    }

    public static void markInitialized() {
        initialized = true;
    }

    public static void setDeviceId(String deviceId) {
        Constants.deviceId = deviceId;
    }

    public static int getServerType() {
        return serverType;
    }

    public static void setManufacturer(String manufacturer) {
        Constants.manufacturer = manufacturer;
    }

    public static String getPrimaryApiUrl() {
        return serverHost("http://203.0.113.10:19000/api/");
    }

    public static String getSecondaryApiUrl() {
        return serverHost("http://203.0.113.20:1994/api/");
    }

    public static String getTertiaryApiUrl() {
        return serverHost("http://203.0.113.10:29000/api/");
    }

    public static String getImei() {
        return imei;
    }

    public static String getImsi() {
        return imsi;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static String getManufacturer() {
        return manufacturer;
    }
}
