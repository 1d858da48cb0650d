/*
 * Holds a tab index. setTabIndex returns this, so creation and setting fit in one expression.
 */
package com.telravo.joe.core.eventbus;

public class HomeTabSwitchEvent {

    public int tabIndex;

    public HomeTabSwitchEvent setTabIndex(int index){
        this.tabIndex = index;
        return this;
    }
}
