/*
 * Binds the username field of the change-username screen: bind finds it by id in the source, fails
 * if it is absent, and assigns it, and unbind sets it to null.
 */
package com.telravo.joe.misshome.activity.mine.set;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.telravo.joe.misshome.R;

public class ChangeUserActivity$$ViewBinder<T extends ChangeUserActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {

        target.change_new_username_tv = finder.castView((View) finder.findRequiredView(source, R.id.change_new_username_tv, "field 'change_new_username_tv'"), R.id.change_new_username_tv, "field 'change_new_username_tv'");

    }

    @Override
    public void unbind(T target) {
        target.change_new_username_tv = null;
    }
}
