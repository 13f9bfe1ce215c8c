/*
 * Builds the app's storage directory paths by appending a fixed folder name to the shared
 * basePath; ensureDir creates a directory and any missing parents when it does not exist.
 */
package com.cydedor.chat.main;

import java.io.File;

public final class StoragePaths {

    /**
     * Must be set before any getter is called. Names are joined with no separator, so
     * "/sdcard/app/" gives "/sdcard/app/data", while null gives "nulldata".
     */
    public static String basePath;

    static void ensureDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) dir.mkdirs();
    }

    public static String getDataDir() {
        return basePath + "data";
    }

    public static String getFileDir() {
        return basePath + "file";
    }

    public static String getTempDir() {
        return basePath + "temp";
    }

    public static String getAvatarDir() {
        return basePath + "avatar";
    }

    public static String getAvatarCompressDir() {
        return basePath + "avatar_compress";
    }

    public static String getAudioDir() {
        return basePath + "audio";
    }

    public static String getImageDir() {
        return basePath + "image";
    }

    public static String getLogDir() {
        return basePath + "log";
    }

    public static String getCrashDir() {
        return basePath + "crash";
    }

    public static String getCacheDir() {
        return basePath + "cache";
    }
}
