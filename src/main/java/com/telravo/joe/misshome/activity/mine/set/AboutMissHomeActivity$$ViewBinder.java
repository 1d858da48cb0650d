/*
 * Binds and releases the one text view of the about screen: bind finds about_content_tv by id in
 * the source and assigns it, failing if it is absent, and unbind clears the field.
 */
package com.telravo.joe.misshome.activity.mine.set;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.telravo.joe.misshome.R;

public class AboutMissHomeActivity$$ViewBinder<T extends AboutMissHomeActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {

        target.about_content_tv = finder.castView((View) finder.findRequiredView(source, R.id.about_content_tv, "field 'about_content_tv'"), R.id.about_content_tv, "field 'about_content_tv'");

    }

    @Override
    public void unbind(T target) {
        target.about_content_tv = null;
    }
}
