/*
 * Assigns FilterActivity's submit button, back button, clear button and bottom button bar from the
 * inflated views, and sets all four back to null on unbind.
 */
package com.telravo.joe.misshome.activity.filter;

import android.view.View;

import butterknife.ButterKnife;

import com.telravo.joe.misshome.R;

public class FilterActivity$$ViewBinder<T extends FilterActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
      View view;
      // Each lookup is required, so a layout lacking any of these four ids fails binding, with the
      // quoted field name in the message.
      view = finder.findRequiredView(source, R.id.submit_btn, "field 'submit_btn'");
      target.submit_btn = finder.castView(view, R.id.submit_btn, "field 'submit_btn'");
      view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
      target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
      view = finder.findRequiredView(source, R.id.filter_clear_btn, "field 'filter_clear_btn'");
      target.filter_clear_btn = finder.castView(view, R.id.filter_clear_btn, "field 'filter_clear_btn'");
      view = finder.findRequiredView(source, R.id.filter_botttm_rl, "field 'filter_botttm_rl'");
      target.filter_botttm_rl = finder.castView(view, R.id.filter_botttm_rl, "field 'filter_botttm_rl'");
    }
  
    @Override public void unbind(T target) {
      target.submit_btn = null;
      target.img_back = null;
      target.filter_clear_btn = null;
      target.filter_botttm_rl = null;
    }
  }
