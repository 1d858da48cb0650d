/*
 * Marks the fragment as visible to the user as soon as its view is created, unless
 * setNeedSetVisible(false) is called before that.
 */
package com.telravo.joe.core.view.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telravo.joe.core.model.ModelWrap;

public abstract class BaseListViewFragmentForAct<T extends ModelWrap> extends BaseListViewFragment<T> {
    protected boolean needSet =true;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(needSet) {
            isVisibleToUser = true;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
    /**
     * Takes effect only if called before onCreateView, and returns this so calls can be chained.
     */
    public BaseListViewFragmentForAct setNeedSetVisible(boolean needset){
        needSet = needset;
        return this;
    }

}
