/*
 * Callback for opening and closing a details view, each call taking an isInfront flag.
 */
package com.telravo.joe.core.view.fragment.base.good;

/**
 * @Description detail slide
 */
public interface ISlideCallback {

    void openDetails(boolean isInfront);

    void closeDetails(boolean isInfront);

}
