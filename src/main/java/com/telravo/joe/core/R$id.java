/*
 * Mirrors view id constants from the app module's com.telravo.joe.misshome.R.id under the core
 * package: each field takes the value of the id with the same name, so core code that reads R$id
 * gets the app's resource ids.
 */
package com.telravo.joe.core;

/**
 * Each field must keep the exact name of its source id; an id added here must also exist in the
 * app's R.id, or this class will not compile.
 */
public final class R$id {
    public static final int content = com.telravo.joe.misshome.R.id.content;
    public static final int img_back = com.telravo.joe.misshome.R.id.img_back;
    public static final int loading_empty_layout = com.telravo.joe.misshome.R.id.loading_empty_layout;
    public static final int loading_error_layout = com.telravo.joe.misshome.R.id.loading_error_layout;
    public static final int loading_layout = com.telravo.joe.misshome.R.id.loading_layout;
    public static final int order_search_chose_tv = com.telravo.joe.misshome.R.id.order_search_chose_tv;
    public static final int tab_bar_layout = com.telravo.joe.misshome.R.id.tab_bar_layout;
    public static final int title_rootview = com.telravo.joe.misshome.R.id.title_rootview;
    public static final int tv_left_title = com.telravo.joe.misshome.R.id.tv_left_title;
    public static final int tv_load_empty_tips = com.telravo.joe.misshome.R.id.tv_load_empty_tips;
    public static final int tv_load_error_tips = com.telravo.joe.misshome.R.id.tv_load_error_tips;
    public static final int tv_right_title = com.telravo.joe.misshome.R.id.tv_right_title;
    public static final int tv_title = com.telravo.joe.misshome.R.id.tv_title;
}
