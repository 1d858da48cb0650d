/*
 * Writes one int under the given key to a private preferences file; apply saves it asynchronously.
 */
package com.telravo.joe.core.utils;

import android.content.Context;

public class PreferenceUtil {
    private static final String PREFERENCE_NAME = "miss_home_preference";

    public static void setPreference(Context context, String key, int value) {
        context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
