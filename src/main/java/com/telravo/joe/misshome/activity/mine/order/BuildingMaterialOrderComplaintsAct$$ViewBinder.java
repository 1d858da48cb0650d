/*
 * Connects the complaint screen's six view fields to the views found in the given source, and
 * clears them again. bind looks up each numeric id with findRequiredView, which reports the quoted
 * field description if the view is absent, then casts it to the field's declared type with
 * castView. unbind nulls the same fields, so bind must run before the activity touches them.
 */
package com.telravo.joe.misshome.activity.mine.order;

import android.view.View;

public class BuildingMaterialOrderComplaintsAct$$ViewBinder<T extends com.telravo.joe.misshome.activity.mine.order.BuildingMaterialOrderComplaintsAct> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup and cast pass the same id and description, so a failure names the field that
    // could not be bound.
    view = finder.findRequiredView(source, 2131689679, "field 'bm_complaint_grid_view'");
    target.bm_complaint_grid_view = finder.castView(view, 2131689679, "field 'bm_complaint_grid_view'");
    view = finder.findRequiredView(source, 2131689676, "field 'bm_complaint_why_ll'");
    target.bm_complaint_why_ll = finder.castView(view, 2131689676, "field 'bm_complaint_why_ll'");
    view = finder.findRequiredView(source, 2131689677, "field 'bm_complaint_why_tv'");
    target.bm_complaint_why_tv = finder.castView(view, 2131689677, "field 'bm_complaint_why_tv'");
    view = finder.findRequiredView(source, 2131689680, "field 'bm_complaint_submit_btn'");
    target.bm_complaint_submit_btn = finder.castView(view, 2131689680, "field 'bm_complaint_submit_btn'");
    view = finder.findRequiredView(source, 2131689678, "field 'bm_complaint_content'");
    target.bm_complaint_content = finder.castView(view, 2131689678, "field 'bm_complaint_content'");
    view = finder.findRequiredView(source, 2131689773, "field 'buildmaterial_order_tel'");
    target.buildmaterial_order_tel = finder.castView(view, 2131689773, "field 'buildmaterial_order_tel'");
  }

  @Override
  public void unbind(T target) {
    // Only fields set in bind are cleared here; a new view field needs a line in both methods.
    target.bm_complaint_grid_view = null;
    target.bm_complaint_why_ll = null;
    target.bm_complaint_why_tv = null;
    target.bm_complaint_submit_btn = null;
    target.bm_complaint_content = null;
    target.buildmaterial_order_tel = null;
  }
}
