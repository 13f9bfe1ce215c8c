/*
 * Converts dp to pixels using shared display metrics, which must be assigned before the first
 * dpToPx call.
 */
package com.cydedor.chat.utils;

import android.util.DisplayMetrics;

public final class DisplayUtil {
    public static DisplayMetrics displayMetrics;


    public static int dpToPx(int dp) {
        // Truncates rather than rounds: 10 dp at density 2.75 gives 27.5, returned as 27.
        return (int) (dp * displayMetrics.density);
    }
}
