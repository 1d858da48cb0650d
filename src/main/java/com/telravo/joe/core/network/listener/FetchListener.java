/*
 * Callback pair FetchUtil uses to deliver a fetched result or an error message.
 */
package com.telravo.joe.core.network.listener;

public interface FetchListener<T> {
    void onComplete(T data);
    void onError(String msg);
}
