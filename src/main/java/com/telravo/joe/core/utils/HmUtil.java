/*
 * Static helpers for the UI and the device: toasts, EventBus posts, the soft keyboard, click
 * throttling, dp-to-pixel conversion, screen size and network checks. It also holds a Luhn check
 * for card numbers, date formatting and arithmetic, Chinese numerals, a channel read from manifest
 * meta-data, and a per-install UUID kept in SharedPreferences. All methods are static and keep no
 * shared state; the throttle stores its last click time inside each listener it creates.
 */
package com.telravo.joe.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import de.greenrobot.event.EventBus;

public class HmUtil {
    /**
     * The array index is the numeral's value, covering 0 through 12.
     */
    private static final String[] CHINA_NUMBERS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二"};
    /**
     * Throttle window in milliseconds.
     */
    private static final long THROTTLE_TIME = 1000;

    public static void showTip(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void sendEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 防止重复点击：一秒内只响应第一次
     */
    public static void rxViewThrottleFirst(View view, final View.OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            // Starting at minus the window lets the first click through even when uptime is still
            // below 1000 ms.
            long mLastClickTime = -THROTTLE_TIME;

            @Override
            public void onClick(View v) {
                // uptimeMillis does not follow wall-clock changes, so changing the device time
                // cannot reopen or block the window.
                long now = SystemClock.uptimeMillis();
                // A click is accepted only if at least 1000 ms have passed since the last accepted
                // click; with clicks at 0, 400 and 1000 ms, the first and third are forwarded.
                if (now - mLastClickTime >= THROTTLE_TIME) {
                    mLastClickTime = now;
                    listener.onClick(v);
                }
            }
        });
    }

    public static void addUnderLineForTextView(TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    public static int dipToPx(Context context, int dip) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dip at density 1.5 gives
        // 4.5 + 0.5 = 5.
        return (int) (dip * getDensity(context) + 0.5f);
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean checkNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no ConnectivityManager or no active network, both checks return false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 银行卡号校验(Luhn)
     */
    public static boolean checkBankNum(String bankNum) {
        // Only 15 to 19 ASCII digits are accepted; null, spaces and dashes all give false before
        // the checksum runs.
        if (bankNum == null || !bankNum.matches("\\d{15,19}")) {
            return false;
        }
        int sum = 0;
        boolean doubleIt = false;
        // Walks from the rightmost digit and doubles every second one; a doubled value above 9
        // loses 9, so 8 becomes 16 and then 7.
        for (int i = bankNum.length() - 1; i >= 0; i--) {
            int n = bankNum.charAt(i) - '0';
            if (doubleIt) {
                n *= 2;
                if (n > 9) {
                    n -= 9;
                }
            }
            sum += n;
            doubleIt = !doubleIt;
        }
        // The number is valid when the digit sum is a multiple of 10.
        return sum % 10 == 0;
    }

    /**
     * 两个时间相差的天数
     */
    public static int compare_date(long startTime, long endTime) {
        // Uses elapsed milliseconds, not calendar dates, and truncates toward zero: 36 hours gives
        // 1, and an end before the start gives a negative count.
        return (int) ((endTime - startTime) / (24L * 60 * 60 * 1000));
    }

    public static String transferLongToDate(String format, long time) {
        // A new formatter is built on each call, using Locale.CHINA and the default time zone.
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(time));
    }

    public static String getTime(long time) {
        return transferLongToDate("yyyy-MM-dd", time);
    }

    public static String getDetailsTime(long time) {
        return transferLongToDate("yyyy-MM-dd HH:mm:ss", time);
    }

    public static String getmonthTime(long time) {
        return transferLongToDate("MM月dd日", time);
    }

    public static String getTimeAddTime(long time, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Calendar carries the day over into the next month or year, so Jan 31 plus 1 day becomes
        // Feb 1.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return getTime(calendar.getTimeInMillis());
    }

    public static String getDay(Date date) {
        return new SimpleDateFormat("dd", Locale.CHINA).format(date);
    }

    public static int getMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH counts from 0, so 1 is added to give 1 for January.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public static String numberToChinaString(int number) {
        // Values from 0 to 12 map to numerals; any other value, such as 13 or -1, comes back as
        // plain digits.
        if (number >= 0 && number < CHINA_NUMBERS.length) {
            return CHINA_NUMBERS[number];
        }
        return String.valueOf(number);
    }

    public static String getStr(Object obj) {
        return obj == null ? "" : String.valueOf(obj);
    }

    public static double sub(double v1, double v2) {
        // Going through Double.toString makes BigDecimal use the shortest decimal form, so 0.3
        // minus 0.1 gives 0.2 rather than 0.19999999999999998.
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static String getAppId(Context context) {
        return context.getPackageName();
    }

    /**
     * 渠道号(application meta-data "CHANNEL")
     */
    public static String getAppactionMetaDate(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // The meta-data value may be a String or a number, so String.valueOf is used to turn
            // either into text.
            if (metaData != null && metaData.get("CHANNEL") != null) {
                return String.valueOf(metaData.get("CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // An empty string covers a missing package, missing meta-data and a missing CHANNEL key.
        return "";
    }

    /**
     * 本机唯一标识，第一次生成后保存
     */
    public static String getSingleonUUID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("miss_home_uuid", Context.MODE_PRIVATE);
        String uuid = sp.getString("uuid", null);
        // The first call generates a random UUID and saves it, so it stays the same until the
        // app's data is cleared.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            // apply writes in the background, and later reads in this process see the new value at
            // once.
            sp.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }
}
