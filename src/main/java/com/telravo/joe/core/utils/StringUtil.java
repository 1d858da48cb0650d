/*
 * String helpers: concatenation that skips nulls, null-to-empty conversion, distance text in
 * metres or kilometres, and Gson parsing that returns null on failure.
 */
package com.telravo.joe.core.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

public class StringUtil {

    public static String appendAll(Object... objects) {
        StringBuilder builder = new StringBuilder();
        for (Object obj : objects) {
            // Null arguments are skipped, not written out as the text "null".
            if (obj != null) {
                builder.append(obj);
            }
        }
        return builder.toString();
    }

    public static String unNullStr(String str) {
        return str == null ? "" : str;
    }

    /**
     * 距离(米)显示为 "500m" 或 "1.2km"
     */
    public static String formatAddress(String distance) {
        if (TextUtils.isEmpty(distance)) {
            return "";
        }
        try {
            double meters = Double.parseDouble(distance);
            // Below 1000 the metres are truncated, so 850.7 gives "850m"; from 1000 up, 1234 gives
            // "1.2km".
            if (meters < 1000) {
                return (int) meters + "m";
            }
            return String.format("%.1fkm", meters / 1000);
        } catch (NumberFormatException e) {
            // Text that is not a number comes back unchanged.
            return distance;
        }
    }

    public static String formatshopAddress(String distance) {
        String text = formatAddress(distance);
        return TextUtils.isEmpty(text) ? "" : "距您" + text;
    }

    public static <T> T parseGson(String json, Class<T> cls) {
        try {
            return new Gson().fromJson(json, cls);
        } catch (Exception e) {
            // Any parse error, including malformed JSON, returns null, so callers must check for
            // null.
            return null;
        }
    }
}
