package com.telravo.joe.core.widget.wheel;

/**
 * Implemented by values that provide their own title text.
 */
public interface IWheelTitle {
    /**
     * Title for WheelView
     */
    String title();
}
