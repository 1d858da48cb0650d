/*
 * Pins down, by example, which phone numbers and passwords VerifyUtils rejects; both predicates
 * answer true for input to refuse, so assertFalse marks an accepted value.
 */
package com.telravo.joe.core.utils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The screens call isInvalidPhone/isInvalidPassword to decide whether to complain.
 */
public class VerifyUtilsTest {

    @Test
    public void mainlandMobileNumbersAreAccepted() {
        // Eleven digits beginning with 1 and then 3, 5 or 9 pass.
        assertFalse(VerifyUtils.isInvalidPhone("13800138000"));
        assertFalse(VerifyUtils.isInvalidPhone("15912345678"));
        assertFalse(VerifyUtils.isInvalidPhone("19912345678"));
    }

    @Test
    public void otherNumbersAreRejected() {
        assertTrue(VerifyUtils.isInvalidPhone(null));
        assertTrue(VerifyUtils.isInvalidPhone(""));
        // Ten and twelve digits both fail, so the length must be exactly eleven.
        assertTrue(VerifyUtils.isInvalidPhone("1380013800"));
        assertTrue(VerifyUtils.isInvalidPhone("138001380001"));
        assertTrue(VerifyUtils.isInvalidPhone("12800138000"));
        assertTrue(VerifyUtils.isInvalidPhone("23800138000"));
        assertTrue(VerifyUtils.isInvalidPhone("1380013800a"));
        // A country-code prefix fails even though the rest is a valid number.
        assertTrue(VerifyUtils.isInvalidPhone("+8613800138000"));
    }

    @Test
    public void passwordIsSixToSixteenDigitsAndLetters() {
        assertFalse(VerifyUtils.isInvalidPassword("abc123"));
        assertFalse(VerifyUtils.isInvalidPassword("abcdefgh12345678"));
        assertTrue(VerifyUtils.isInvalidPassword(""));
        assertTrue(VerifyUtils.isInvalidPassword("abc12"));
        // Seventeen characters, one past the sixteen accepted above.
        assertTrue(VerifyUtils.isInvalidPassword("abcdefgh123456789"));
        assertTrue(VerifyUtils.isInvalidPassword("abc 123"));
        // Chinese characters are refused even though the length of eight fits.
        assertTrue(VerifyUtils.isInvalidPassword("密码123456"));
    }
}
