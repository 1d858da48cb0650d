/*
 * Contract for a page: supply a layout id, set up its views, fetch data and set a title, then show
 * or hide the loading, error and empty states through separate show and hide calls.
 */
package com.telravo.joe.core.view.interfaces;

public interface IPageInit {

    /**
     * 加载布局id
     */
    int getInflateLayout();

    /**
     * 初始化View
     */
    void initView();

    /**
     * 访问数据
     */
    void accessData();

    /**
     * 页面标题
     */
    void setPageTitle(String title);

    /**
     * 显示加载
     */
    void showLoading();

    /**
     * 隐藏加载
     */
    void hideLoading();

    /**
     * 加载错误
     */
    void showLoadError();

    /**
     * 隐藏错误
     */
    void hideLoadError();

    /**
     * 加载为空
     */
    void showLoadEmpty();

    /**
     * 隐藏为空
     */
    void hideLoadEmpty();
}
