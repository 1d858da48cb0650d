/*
 * A mutable holder for three per-page boolean flags, read through its getters. Auto-loading on
 * first display and showing the loading layer both default to true, and caching defaults to false.
 */
package com.telravo.joe.core.view.fragment.base.config;

public class PageConfig {

    // 是否第一次显示时自动加载
    private boolean autoLoadWhenFirstDiaplay = true;
    // 是否默认显示页面加载层
    private boolean defaultShowLoading = true;
    // 是否支持Cache数据
    private boolean enableCache = false;

    public PageConfig() {
    }

    /**
     * Sets only the two display flags, so caching keeps its false default until setEnableCache is
     * called.
     */
    public PageConfig(boolean autoLoadWhenFirstDiaplay, boolean defaultShowLoading) {
        this.autoLoadWhenFirstDiaplay = autoLoadWhenFirstDiaplay;
        this.defaultShowLoading = defaultShowLoading;
    }

    public boolean isAutoLoadWhenFirstDiaplay() {
        return autoLoadWhenFirstDiaplay;
    }

    public boolean isDefaultShowLoading() {
        return defaultShowLoading;
    }

    public boolean isEnableCache() {
        return enableCache;
    }

    public void setAutoLoadWhenFirstDiaplay(boolean autoLoadWhenFirstDiaplay) {
        this.autoLoadWhenFirstDiaplay = autoLoadWhenFirstDiaplay;
    }

    public void setDefaultShowLoading(boolean defaultShowLoading) {
        this.defaultShowLoading = defaultShowLoading;
    }

    public void setEnableCache(boolean enableCache) {
        this.enableCache = enableCache;
    }
}
