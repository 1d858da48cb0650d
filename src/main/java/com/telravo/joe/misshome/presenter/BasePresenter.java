/*
 * Abstract base that adds nothing to IPresenter, so each subclass still implements present itself.
 */
package com.telravo.joe.misshome.presenter;

public abstract class BasePresenter<T> implements IPresenter<T> {

}
