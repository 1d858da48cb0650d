/*
 * Binds the six registration views into a RegisterFragment by resource id and later clears them.
 * bind looks up each view in the source with findRequiredView and casts it to the field's type
 * with castView, passing the field name for the error raised when a view is missing or has the
 * wrong type. A failure stops binding at that view. unbind sets the same six fields to null.
 */
package com.telravo.joe.misshome.fragment.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import com.telravo.joe.misshome.R;

public class RegisterFragment$$ViewBinder<T extends RegisterFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'et_verify_code'");
    target.et_verify_code = finder.castView(view, R.id.et_verify_code, "field 'et_verify_code'");
    view = finder.findRequiredView(source, R.id.register_password_et, "field 'register_password_et'");
    target.register_password_et = finder.castView(view, R.id.register_password_et, "field 'register_password_et'");
    view = finder.findRequiredView(source, R.id.tv_fetch_sms, "field 'tv_fetch_sms'");
    target.tv_fetch_sms = finder.castView(view, R.id.tv_fetch_sms, "field 'tv_fetch_sms'");
    view = finder.findRequiredView(source, R.id.btn_done_register, "field 'btn_done_register'");
    target.btn_done_register = finder.castView(view, R.id.btn_done_register, "field 'btn_done_register'");
    view = finder.findRequiredView(source, R.id.register_protocol_tv, "field 'register_protocol_tv'");
    target.register_protocol_tv = finder.castView(view, R.id.register_protocol_tv, "field 'register_protocol_tv'");
  }

  /**
   * Must cover every field that bind sets, so that no view is held after unbind.
   */
  @Override public void unbind(T target) {
    target.et_phone = null;
    target.et_verify_code = null;
    target.register_password_et = null;
    target.tv_fetch_sms = null;
    target.btn_done_register = null;
    target.register_protocol_tv = null;
  }
}
