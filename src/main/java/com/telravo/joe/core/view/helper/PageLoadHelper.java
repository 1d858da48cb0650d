/*
 * Drives the loading, error and empty layers of a page's root view from load-state callbacks, and
 * copies the loading flag into a ToPageHelper. attachTo must run first: it stores the root, looks
 * the three layers up by id and wires the two tip TextViews. A tap on a tip runs the overridable
 * hook and then the external OnLoadListener's onLoadRestart. Each OnLoadListener method toggles
 * layer visibility and the shared loading flag. When no loading layout was found, the visibility
 * calls do nothing, but the flag still changes.
 */
package com.telravo.joe.core.view.helper;

import android.view.View;
import android.widget.TextView;

import com.telravo.joe.misshome.R;
import com.telravo.joe.core.view.listener.OnLoadListener;

/**
 * 页面加载帮助类
 * - 拥有对应的加载View层（一般为Fragment,Activity复用）
 *
 */
public class PageLoadHelper implements OnLoadListener {

    private View mRootView;

    // 页面加载中View
    private View loadingLayout;
    // 页面加载错误View
    private View loadErrorLayout;
    // 无数据提示View
    private View loadEmptyLayout;

    // 加载内容错误提示TextView
    protected TextView mErrorTipTv;
    // 无数据Tip TextView
    protected TextView mEmptyTipTv;

    /**
     * External listener asked to restart after an error or empty tip is tapped; it may stay null,
     * and then a tap only runs the hook.
     */
    OnLoadListener onLoadListener;

    /**
     * Holds the loading and pull-to-refresh flags that isLoading, setLoading and the related
     * methods delegate to; each constructor installs a new one, and setToPageHelper can replace
     * it.
     */
    private ToPageHelper mToPageHelper;

    public PageLoadHelper() {
        setToPageHelper(new ToPageHelper());
    }

    /**
     * Storing the root here does not look up the layers, so attachTo must still be called to wire
     * them.
     */
    public PageLoadHelper(View rootView) {
        this.mRootView = rootView;
        setToPageHelper(new ToPageHelper());
    }

    private void initView() {
        loadingLayout = mRootView.findViewById(R.id.loading_layout);
        loadErrorLayout = mRootView.findViewById(R.id.loading_error_layout);
        loadEmptyLayout = mRootView.findViewById(R.id.loading_empty_layout);

        if (loadingLayout != null) {
            // Giving the loading layer a click listener makes it consume taps while it is visible.
            loadingLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 设置点击不响应
                }
            });

            if (loadErrorLayout.findViewById(R.id.tv_load_error_tips) != null) {
                mErrorTipTv = (TextView) loadErrorLayout.findViewById(R.id.tv_load_error_tips);
                mErrorTipTv.setText(getLoadErrorTip());
                mErrorTipTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The subclass hook runs before the listener, so subclass work happens
                        // before loading is restarted.
                        onErrorTipClick();
                        if (onLoadListener != null) {
                            onLoadListener.onLoadRestart();
                        }
                    }
                });
            }

            if (loadEmptyLayout.findViewById(R.id.tv_load_empty_tips) != null) {
                mEmptyTipTv = (TextView) loadEmptyLayout.findViewById(R.id.tv_load_empty_tips);
                mEmptyTipTv.setText(getLoadEmptyTip());
                mEmptyTipTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onEmptyTipClick();
                        if (onLoadListener != null) {
                            onLoadListener.onLoadRestart();
                        }
                    }
                });
            }
        }
    }

    /**
     * 显示或隐藏空数据提示层
     *
     * @param isShow true 显示，false 隐藏
     */
    private void showEmpty(boolean isShow) {
        if (loadingLayout != null)
            loadEmptyLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示加载错误提示
     *
     * @param isShow true 显示，false 隐藏
     */
    private void showError(boolean isShow) {
        if (loadingLayout != null)
            loadErrorLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void attachTo(View rootView) {
        this.mRootView = rootView;
        initView();
    }

    /**
     * Subclasses override these two to change the tip text, which is only read when initView sets
     * it during attachTo.
     */
    protected String getLoadEmptyTip() {
        return "暂无数据";
    }

    protected String getLoadErrorTip() {
        return "网络加载失败";
    }

    public ToPageHelper getToPageHelper() {
        return mToPageHelper;
    }

    /**
     * 隐藏加载进度条
     */
    public void hideLoadingProgressBar() {
        showLoading(false);
    }

    public boolean isLoading() {
        return mToPageHelper.isLoading();
    }

    public boolean isPullToRefresh() {
        return mToPageHelper.isPullToRefresh();
    }

    protected void onEmptyTipClick() {

    }

    protected void onErrorTipClick() {

    }

    /**
     * 隐藏加载动画和空数据层
     */
    public void onHideAllLoadView() {
        // Unlike onLoadComplete, this leaves the error layer as it is.
        showLoading(false);
        showEmpty(false);
        setLoading(false);
    }

    @Override
    public void onLoadComplete() {
        showLoading(false);
        showEmpty(false);
        showError(false);
        setLoading(false);
    }

    @Override
    public void onLoadEmpty() {
        showLoading(false);
        showEmpty(true);
        setLoading(false);
    }

    /**
     * 清空数据，也不显示空提示
     */
    public void onLoadEmptyWithOutEmpty() {
        showLoading(false);
        showEmpty(false);
        setLoading(false);
    }

    @Override
    public void onLoadError(String msg) {
        showLoading(false);
        showError(true);
        setLoading(false);
    }

    @Override
    public void onLoadRestart() {
        // Besides what onLoadStart does, this also hides any empty or error layer left by an
        // earlier result.
        setLoading(true);
        showLoading(true);
        showEmpty(false);
        showError(false);
    }

    @Override
    public void onLoadStart() {
        // Leaves the empty and error layers unchanged; onLoadRestart clears them as well.
        setLoading(true);
        showLoading(true);
    }

    @Override
    public void onLoadWhitoutLoading() {
        // Marks the page as loading without touching any layer.
        setLoading(true);
    }

    public void setLoading(boolean isLoading) {
        mToPageHelper.setLoading(isLoading);
    }

    public void setOnLoadListener(OnLoadListener listener) {
        this.onLoadListener = listener;
    }

    public void setPullToRefresh(boolean isPullToRefresh) {
        mToPageHelper.setPullToRefresh(isPullToRefresh);
    }

    public void setToPageHelper(ToPageHelper toPageHelper) {
        this.mToPageHelper = toPageHelper;
    }

    /**
     * Package-private, and does nothing when initView found no loading layout.
     */
    void showLoading(boolean isShow) {
        if (loadingLayout != null)
            loadingLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示加载进度条
     */
    public void showLoadingProgressBar() {
        showLoading(true);
    }
}
