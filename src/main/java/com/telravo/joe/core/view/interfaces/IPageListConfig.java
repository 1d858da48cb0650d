package com.telravo.joe.core.view.interfaces;

import android.widget.BaseAdapter;

/**
 * 页面配置器接口
 */
public interface IPageListConfig {

    /**
     * 是否进入加载页面时自动加载
     *
     * @return 如果需要 返回true
     */
    boolean autoLoadWhenInit();

    /**
     * 是否支持缓存
     *
     * @return boolean
     */
    boolean enableCache();

    /**
     * 缓存时间
     *
     * @return long
     */
    long cacheTime();

    /**
     * 获得Adapter
     *
     * @return mAdapter
     */
    BaseAdapter getListAdapter();
}
