/*
 * Fills three view fields of a DecorateExchangeActivity from the given source and clears them
 * again. bind asks the finder for each required view by the number given, passing a label that
 * names the field, then casts the view into that field. unbind sets the same three fields to null,
 * so the target no longer holds the views.
 */
package com.telravo.joe.misshome.activity;

import android.view.View;

import butterknife.ButterKnife;

public class DecorateExchangeActivity$$ViewBinder<T extends DecorateExchangeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131689729, "field 'tv_right_titles'");
        target.tv_right_titles = finder.castView(view, 2131689729, "field 'tv_right_titles'");
        view = finder.findRequiredView(source, 2131689728, "field 'decirate_exhchang_tielle'");
        target.decirate_exhchang_tielle = finder.castView(view, 2131689728, "field 'decirate_exhchang_tielle'");
        view = finder.findRequiredView(source, 2131689652, "field 'img_back'");
        target.img_back = finder.castView(view, 2131689652, "field 'img_back'");
    }

    @Override public void unbind(T target) {
        target.tv_right_titles = null;
        target.decirate_exhchang_tielle = null;
        target.img_back = null;
    }
}
