/*
 * Connects the four view fields of a WriteUserTalkFragment to views in a layout, and releases them
 * again. bind looks up each id in the given source through the Finder and casts it to the field's
 * type, so it must run after the layout exists; unbind sets the same fields to null so the
 * fragment no longer holds the views.
 */
package com.telravo.joe.misshome.fragment.talk;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.telravo.joe.core.widget.grid.ExpandableHeightGridView;
import com.telravo.joe.misshome.R;

public class WriteUserTalkFragment$$ViewBinder<T extends WriteUserTalkFragment> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        // findRequiredView throws an exception naming the field when the id is absent from the
        // source.
        target.et_content = finder.castView((View) finder.findRequiredView(source, R.id.et_content, "field 'et_content'"), R.id.et_content, "field 'et_content'");
        target.grid_view = finder.castView((View) finder.findRequiredView(source, R.id.grid_view, "field 'grid_view'"), R.id.grid_view, "field 'grid_view'");
        target.tv_limit_tip = finder.castView((View) finder.findRequiredView(source, R.id.tv_limit_tip, "field 'tv_limit_tip'"), R.id.tv_limit_tip, "field 'tv_limit_tip'");
        target.tv_limits_tip = finder.castView((View) finder.findRequiredView(source, R.id.tv_limits_tip, "field 'tv_limits_tip'"), R.id.tv_limits_tip, "field 'tv_limits_tip'");
    }

    @Override
    public void unbind(T target) {
        target.et_content = null;
        target.grid_view = null;
        target.tv_limit_tip = null;
        target.tv_limits_tip = null;
    }
}
