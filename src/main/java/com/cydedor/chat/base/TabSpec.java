/*
 * Holds the settings of one tab of a BaseTabActivity: tag, position, normal and selected icon
 * resources, label text resource and the fragment class to show.
 */
package com.cydedor.chat.base;

import android.os.Bundle;

public final class TabSpec {
    /**
     * The parent activity.
     */
    final BaseTabActivity activity;

    /* package */ String tag;

    /* package */ int position;
    /* package */ int iconRes;
    /* package */ int selectedIconRes;
    /* package */ int textRes;

    /* package */ Class<?> fragmentClass;
    /* package */ Bundle arguments;

    public TabSpec(final BaseTabActivity activity,
                   String tag,
                   int position,
                   int iconRes,
                   int selectedIconRes,
                   int textRes,
                   Class fragmentClass) {
        this.activity = activity;
        this.tag = tag;
        this.position = position;
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
        this.textRes = textRes;
        this.fragmentClass = fragmentClass;
        // Arguments always start null; package code may assign a Bundle later because the field is
        // not final.
        this.arguments = null;
    }

}
