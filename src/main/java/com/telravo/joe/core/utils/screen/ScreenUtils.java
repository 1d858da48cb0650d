/*
 * Converts dp to pixels using the display density.
 */
package com.telravo.joe.core.utils.screen;

import android.content.Context;

public class ScreenUtils {

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int dpToPxInt(Context context, int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel rather than rounding down.
        return (int) (dpToPx(context, dp) + 0.5f);
    }
}
