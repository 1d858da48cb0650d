/*
 * Binds GoodParamsActivity's img_back and tv_title to the views with those ids in source, and
 * findRequiredView fails if either view is missing; unbind clears both fields.
 */
package com.telravo.joe.misshome.activity.good;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.telravo.joe.misshome.R;

public class GoodParamsActivity$$ViewBinder<T extends GoodParamsActivity> implements ViewBinder<T>{

    @Override
    public void bind(Finder finder, T target, Object source) {

        target.img_back = finder.castView((View) finder.findRequiredView(source, R.id.img_back, "field 'img_back'"), R.id.img_back, "field 'img_back'");
        target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    }

    @Override
    public void unbind(T target) {
        target.img_back = null;
        target.tv_title = null;
    }


}
