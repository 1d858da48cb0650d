/*
 * Declares what a pull-to-zoom widget exposes: its header, zoom and root views, how it reads
 * styled attributes, and flags for hidden header, parallax, enabled state and an active zoom.
 */
package com.telravo.joe.core.widget.zoom;

import android.content.res.TypedArray;
import android.view.View;

/**
 * PullToZoom interface
 */
public interface IPullToZoom<T extends View> {

    public View getHeaderView();

    public T getPullRootView();

    public View getZoomView();

    public void handleStyledAttributes(TypedArray a);

    public boolean isHideHeader();

    public boolean isParallax();

    public boolean isPullToZoomEnabled();

    public boolean isZooming();

}
