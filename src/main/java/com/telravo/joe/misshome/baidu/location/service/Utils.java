/*
 * Holds string constants naming coordinate types and a shared array of five float weights; nothing
 * here computes anything.
 */
package com.telravo.joe.misshome.baidu.location.service;

public class Utils {

    public static final String CoorType_BD09LL = "bd09ll";
    public static final String CoorType_BD09MC = "bd09";
    public static final String CoorType_GCJ02 = "gcj02";
    /**
     * Public and not final, so any caller can reassign the array or change its entries.
     */
    public static float[] EARTH_WEIGHT = {0.1f, 0.2f, 0.4f, 0.6f, 0.8f};


}
