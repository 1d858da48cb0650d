/*
 * Wires the seven login-screen views into a LoginFragment's fields and later clears them. bind
 * looks up each view by resource id in the given source with findRequiredView, then casts it to
 * the field's declared type with castView. The quoted field name passed to both calls labels the
 * error that ButterKnife raises when a view is missing or has the wrong type. unbind nulls the
 * same seven fields so the fragment stops holding views once its layout is gone.
 */
package com.telravo.joe.misshome.fragment.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.telravo.joe.misshome.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Lookups run in field order, and a missing id throws at that point, so the fields after it
    // stay unset.
    view = finder.findRequiredView(source, R.id.mLoginBtn, "field 'mLoginBtn'");
    target.mLoginBtn = finder.castView(view, R.id.mLoginBtn, "field 'mLoginBtn'");
    view = finder.findRequiredView(source, R.id.mPhoneEdit, "field 'mPhoneEdit'");
    target.mPhoneEdit = finder.castView(view, R.id.mPhoneEdit, "field 'mPhoneEdit'");
    view = finder.findRequiredView(source, R.id.mPasswordEdit, "field 'mPasswordEdit'");
    target.mPasswordEdit = finder.castView(view, R.id.mPasswordEdit, "field 'mPasswordEdit'");
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tv_forget_password'");
    target.tv_forget_password = finder.castView(view, R.id.tv_forget_password, "field 'tv_forget_password'");
    view = finder.findRequiredView(source, R.id.img_weichat_login_iv, "field 'img_weichat_login_iv'");
    target.img_weichat_login_iv = finder.castView(view, R.id.img_weichat_login_iv, "field 'img_weichat_login_iv'");
    view = finder.findRequiredView(source, R.id.login_weichat_Tv, "field 'login_weichat_Tv'");
    target.login_weichat_Tv = finder.castView(view, R.id.login_weichat_Tv, "field 'login_weichat_Tv'");
    view = finder.findRequiredView(source, R.id.wxlogin_ll, "field 'wxlogin_ll'");
    target.wxlogin_ll = finder.castView(view, R.id.wxlogin_ll, "field 'wxlogin_ll'");
  }

  @Override public void unbind(T target) {
    // Must mirror bind field for field; a field bound above but not cleared here would keep its
    // view after unbind.
    target.mLoginBtn = null;
    target.mPhoneEdit = null;
    target.mPasswordEdit = null;
    target.tv_forget_password = null;
    target.img_weichat_login_iv = null;
    target.login_weichat_Tv = null;
    target.wxlogin_ll = null;
  }
}
