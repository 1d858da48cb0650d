/*
 * A plain state holder for paging and load status. The target page starts at 1 and the page size
 * at 20, and the next-page, loading and pull-to-refresh flags start false. PageLoadHelper
 * delegates its loading and pull-to-refresh flags here. The setters accept any value, with no
 * range check on page or size.
 */
package com.telravo.joe.core.view.helper;

/**
 * 跳页Helper
 *
 */
public class ToPageHelper {
    private int toPage = 1;
    private int pageSize = 20;
    // 是否有下一页
    private boolean hasNextPage = false;
    // 是否正在加载
    private boolean isLoading = false;
    // 是否下拉刷新
    private boolean isPullToRefresh = false;

    public int getPageSize() {
        return pageSize;
    }

    public int getToPage() {
        return toPage;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    /**
     * 是否正在加载
     *
     * @return true -正在加载，false-没有加载
     */
    public boolean isLoading() {
        return isLoading;
    }

    public boolean isPullToRefresh() {
        return isPullToRefresh;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    /**
     * 设置是加载状态
     *
     * @param isLoading true 正在加载中，false-当前结束加载状态
     */
    public void setLoading(boolean isLoading) {
        // Written by each of PageLoadHelper's load-state callbacks.
        this.isLoading = isLoading;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPullToRefresh(boolean isPullToRefresh) {
        this.isPullToRefresh = isPullToRefresh;
    }

    public void setToPage(int toPage) {
        this.toPage = toPage;
    }
}
