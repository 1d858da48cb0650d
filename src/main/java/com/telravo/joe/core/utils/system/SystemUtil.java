/*
 * Reads device details: the Android ID, the wlan0 MAC address from sysfs, the model name and the
 * SIM operator name. Each getter returns an empty string instead of null when the value is
 * unavailable.
 */
package com.telravo.joe.core.utils.system;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * 设备信息（请求头用）
 */
public class SystemUtil {

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getMacSerial() {
        try {
            // Reads only the first line of the sysfs address file for wlan0.
            BufferedReader reader = new BufferedReader(new FileReader("/sys/class/net/wlan0/address"));
            try {
                String line = reader.readLine();
                return line == null ? "" : line.trim();
            } finally {
                reader.close();
            }
        } catch (Exception e) {
            // Any failure, such as a missing file or denied access, gives an empty string.
            return "";
        }
    }

    public static String getPhoneType() {
        return Build.MODEL;
    }

    public static String getSimOperatorInfo(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getSimOperatorName();
        // Without a TelephonyManager or an operator name, an empty string is returned.
        return name == null ? "" : name;
    }
}
