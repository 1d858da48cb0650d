/*
 * Binds UserInfoActivity's three RelativeLayout rows from the source by id and clears them on
 * unbind. findRequiredView fails the bind when an id is missing, and castView converts each view
 * to the field's type.
 */
package com.telravo.joe.misshome.activity.user;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.telravo.joe.misshome.R;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        View view;
        // The quoted field description is what the error names when the view is missing.
        view = finder.findRequiredView(source, R.id.user_headiv_rl, "field 'user_headiv_rl'");
        target.user_headiv_rl = finder.castView(view, R.id.user_headiv_rl, "field 'user_headiv_rl'");
        view = finder.findRequiredView(source, R.id.userinfo_cahange_password_rl, "field 'userinfo_cahange_password_rl'");
        target.userinfo_cahange_password_rl = finder.castView(view, R.id.userinfo_cahange_password_rl, "field 'userinfo_cahange_password_rl'");
        view = finder.findRequiredView(source, R.id.userinfo_name_rl, "field 'userinfo_name_rl'");
        target.userinfo_name_rl = finder.castView(view, R.id.userinfo_name_rl, "field 'userinfo_name_rl'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the views so the activity no longer holds them after unbind.
        target.user_headiv_rl = null;
        target.userinfo_cahange_password_rl = null;
        target.userinfo_name_rl = null;
    }
}
