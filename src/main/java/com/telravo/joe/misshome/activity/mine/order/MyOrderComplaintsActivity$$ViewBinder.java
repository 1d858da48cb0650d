/*
 * Binds three views of a MyOrderComplaintsActivity to its fields and clears them again on unbind.
 * For each field, findRequiredView looks the view up in the source by its id, and castView
 * converts it to the field's type. The quoted text names that field in any error either call
 * raises.
 */
package com.telravo.joe.misshome.activity.mine.order;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MyOrderComplaintsActivity$$ViewBinder<T extends MyOrderComplaintsActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689793, "field 'order_complaint_content'");
    target.order_complaint_content = finder.castView(view, 2131689793, "field 'order_complaint_content'");
    view = finder.findRequiredView(source, 2131689794, "field 'order_complaint_grid_view'");
    target.order_complaint_grid_view = finder.castView(view, 2131689794, "field 'order_complaint_grid_view'");
    view = finder.findRequiredView(source, 2131689792, "field 'order_complaint_why'");
    target.order_complaint_why = finder.castView(view, 2131689792, "field 'order_complaint_why'");
  }

  /**
   * Sets every bound field back to null so the target no longer holds the views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.order_complaint_content = null;
    target.order_complaint_grid_view = null;
    target.order_complaint_why = null;
  }
}
