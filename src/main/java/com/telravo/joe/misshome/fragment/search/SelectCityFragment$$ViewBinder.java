/*
 * Connects the city picker's index bar container and its letter pop-up text to their views on
 * bind, and nulls both fields on unbind.
 */
package com.telravo.joe.misshome.fragment.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.ViewBinder;

public class SelectCityFragment$$ViewBinder<T extends SelectCityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup throws, naming the quoted field, if the view is missing, and castView checks the
    // expected widget type.
    view = finder.findRequiredView(source, 2131690603, "field 'layoutIndex'");
    target.layoutIndex = (LinearLayout) finder.castView(view, 2131690603, "field 'layoutIndex'");
    view = finder.findRequiredView(source, 2131690601, "field 'tv_show'");
    target.tv_show = (TextView) finder.castView(view, 2131690601, "field 'tv_show'");
  }

  @Override
  public void unbind(T target) {
    target.layoutIndex = null;
    target.tv_show = null;
  }
}
