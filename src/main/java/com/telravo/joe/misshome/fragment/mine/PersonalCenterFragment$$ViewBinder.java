/*
 * Binds the thirteen view fields of PersonalCenterFragment to views looked up by id in the
 * inflated layout, and unbind sets the same fields back to null. Each lookup uses the required
 * form, so the layout must contain every id listed here.
 */
package com.telravo.joe.misshome.fragment.mine;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.telravo.joe.misshome.R;

public class PersonalCenterFragment$$ViewBinder<T extends PersonalCenterFragment> implements ViewBinder<T> {
  /**
   * For each field, findRequiredView fetches the view by id and castView casts it to the field's
   * declared type. ButterKnife throws if an id is absent or the view has the wrong type, and the
   * quoted description names the field in that error. The fields are filled in this fixed order,
   * so a failure leaves the fields after it unset.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.personal_iv, "field 'personal_iv'");
    target.personal_iv = finder.castView(view, R.id.personal_iv, "field 'personal_iv'");
    view = finder.findRequiredView(source, R.id.personal_user_img, "field 'personal_user_img'");
    target.personal_user_img = finder.castView(view, R.id.personal_user_img, "field 'personal_user_img'");
    view = finder.findRequiredView(source, R.id.personal_username_tv, "field 'personal_username_tv'");
    target.personal_username_tv = finder.castView(view, R.id.personal_username_tv, "field 'personal_username_tv'");
    view = finder.findRequiredView(source, R.id.center_login_btn, "field 'center_login_btn'");
    target.center_login_btn = finder.castView(view, R.id.center_login_btn, "field 'center_login_btn'");
    view = finder.findRequiredView(source, R.id.center_reg_btn, "field 'center_reg_btn'");
    target.center_reg_btn = finder.castView(view, R.id.center_reg_btn, "field 'center_reg_btn'");
    view = finder.findRequiredView(source, R.id.center_my_talk_rl, "field 'center_my_talk_rl'");
    target.center_my_talk_rl = finder.castView(view, R.id.center_my_talk_rl, "field 'center_my_talk_rl'");
    // The id here is center_help_rl, but the field is getCenter_help_rl. The description string
    // names the field, so an error for this lookup will mention getCenter_help_rl.
    view = finder.findRequiredView(source, R.id.center_help_rl, "field 'getCenter_help_rl'");
    target.getCenter_help_rl = finder.castView(view, R.id.center_help_rl, "field 'getCenter_help_rl'");
    view = finder.findRequiredView(source, R.id.center_my_order_rl, "field 'center_my_order_rl'");
    target.center_my_order_rl = finder.castView(view, R.id.center_my_order_rl, "field 'center_my_order_rl'");
    view = finder.findRequiredView(source, R.id.personal_center_nologin, "field 'personal_center_nologin'");
    target.personal_center_nologin = finder.castView(view, R.id.personal_center_nologin, "field 'personal_center_nologin'");
    view = finder.findRequiredView(source, R.id.personal_center_login_ll, "field 'personal_center_login_ll'");
    target.personal_center_login_ll = finder.castView(view, R.id.personal_center_login_ll, "field 'personal_center_login_ll'");
    view = finder.findRequiredView(source, R.id.center_my_diary_rl, "field 'center_my_diary_rl'");
    target.center_my_diary_rl = finder.castView(view, R.id.center_my_diary_rl, "field 'center_my_diary_rl'");
    view = finder.findRequiredView(source, R.id.center_my_favorite_rl, "field 'center_my_favorite_rl'");
    target.center_my_favorite_rl = finder.castView(view, R.id.center_my_favorite_rl, "field 'center_my_favorite_rl'");
    view = finder.findRequiredView(source, R.id.center_my_reservation_rl, "field 'center_my_reservation_rl'");
    target.center_my_reservation_rl = finder.castView(view, R.id.center_my_reservation_rl, "field 'center_my_reservation_rl'");
  }

  /**
   * Clears the same thirteen fields that bind sets, so the fragment keeps no reference to the old
   * view tree. Any use of these fields after unbind, before the next bind, gets null.
   */
  @Override public void unbind(T target) {
    target.personal_iv = null;
    target.personal_user_img = null;
    target.personal_username_tv = null;
    target.center_login_btn = null;
    target.center_reg_btn = null;
    target.center_my_talk_rl = null;
    target.getCenter_help_rl = null;
    target.center_my_order_rl = null;
    target.personal_center_nologin = null;
    target.personal_center_login_ll = null;
    target.center_my_diary_rl = null;
    target.center_my_favorite_rl = null;
    target.center_my_reservation_rl = null;
  }
}
