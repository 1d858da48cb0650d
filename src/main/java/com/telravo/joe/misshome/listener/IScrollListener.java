/*
 * Callback receiving an alpha value together with the current vertical scroll offset.
 */
package com.telravo.joe.misshome.listener;

public interface IScrollListener {
    void onScroll(float alpha, float scrollY);
}
