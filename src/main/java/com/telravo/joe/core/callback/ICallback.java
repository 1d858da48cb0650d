/*
 * A parameterless callback with one method, call, which returns nothing.
 */
package com.telravo.joe.core.callback;

public interface ICallback {
    public void call();
}
