package com.telravo.joe.core.view.staytop;

/**
 * 外部滚动监听
 *
 */

public interface OnGroupScrollListener {

    /**
     * 是否滚动结束
     *
     * @return boolean
     */
    boolean isGroupScroll();

    /**
     * 滚动监听
     *
     * @param scrollX x轴
     * @param scrollY y轴
     */
    void onScrollChanged(int scrollX, int scrollY);

}
