/*
 * Builds a plain-text report of the app's version and of each field declared on android.os.Build,
 * one name:value pair per line. FileLogger writes this report at the head of every new log file.
 * Any failure returns an empty string rather than a partial report.
 */
package com.cydedor.android.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * 设备信息获取
 */
public final class DeviceInfo {
    public static String collectDeviceInfo(Context context) {
        StringBuilder sb = new StringBuilder();
        try {
            PackageManager pm = context.getPackageManager();
            // A missing package raises NameNotFoundException, which ends the method with an empty
            // string before any Build field is read.
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                // Produces lines such as versionName:1.0 and versionCode:3, each ending in a
                // newline.
                String versionCode = pi.versionCode + "";
                sb.append("versionName").append(":").append(versionName).append("\n");
                sb.append("versionCode").append(":").append(versionCode).append("\n");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("DeviceInfoUtils", "an error occured when collect package info", e);
            return "";
        }
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                // field.get(null) reads static fields. A null value throws at toString, and any
                // exception here discards everything collected so far.
                sb.append(field.getName()).append(":").append(field.get(null).toString()).append("\n");
            } catch (Exception e) {
                Log.e("DeviceInfoUtils", "an error occured when collect package info", e);
                return "";
            }
        }
        return sb.toString();
    }
}
