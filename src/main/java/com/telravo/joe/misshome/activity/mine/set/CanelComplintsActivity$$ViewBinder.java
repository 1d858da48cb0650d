/*
 * Binds the six views of the cancel-complaint screen, which are two clickable rows that each have
 * a text label and an icon. bind looks each view up by id in the source and casts it to its
 * field's type, stopping with an error if a required id is missing. unbind sets all six fields
 * back to null so the views are no longer held.
 */
package com.telravo.joe.misshome.activity.mine.set;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.telravo.joe.misshome.R;

public class CanelComplintsActivity$$ViewBinder<T extends CanelComplintsActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {

        // The quoted string names the field in the error that is raised if the id is not found or
        // the view has the wrong type.
        target.complints_ybmy_rl = finder.castView((View) finder.findRequiredView(source, R.id.complints_ybmy_rl, "field 'complints_ybmy_rl'"), R.id.complints_ybmy_rl, "field 'complints_ybmy_rl'");
        target.complints_fcmy_rl = finder.castView((View) finder.findRequiredView(source, R.id.complints_fcmy_rl, "field 'complints_fcmy_rl'"), R.id.complints_fcmy_rl, "field 'complints_fcmy_rl'");
        target.complints_fcmy_tv = finder.castView((View) finder.findRequiredView(source, R.id.complints_fcmy_tv, "field 'complints_fcmy_tv'"), R.id.complints_fcmy_tv, "field 'complints_fcmy_tv'");
        target.complints_fcmy_img = finder.castView((View) finder.findRequiredView(source, R.id.complints_fcmy_img, "field 'complints_fcmy_img'"), R.id.complints_fcmy_img, "field 'complints_fcmy_img'");
        target.complints_ybmy_tv = finder.castView((View) finder.findRequiredView(source, R.id.complints_ybmy_tv, "field 'complints_ybmy_tv'"), R.id.complints_ybmy_tv, "field 'complints_ybmy_tv'");
        target.complints_ybmy_img = finder.castView((View) finder.findRequiredView(source, R.id.complints_ybmy_img, "field 'complints_ybmy_img'"), R.id.complints_ybmy_img, "field 'complints_ybmy_img'");

    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind sets, so any field added to bind must also be cleared here.
        target.complints_ybmy_rl = null;
        target.complints_fcmy_rl = null;
        target.complints_fcmy_tv = null;
        target.complints_fcmy_img = null;
        target.complints_ybmy_tv = null;
        target.complints_ybmy_img = null;
    }
}
