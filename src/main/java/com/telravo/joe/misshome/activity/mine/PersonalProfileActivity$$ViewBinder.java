/*
 * Binds the ten view fields of PersonalProfileActivity to the views in its layout, and clears them
 * again. bind must run after the layout is inflated and before the activity reads any of those
 * fields. unbind sets back to null every field that bind assigned, so the views are not held after
 * teardown.
 */
package com.telravo.joe.misshome.activity.mine;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.telravo.joe.misshome.R;

/**
 * The type parameter accepts PersonalProfileActivity or a subclass, so the binder can assign the
 * activity's package-private fields directly; this only works because both classes share a
 * package.
 */
public class PersonalProfileActivity$$ViewBinder<T extends PersonalProfileActivity> implements ViewBinder<T> {
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    // Each pair of calls first looks up the view by id in source, failing with the quoted field
    // description if the layout lacks that id. It then casts the view to the field's declared
    // type, so a changed layout or field type shows up as an error here instead of a null or wrong
    // view later.
    view = finder.findRequiredView(source, R.id.personal_profile_headimg_rl, "field 'personal_profile_headimg_rl'");
    target.personal_profile_headimg_rl = finder.castView(view, R.id.personal_profile_headimg_rl, "field 'personal_profile_headimg_rl'");
    view = finder.findRequiredView(source, R.id.personal_profile_username_rl, "field 'personal_profile_username_rl'");
    target.personal_profile_username_rl = finder.castView(view, R.id.personal_profile_username_rl, "field 'personal_profile_username_rl'");
    view = finder.findRequiredView(source, R.id.personal_profile_username_tv, "field 'personal_profile_username_tv'");
    target.personal_profile_username_tv = finder.castView(view, R.id.personal_profile_username_tv, "field 'personal_profile_username_tv'");
    view = finder.findRequiredView(source, R.id.personal_profile_mobile_rl, "field 'personal_profile_mobile_rl'");
    target.personal_profile_mobile_rl = finder.castView(view, R.id.personal_profile_mobile_rl, "field 'personal_profile_mobile_rl'");
    view = finder.findRequiredView(source, R.id.personal_profile_mobile_tv, "field 'personal_profile_mobile_tv'");
    target.personal_profile_mobile_tv = finder.castView(view, R.id.personal_profile_mobile_tv, "field 'personal_profile_mobile_tv'");
    view = finder.findRequiredView(source, R.id.personal_profile_weixin_rl, "field 'personal_profile_weixin_rl'");
    target.personal_profile_weixin_rl = finder.castView(view, R.id.personal_profile_weixin_rl, "field 'personal_profile_weixin_rl'");
    view = finder.findRequiredView(source, R.id.personal_profile_weixin_tv, "field 'personal_profile_weixin_tv'");
    target.personal_profile_weixin_tv = finder.castView(view, R.id.personal_profile_weixin_tv, "field 'personal_profile_weixin_tv'");
    view = finder.findRequiredView(source, R.id.personal_profile_password_rl, "field 'personal_profile_password_rl'");
    target.personal_profile_password_rl = finder.castView(view, R.id.personal_profile_password_rl, "field 'personal_profile_password_rl'");
    view = finder.findRequiredView(source, R.id.personal_profile_loginout_btn, "field 'personal_profile_loginout_btn'");
    target.personal_profile_loginout_btn = finder.castView(view, R.id.personal_profile_loginout_btn, "field 'personal_profile_loginout_btn'");
    view = finder.findRequiredView(source, R.id.personal_user_img, "field 'personal_user_img'");
    target.personal_user_img = finder.castView(view, R.id.personal_user_img, "field 'personal_user_img'");
  }

  @Override
  public void unbind(T target) {
    // This list must match the fields assigned in bind; a field bound there but left out here
    // would keep its view reachable after unbind.
    target.personal_profile_headimg_rl = null;
    target.personal_profile_username_rl = null;
    target.personal_profile_username_tv = null;
    target.personal_profile_mobile_rl = null;
    target.personal_profile_mobile_tv = null;
    target.personal_profile_weixin_rl = null;
    target.personal_profile_weixin_tv = null;
    target.personal_profile_password_rl = null;
    target.personal_profile_loginout_btn = null;
    target.personal_user_img = null;
  }
}
