/*
 * Binds and releases HelpDetailActivity's help_content view through ButterKnife's Finder.
 */
package com.telravo.joe.misshome.activity.mine;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.telravo.joe.misshome.R;

public class HelpDetailActivity$$ViewBinder<T extends HelpDetailActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The view is required, so a layout without help_content fails here rather than leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.help_content, "field 'help_content'");
    target.help_content = finder.castView(view, R.id.help_content, "field 'help_content'");
  }

  @Override public void unbind(T target) {
    target.help_content = null;
  }
}
