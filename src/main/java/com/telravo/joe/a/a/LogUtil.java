/*
 * Sends debug and error messages to Android's Log only when the matching static flag is set, and
 * cuts each message to at most 3000 characters first. Every flag starts false, so nothing is
 * written until a caller turns one on.
 */
package com.telravo.joe.a.a;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil
{
    public static boolean errorEnabled = false;
    
    public static boolean debugEnabled = false;

    public static boolean traceEnabled = false;

    public static boolean infoEnabled = false;

    public static boolean warnEnabled = false;

    private static String truncate(String msg)
    {
        String _msg = "";

            // A null or empty message is logged as "".
            if (TextUtils.isEmpty(msg))
            {
                return _msg;
            }
            else
            {
                // For example, a 5000-character message keeps only its first 3000 characters.
                if (msg.length() > 3000)
                {
                    _msg = msg.substring(0, 3000);
                }
                else
                {
                    _msg = msg;
                }
            }

        return _msg;
    }

    public static void debug(String tag, String msg)
    {
        if (debugEnabled)
        {
            Log.d(tag, truncate(msg));
        }
    }

    public static void error(String tag, String msg)
    {
        if (errorEnabled)
        {
            Log.e(tag, truncate(msg));
        }
    }
}
