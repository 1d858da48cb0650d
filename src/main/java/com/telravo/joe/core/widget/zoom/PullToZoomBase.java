/*
 * Base container that lets a vertical pull at the top of a scrolling child stretch a header. The
 * constructor builds the child through createRootView and fills itself with it.
 * onInterceptTouchEvent watches each gesture and takes it over once it moves down past the touch
 * slop while isReadyForPullStart holds. onTouchEvent then turns the finger distance into a pull
 * value of zero or below, passed to pullHeaderToZoom and the listener. On release or cancel,
 * smoothScrollToTop resets the header and the listener gets onPullZoomEnd, while subclasses supply
 * the child, the header handling and the readiness test.
 */
package com.telravo.joe.core.widget.zoom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 下拉时放大头图的容器基类
 */
public abstract class PullToZoomBase<T extends View> extends LinearLayout implements IPullToZoom<T> {

    protected T mRootView;
    protected View mHeaderView;
    protected View mZoomView;
    private final int mTouchSlop;
    private boolean isZooming;
    private boolean isBeingDragged;
    private float mInitialMotionY;
    /**
     * Optional; every call on it is null-checked.
     */
    private OnPullZoomListener onPullZoomListener;

    public interface OnPullZoomListener {
        void onPullZooming(int newScrollValue);

        void onPullZoomEnd();
    }

    public PullToZoomBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // This abstract call runs inside the base constructor, before a subclass's field
        // initializers and constructor body, so implementations must not rely on subclass fields.
        mRootView = createRootView(context, attrs);
        addView(mRootView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnPullZoomListener(OnPullZoomListener onPullZoomListener) {
        this.onPullZoomListener = onPullZoomListener;
    }

    @Override
    public T getPullRootView() {
        return mRootView;
    }

    @Override
    public View getZoomView() {
        return mZoomView;
    }

    @Override
    public View getHeaderView() {
        return mHeaderView;
    }

    @Override
    public void handleStyledAttributes(TypedArray a) {
    }

    @Override
    public boolean isPullToZoomEnabled() {
        return true;
    }

    @Override
    public boolean isZooming() {
        return isZooming;
    }

    @Override
    public boolean isParallax() {
        return true;
    }

    @Override
    public boolean isHideHeader() {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Every gesture starts fresh: the start Y is recorded and any earlier drag flag is
                // cleared.
                mInitialMotionY = ev.getY();
                isBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward move larger than the system touch slop, made while the child
                // reports it is at its top, takes the gesture from the child.
                if (ev.getY() - mInitialMotionY > mTouchSlop && isReadyForPullStart()) {
                    isBeingDragged = true;
                }
                break;
        }
        return isBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (isBeingDragged) {
                    // Upward movement past the start clamps to 0 and the distance is halved; a
                    // start Y of 100 and a current Y of 300 give min(-200, 0) / 2 = -100.
                    int newScrollValue = Math.round(Math.min(mInitialMotionY - ev.getY(), 0) / 2f);
                    pullHeaderToZoom(newScrollValue);
                    isZooming = true;
                    if (onPullZoomListener != null) {
                        onPullZoomListener.onPullZooming(newScrollValue);
                    }
                }
                // Move events are claimed here even when no drag is in progress.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isBeingDragged) {
                    isBeingDragged = false;
                    // isZooming is only set by a move while dragging, so a drag released before
                    // any such move skips the reset and the end callback.
                    if (isZooming) {
                        smoothScrollToTop();
                        isZooming = false;
                        if (onPullZoomListener != null) {
                            onPullZoomListener.onPullZoomEnd();
                        }
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Receives values of 0 or below, whose magnitude is half the downward pull distance.
     */
    protected abstract void pullHeaderToZoom(int newScrollValue);

    public abstract void setHeaderView(View headerView);

    public abstract void setZoomView(View zoomView);

    protected abstract T createRootView(Context context, AttributeSet attrs);

    protected abstract void smoothScrollToTop();

    protected abstract boolean isReadyForPullStart();
}
