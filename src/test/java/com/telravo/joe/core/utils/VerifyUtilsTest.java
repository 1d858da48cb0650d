package com.telravo.joe.core.utils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The screens call isPhone/isPassword to decide whether to complain: true means "not acceptable".
 */
public class VerifyUtilsTest {

    @Test
    public void mainlandMobileNumbersAreAccepted() {
        assertFalse(VerifyUtils.isPhone("13800138000"));
        assertFalse(VerifyUtils.isPhone("15912345678"));
        assertFalse(VerifyUtils.isPhone("19912345678"));
    }

    @Test
    public void otherNumbersAreRejected() {
        assertTrue(VerifyUtils.isPhone(null));
        assertTrue(VerifyUtils.isPhone(""));
        assertTrue(VerifyUtils.isPhone("1380013800"));
        assertTrue(VerifyUtils.isPhone("138001380001"));
        assertTrue(VerifyUtils.isPhone("12800138000"));
        assertTrue(VerifyUtils.isPhone("23800138000"));
        assertTrue(VerifyUtils.isPhone("1380013800a"));
        assertTrue(VerifyUtils.isPhone("+8613800138000"));
    }

    @Test
    public void passwordIsSixToSixteenDigitsAndLetters() {
        assertFalse(VerifyUtils.isPassword("abc123"));
        assertFalse(VerifyUtils.isPassword("abcdefgh12345678"));
        assertTrue(VerifyUtils.isPassword(""));
        assertTrue(VerifyUtils.isPassword("abc12"));
        assertTrue(VerifyUtils.isPassword("abcdefgh123456789"));
        assertTrue(VerifyUtils.isPassword("abc 123"));
        assertTrue(VerifyUtils.isPassword("密码123456"));
    }
}
