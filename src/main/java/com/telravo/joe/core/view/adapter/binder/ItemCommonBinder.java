/*
 * Empty abstract class with no members or behaviour.
 */
package com.telravo.joe.core.view.adapter.binder;

public abstract class ItemCommonBinder {
}
