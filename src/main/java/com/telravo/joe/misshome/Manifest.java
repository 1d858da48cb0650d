/*
 * Holds one permission name as a constant, so code can refer to it without repeating the string.
 */
package com.telravo.joe.misshome;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String JPUSH_MESSAGE = "com.telravo.joe.misshome.permission.JPUSH_MESSAGE";
    }
}
