/*
 * Binds the review text box and the photo grid of MyOrderVisitCommentsActivity to their views.
 * bind finds each required view by its fixed resource id and casts it to the field's type, and
 * unbind sets both fields back to null.
 */
package com.telravo.joe.misshome.activity.mine.order;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MyOrderVisitCommentsActivity$$ViewBinder<T extends com.telravo.joe.misshome.activity.mine.order.MyOrderVisitCommentsActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, so a missing view can be traced to the field that
    // needs it.
    view = finder.findRequiredView(source, 2131689649, "field 'order_visitcomments_conent'");
    target.order_visitcomments_conent = finder.castView(view, 2131689649, "field 'order_visitcomments_conent'");
    view = finder.findRequiredView(source, 2131689650, "field 'ordervisit_comments_grid_view'");
    target.ordervisit_comments_grid_view = finder.castView(view, 2131689650, "field 'ordervisit_comments_grid_view'");
  }

  @Override
  public void unbind(T target) {
    target.order_visitcomments_conent = null;
    target.ordervisit_comments_grid_view = null;
  }
}
