package com.telravo.joe.core.view.interfaces;

/**
 * getPageTitle receives the title as an argument. Each show method both shows and hides through
 * its flag.
 */
public interface IPageConfig {

    /**
     * 加载布局id
     *
     * @return int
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
     *
     * @param title String
     */
    void getPageTitle(String title);

    /**
     * 显示加载
     *@param isShow boolean
     */
    void showLoading(boolean isShow);

    /**
     * 加载错误
     *@param isShow boolean
     */
    void showLoadError(boolean isShow);

    /**
     * 加载为空
     *@param isShow boolean
     */
    void showLoadEmpty(boolean isShow);
}
