package com.cydedor.chat.base;

import android.os.Bundle;

public final class TabSpec {
    /**
     * The parent activity.
     */
    final BaseTabActivity activity;

    /* package */ String tag;

    /* package */ int iconRes;
    /* package */ int colorRes;
    /* package */ int titleRes;
    /* package */ int textRes;

    /* package */ Class<?> fragmentClass;
    /* package */ Bundle arguments;

    public TabSpec(final BaseTabActivity activity,
                   String tag,
                   int textRes,
                   int colorRes,
                   int iconRes,
                   int titleRes,
                   Class fragmentClass) {
        this.activity = activity;
        this.tag = tag;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
        this.textRes = textRes;
        this.fragmentClass = fragmentClass;
        this.arguments = null;
    }

}
