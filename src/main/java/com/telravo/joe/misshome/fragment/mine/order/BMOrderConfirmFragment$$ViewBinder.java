/*
 * Finds the three views that BMOrderConfirmFragment marks with @Bind inside the given source,
 * casts each to its field's type and stores it in the fragment's field. unbind clears the same
 * three fields, so the fragment holds none of those views afterwards.
 */
package com.telravo.joe.misshome.fragment.mine.order;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class BMOrderConfirmFragment$$ViewBinder<T extends com.telravo.joe.misshome.fragment.mine.order.BMOrderConfirmFragment> implements ViewBinder<T> {

  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required. The quoted field name is the description used in the error raised
    // when the id is absent from the source.
    view = finder.findRequiredView(source, 2131689647, "field 'bm_order_confirm_submit'");
    target.bm_order_confirm_submit = finder.castView(view, 2131689647, "field 'bm_order_confirm_submit'");
    view = finder.findRequiredView(source, 2131689646, "field 'bm_order_preferential_price'");
    target.bm_order_preferential_price = finder.castView(view, 2131689646, "field 'bm_order_preferential_price'");
    view = finder.findRequiredView(source, 2131689645, "field 'bm_orderconfirm_pay_price'");
    target.bm_orderconfirm_pay_price = finder.castView(view, 2131689645, "field 'bm_orderconfirm_pay_price'");
  }

  @Override public void unbind(T target) {
    target.bm_order_confirm_submit = null;
    target.bm_order_preferential_price = null;
    target.bm_orderconfirm_pay_price = null;
  }
}
