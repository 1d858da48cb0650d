/*
 * Adds or subtracts two doubles through BigDecimal built from their decimal text, so 0.1 plus 0.2
 * gives 0.3 exactly.
 */
package com.telravo.joe.core.utils;

import java.math.BigDecimal;

/**
 * 金额计算，避免 double 精度误差
 */
public class NumCalcUtil {
    public static final int ADD = 1;
    public static final int SUB = 2;

    public static double calc(double a, double b, int op) {
        BigDecimal b1 = new BigDecimal(Double.toString(a));
        BigDecimal b2 = new BigDecimal(Double.toString(b));
        // Any op code other than SUB, including unknown ones, adds.
        if (op == SUB) {
            return b1.subtract(b2).doubleValue();
        }
        return b1.add(b2).doubleValue();
    }
}
