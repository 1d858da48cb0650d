/*
 * Connects the hint fragment's header text field to its view in the inflated layout on bind, and
 * clears that field on unbind.
 */
package com.telravo.joe.misshome.fragment.search;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.ViewBinder;

public class SearchHintFragment$$ViewBinder<T extends com.telravo.joe.misshome.fragment.search.SearchHintFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, if the id is absent, and castView checks
    // that the view is a TextView.
    view = finder.findRequiredView(source, 2131690241, "field 'home_search_hot_tv'");
    target.home_search_hot_tv = (TextView) finder.castView(view, 2131690241, "field 'home_search_hot_tv'");
  }

  @Override
  public void unbind(T target) {
    target.home_search_hot_tv = null;
  }
}
