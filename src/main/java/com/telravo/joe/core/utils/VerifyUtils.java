/*
 * Validates form input with two precompiled regular expressions, one for mainland mobile numbers
 * and one for passwords.
 */
package com.telravo.joe.core.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 输入校验：返回 true 表示输入不合法（调用处据此提示用户）
 */
public class VerifyUtils {
    /** 大陆手机号：1开头，第二位3-9，共11位 */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /** 密码：6-16位数字和字母 */
    private static final Pattern PASSWORD = Pattern.compile("^[0-9A-Za-z]{6,16}$");

    public static boolean isInvalidPhone(String phone) {
        // Null or empty input is rejected before the matcher runs, so the matcher never gets null;
        // "12345678901" fails because its second digit is 2.
        return TextUtils.isEmpty(phone) || !PHONE.matcher(phone).matches();
    }

    public static boolean isInvalidPassword(String password) {
        // A symbol or a 17th character fails, e.g. "abc12!" or a 17-digit string.
        return TextUtils.isEmpty(password) || !PASSWORD.matcher(password).matches();
    }
}
