/*
 * Butter Knife view binder for CategoryThreeActivity: bind looks up the header text and the back
 * image by resource id and casts them into the activity's fields, and unbind nulls both.
 */
package com.telravo.joe.misshome.activity.filter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class CategoryThreeActivity$$ViewBinder<T extends CategoryThreeActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the view is missing from the layout, using the quoted field
    // description in its message.
    view = finder.findRequiredView(source, 2131689698, "field 'category__check_tv'");
    target.category__check_tv = finder.castView(view, 2131689698, "field 'category__check_tv'");
    view = finder.findRequiredView(source, 2131689652, "field 'img_back'");
    target.img_back = finder.castView(view, 2131689652, "field 'img_back'");
  }

  @Override public void unbind(T target) {
    target.category__check_tv = null;
    target.img_back = null;
  }
}
