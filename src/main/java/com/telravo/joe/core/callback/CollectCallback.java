/*
 * Gets a yes/no result; CollectManager calls it for both collect and cancel requests.
 */
package com.telravo.joe.core.callback;

public interface CollectCallback {

    /**
     * true为收藏成功
     * false为收藏失败
     */
    public void returnstaus(boolean isSuccess);
    
}
