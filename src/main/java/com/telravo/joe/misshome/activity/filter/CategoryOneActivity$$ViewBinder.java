/*
 * Butter Knife view binder for CategoryOneActivity: bind looks up the back image and the right
 * title text by resource id and casts them into the activity's fields, and unbind clears them.
 */
package com.telravo.joe.misshome.activity.filter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class CategoryOneActivity$$ViewBinder<T extends CategoryOneActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the view is absent, using the field description in its message.
    view = finder.findRequiredView(source, 2131689652, "field 'img_back'");
    target.img_back = finder.castView(view, 2131689652, "field 'img_back'");
    view = finder.findRequiredView(source, 2131689697, "field 'tv_right_title'");
    target.tv_right_title = finder.castView(view, 2131689697, "field 'tv_right_title'");
  }

  /**
   * Dropping the references lets the views be released with the activity.
   */
  @Override public void unbind(T target) {
    target.img_back = null;
    target.tv_right_title = null;
  }
}
