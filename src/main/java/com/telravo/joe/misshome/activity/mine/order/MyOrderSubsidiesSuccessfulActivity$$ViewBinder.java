/*
 * Binds the activity's single button field to its view: bind looks up the required view under a
 * fixed resource id in the source and casts it into the field, and unbind sets the field back to
 * null.
 */
package com.telravo.joe.misshome.activity.mine.order;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MyOrderSubsidiesSuccessfulActivity$$ViewBinder<T extends com.telravo.joe.misshome.activity.mine.order.MyOrderSubsidiesSuccessfulActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689832, "field 'i_know_btn'");
    target.i_know_btn = finder.castView(view, 2131689832, "field 'i_know_btn'");
  }

  @Override
  public void unbind(T target) {
    target.i_know_btn = null;
  }
}
