/*
 * Binds the three views of LandscapeWebViewActivity by id, casting the web view to its field type,
 * and clears all three on unbind so the activity keeps no view references.
 */
package com.telravo.joe.misshome.activity;

import android.view.View;

import butterknife.ButterKnife;

public class LandscapeWebViewActivity$$ViewBinder<T extends LandscapeWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, naming the quoted field in its
    // message.
    view = finder.findRequiredView(source, 2131689884, "field 'webView'");
    target.webView = finder.castView(view, 2131689884, "field 'webView'");
    view = finder.findRequiredView(source, 2131689883, "field 'web_rootview'");
    target.web_rootview = view;
    view = finder.findRequiredView(source, 2131690659, "field 'mask_view'");
    target.mask_view = view;
  }

  @Override public void unbind(T target) {
    target.webView = null;
    target.web_rootview = null;
    target.mask_view = null;
  }
}
