package com.telravo.joe.core.view.interfaces;

import android.widget.BaseAdapter;

/**
 * 页面配置器接口
 */
public interface IPageListInit {

    /**
     * 是否第一次显示时自动加载
     */
    boolean autoLoadWhenFirstShow();

    /**
     * 是否支持缓存
     */
    boolean enableCache();

    /**
     * 获得ListAdapter
     */
    BaseAdapter getListAdapter();
}
