package com.telravo.joe.core.view.listener;

/**
 * 页面加载监听
 * - 具体层定义掉用时机及传参
 *
 */
public interface OnLoadListener {

    // 加载开始
    void onLoadStart();

    // 不需要显示UI Loading层
    void onLoadWhitoutLoading();

    // 加载完成
    void onLoadComplete();

    /**
     * 加载错误时调用
     *
     * @param error error message
     */
    void onLoadError(String error);

    /**
     * 加载为空
     */
    void onLoadEmpty();

    /**
     * 重新加载
     */
    void onLoadRestart();
}
