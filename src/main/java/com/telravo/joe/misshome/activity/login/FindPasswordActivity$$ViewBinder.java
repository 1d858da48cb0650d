/*
 * Binds the five input and button fields of FindPasswordActivity to the views with matching ids,
 * and clears them again on unbind.
 */
package com.telravo.joe.misshome.activity.login;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.telravo.joe.misshome.R;

public class FindPasswordActivity$$ViewBinder<T extends FindPasswordActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        // Each line looks up a required view in source, casts it to the field's type and assigns
        // it; the quoted field text names the field in the error raised when the view is missing
        // or has the wrong type.
        target.find_et_phone = finder.castView(finder.findRequiredView(source, R.id.find_et_phone, "field 'find_et_phone'"), R.id.find_et_phone, "field 'find_et_phone'");
        target.find_et_verify_code = finder.castView(finder.findRequiredView(source, R.id.find_et_verify_code, "field 'find_et_verify_code'"), R.id.find_et_verify_code, "field 'find_et_verify_code'");
        target.find_password_et = finder.castView(finder.findRequiredView(source, R.id.find_password_et, "field 'find_password_et'"), R.id.find_password_et, "field 'find_password_et'");
        target.find_fetch_sms_tv = finder.castView(finder.findRequiredView(source, R.id.find_fetch_sms_tv, "field 'find_fetch_sms_tv'"), R.id.find_fetch_sms_tv, "field 'find_fetch_sms_tv'");
        target.find_done_btn = finder.castView(finder.findRequiredView(source, R.id.find_done_btn, "field 'find_done_btn'"), R.id.find_done_btn, "field 'find_done_btn'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields drops the activity's references to the old views, so the fields must
        // not be used after unbind.
        target.find_et_phone = null;
        target.find_et_verify_code = null;
        target.find_password_et = null;
        target.find_fetch_sms_tv = null;
        target.find_done_btn = null;
    }
}
