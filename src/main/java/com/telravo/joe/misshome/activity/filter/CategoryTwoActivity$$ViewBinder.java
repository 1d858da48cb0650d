/*
 * Fills CategoryTwoActivity's back-button field from the inflated views on bind, and sets it back
 * to null on unbind.
 */
package com.telravo.joe.misshome.activity.filter;

import android.view.View;

import butterknife.ButterKnife;

import com.telravo.joe.misshome.R;

public class CategoryTwoActivity$$ViewBinder<T extends CategoryTwoActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
      View view;
      // This lookup is required, so binding fails if the view is absent; the quoted field name
      // goes into that error.
      view = finder.findRequiredView(source, R.id.img_back, "field 'img_back'");
      target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    }
  
    @Override public void unbind(T target) {
      target.img_back = null;
    }
  }
