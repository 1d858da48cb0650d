/*
 * Binds the four complaint-reason views of BuildingMaterialOrderComplaintsWhyAct for ButterKnife:
 * bind finds each required view in source and casts it into the matching target field, and unbind
 * clears the same four fields so the activity stops holding the views.
 */
package com.telravo.joe.misshome.activity.mine.order;

import android.view.View;

public class BuildingMaterialOrderComplaintsWhyAct$$ViewBinder<T extends com.telravo.joe.misshome.activity.mine.order.BuildingMaterialOrderComplaintsWhyAct> implements butterknife.ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView raises an error instead of leaving a field null when a view is absent, so the
   * layout must contain all four; castView converts each view to the field's declared type,
   * RelativeLayout or TextView.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689657, "field 'complints_pro_quality_rl'");
    target.complints_pro_quality_rl = finder.castView(view, 2131689657, "field 'complints_pro_quality_rl'");
    view = finder.findRequiredView(source, 2131689659, "field 'complints_pro_service_rl'");
    target.complints_pro_service_rl = finder.castView(view, 2131689659, "field 'complints_pro_service_rl'");
    view = finder.findRequiredView(source, 2131689658, "field 'complints_pro_quality_tv'");
    target.complints_pro_quality_tv = finder.castView(view, 2131689658, "field 'complints_pro_quality_tv'");
    view = finder.findRequiredView(source, 2131689660, "field 'complints_pro_service_tv'");
    target.complints_pro_service_tv = finder.castView(view, 2131689660, "field 'complints_pro_service_tv'");
  }

  /**
   * Clears exactly the fields that bind set.
   */
  @Override public void unbind(T target) {
    target.complints_pro_quality_rl = null;
    target.complints_pro_service_rl = null;
    target.complints_pro_quality_tv = null;
    target.complints_pro_service_tv = null;
  }

}
