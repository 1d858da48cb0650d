/*
 * Binds three views of a HomeListViewFragment to its fields and later releases them. bind looks up
 * each view by a fixed resource id through the Finder, whose findRequiredView fails when the view
 * is absent, and casts it to the field's type; unbind nulls the same three fields.
 */
package com.telravo.joe.misshome.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class HomeListViewFragment$$ViewBinder<T extends HomeListViewFragment> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131690286, "field 'select_open_city_rl'");
    target.select_open_city_rl = finder.castView(view, 2131690286, "field 'select_open_city_rl'");
    view = finder.findRequiredView(source, 2131690287, "field 'tv_city_name'");
    target.tv_city_name = finder.castView(view, 2131690287, "field 'tv_city_name'");
    view = finder.findRequiredView(source, 2131690288, "field 'city_chose_iv'");
    target.city_chose_iv = finder.castView(view, 2131690288, "field 'city_chose_iv'");
  }

  /**
   * Nulls exactly the fields assigned in bind, so the fragment stops referencing those views.
   */
  @Override
  public void unbind(T target) {
    target.select_open_city_rl = null;
    target.tv_city_name = null;
    target.city_chose_iv = null;
  }
}
