/*
 * Binds the seven view fields of SettingFragment to views found by id in the inflated layout, and
 * unbind sets them back to null.
 */
package com.telravo.joe.misshome.fragment.mine;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.telravo.joe.misshome.R;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ViewBinder<T> {
  /**
   * Each required lookup throws if its id is missing from the layout, and castView throws if the
   * view does not match the field type. The quoted text names the field in the error. Both
   * setting_cache_value_tv and setting_cache_rl come from the cache row: one holds the size text
   * and the other takes the click.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.setting_message_rl, "field 'setting_message_rl'");
    target.setting_message_rl = finder.castView(view, R.id.setting_message_rl, "field 'setting_message_rl'");
    view = finder.findRequiredView(source, R.id.setting_cache_value_tv, "field 'setting_cache_value_tv'");
    target.setting_cache_value_tv = finder.castView(view, R.id.setting_cache_value_tv, "field 'setting_cache_value_tv'");
    view = finder.findRequiredView(source, R.id.setting_cache_rl, "field 'setting_cache_rl'");
    target.setting_cache_rl = finder.castView(view, R.id.setting_cache_rl, "field 'setting_cache_rl'");
    view = finder.findRequiredView(source, R.id.setting_comment_rl, "field 'setting_comment_rl'");
    target.setting_comment_rl = finder.castView(view, R.id.setting_comment_rl, "field 'setting_comment_rl'");
    view = finder.findRequiredView(source, R.id.setting_feedack_rl, "field 'setting_feedack_rl'");
    target.setting_feedack_rl = finder.castView(view, R.id.setting_feedack_rl, "field 'setting_feedack_rl'");
    view = finder.findRequiredView(source, R.id.setting_about_rl, "field 'setting_about_rl'");
    target.setting_about_rl = finder.castView(view, R.id.setting_about_rl, "field 'setting_about_rl'");
    view = finder.findRequiredView(source, R.id.split_message_btn, "field 'split_message_btn'");
    target.split_message_btn = finder.castView(view, R.id.split_message_btn, "field 'split_message_btn'");
  }

  /**
   * Sets all seven fields to null so the fragment drops its references to the views. Any access
   * after this, before the next bind, gets null.
   */
  @Override public void unbind(T target) {
    target.setting_message_rl = null;
    target.setting_cache_value_tv = null;
    target.setting_cache_rl = null;
    target.setting_comment_rl = null;
    target.setting_feedack_rl = null;
    target.setting_about_rl = null;
    target.split_message_btn = null;
  }
}
