package com.cydedor.android.common.utils;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

public final class LocaleUtils {

    /** The locale the context's resources are shown in. */
    public static Locale getLocale(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        return context.getResources().getConfiguration().locale;
    }

    /** The device's own locale, whatever language the app has set on its resources. */
    public static Locale getSystemLocale(Context context) {
        android.content.res.Configuration config = android.content.res.Resources.getSystem().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return config.getLocales().get(0);
        }
        return config.locale;
    }
}
