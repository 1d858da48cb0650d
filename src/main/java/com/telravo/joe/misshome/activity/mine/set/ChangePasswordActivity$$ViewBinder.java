/*
 * Binds the three password fields of the change-password screen. bind finds each one by id in the
 * source, casts it to its field's type and fails if one is missing; unbind sets all three to null.
 */
package com.telravo.joe.misshome.activity.mine.set;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.telravo.joe.misshome.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {

        // Holds the old password. The next two hold the new password and its confirmation, which
        // changePassword compares.
        target.change_old_passwod_tv = finder.castView((View) finder.findRequiredView(source, R.id.change_old_passwod_tv, "field 'change_old_passwod_tv'"), R.id.change_old_passwod_tv, "field 'change_old_passwod_tv'");
        target.change_new_passwod_tv = finder.castView((View) finder.findRequiredView(source, R.id.change_new_passwod_tv, "field 'change_new_passwod_tv'"), R.id.change_new_passwod_tv, "field 'change_new_passwod_tv'");
        target.change_news_passwod_tv = finder.castView((View) finder.findRequiredView(source, R.id.change_news_passwod_tv, "field 'change_news_passwod_tv'"), R.id.change_news_passwod_tv, "field 'change_news_passwod_tv'");

    }

    @Override
    public void unbind(T target) {
        target.change_old_passwod_tv = null;
        target.change_new_passwod_tv = null;
        target.change_news_passwod_tv = null;
    }
}
