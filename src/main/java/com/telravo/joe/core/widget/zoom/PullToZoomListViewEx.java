/*
 * Builds the pull-to-zoom container on a ListView whose first header is a FrameLayout holding a
 * zoom view behind a header view. A pull grows that frame's height by the pull distance over the
 * base height set through setHeaderLayoutParams, and passes the pull value to an optional
 * PullCircleView. Releasing sets the height back, and setRefreshing starts or dismisses the
 * circle's loading display.
 */
package com.telravo.joe.core.widget.zoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * 头图可下拉放大的 ListView，下拉结束时显示 PullCircleView 的加载圈
 */
public class PullToZoomListViewEx extends PullToZoomBase<ListView> {

    private final FrameLayout mHeaderContainer;
    private int mHeaderHeight;
    private PullCircleView mPullCircleView;
    private boolean mRefreshing;

    public PullToZoomListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeaderContainer = new FrameLayout(context);
        // mHeaderContainer is created here rather than in createRootView, because createRootView
        // runs from the base constructor before this field is assigned.
        mRootView.addHeaderView(mHeaderContainer);
    }

    public ListView getListView() {
        return mRootView;
    }

    public void setPullCircleView(PullCircleView pullCircleView) {
        mPullCircleView = pullCircleView;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshing = refreshing;
        if (mPullCircleView != null) {
            if (refreshing) {
                mPullCircleView.startLoading(true);
            } else {
                mPullCircleView.startDismiss();
            }
        }
    }

    public void setHeaderLayoutParams(AbsListView.LayoutParams layoutParams) {
        mHeaderContainer.setLayoutParams(layoutParams);
        // Must be called before the first pull: pullHeaderToZoom casts these params and grows the
        // frame from this height.
        mHeaderHeight = layoutParams.height;
    }

    @Override
    public void setHeaderView(View headerView) {
        if (mHeaderView != null) {
            mHeaderContainer.removeView(mHeaderView);
        }
        mHeaderView = headerView;
        mHeaderContainer.addView(headerView);
    }

    @Override
    public void setZoomView(View zoomView) {
        if (mZoomView != null) {
            mHeaderContainer.removeView(mZoomView);
        }
        mZoomView = zoomView;
        // Index 0 puts the zoom view beneath the header view in the frame's drawing order.
        mHeaderContainer.addView(zoomView, 0);
    }

    @Override
    protected ListView createRootView(Context context, AttributeSet attrs) {
        return new ListView(context);
    }

    @Override
    protected void pullHeaderToZoom(int newScrollValue) {
        AbsListView.LayoutParams params = (AbsListView.LayoutParams) mHeaderContainer.getLayoutParams();
        // A base height of 300 and a pull value of -100 give a 400 px frame.
        params.height = Math.abs(newScrollValue) + mHeaderHeight;
        mHeaderContainer.setLayoutParams(params);
        if (mPullCircleView != null) {
            mPullCircleView.setPullY(newScrollValue);
        }
    }

    @Override
    protected void smoothScrollToTop() {
        AbsListView.LayoutParams params = (AbsListView.LayoutParams) mHeaderContainer.getLayoutParams();
        // The height returns to the base in a single layout change.
        params.height = mHeaderHeight;
        mHeaderContainer.setLayoutParams(params);
    }

    @Override
    protected boolean isReadyForPullStart() {
        // True only when the list shows its first item and the header frame's top has not scrolled
        // above the list top.
        return mRootView.getFirstVisiblePosition() == 0 && mHeaderContainer.getTop() >= 0;
    }
}
