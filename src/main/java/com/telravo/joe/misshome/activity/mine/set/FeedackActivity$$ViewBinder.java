/*
 * Binds the activity's feedback_msg field to its required view from the layout source, and clears
 * that field again on unbind so the view is released.
 */
package com.telravo.joe.misshome.activity.mine.set;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class FeedackActivity$$ViewBinder<T extends FeedackActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689733, "field 'feedback_msg'");
    target.feedback_msg = finder.castView(view, 2131689733, "field 'feedback_msg'");
  }

  @Override public void unbind(T target) {
    target.feedback_msg = null;
  }
}
