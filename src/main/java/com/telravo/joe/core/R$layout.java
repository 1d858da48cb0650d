/*
 * Mirrors three layout resource ids from the app module's R.layout under the core package, each
 * under the same name.
 */
package com.telravo.joe.core;

public final class R$layout {
    public static final int base_activity_layout = com.telravo.joe.misshome.R.layout.base_activity_layout;
    public static final int base_fragment_layout = com.telravo.joe.misshome.R.layout.base_fragment_layout;
    public static final int base_list_activity_layout = com.telravo.joe.misshome.R.layout.base_list_activity_layout;
}
