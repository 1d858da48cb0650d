/*
 * Contract for page loading: getLoadTask builds the Observable and getLoadTaskListener its
 * Subscriber, both told whether this is a pull-to-refresh. fetchData is the single entry point,
 * and completeLoad, loadEmpty or loadError end the load.
 */
package com.telravo.joe.core.view.fragment.base;

import com.telravo.joe.core.view.fragment.base.config.PageConfig;

import rx.Observable;
import rx.Subscriber;

/**
 * 页面加载的所涉及的接口定义
 */
public interface PageLoader {

    void pullStartLoad();

    /**
     * 加载唯一入口
     */
    void fetchData();

    /**
     * 创建加载任务
     * @param pullToRefresh 是否是下拉刷新
     * @return {@link Observable}.
     */
    Observable getLoadTask(boolean pullToRefresh);
    Subscriber getLoadTaskListener(boolean pullToRefresh);

    void cancelLoad();

    void restartLoad();

    void startLoad();

    void startLoadWithoutLoading();

    /**
     * 加载完成之后的清理工作
     */
    void completeLoad();

    boolean enableCache();

    void loadEmpty();

    void loadError(String error);

    PageConfig getPageConfig();

    void initView();

    int getInflateLayout();


}
