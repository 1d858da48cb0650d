package com.telravo.joe.core.view.staytop;

/**
 * 处理内部的滚动是否结束
 *
 */
public interface OnChildScrollListener {

    /**
     * 是否滚动结束
     *
     * @return true 处理滚动
     * false 不处理触摸事件
     */
    boolean isChildScroll();

}
