package com.cydedor.android.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageUtils {

    /** The versionName of this app's package, or "" when the package manager cannot tell. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
