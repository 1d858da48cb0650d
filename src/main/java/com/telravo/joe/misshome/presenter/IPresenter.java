/*
 * Contract for binding a list of items of type T onto the children of a GridLayout, given a
 * Context.
 */
package com.telravo.joe.misshome.presenter;

import android.content.Context;
import android.widget.GridLayout;

import java.util.ArrayList;

public interface IPresenter<T> {
    void present(Context context, ArrayList<T> t, GridLayout view);
}
