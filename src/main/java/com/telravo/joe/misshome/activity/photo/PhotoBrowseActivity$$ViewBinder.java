/*
 * Binds the five view fields of PhotoBrowseActivity (pager, top indicator, bottom close image,
 * switch text and back image) from the source by required id lookup and cast, so a missing view
 * fails at bind time; unbind nulls each field so the activity no longer holds the views.
 */
package com.telravo.joe.misshome.activity.photo;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class PhotoBrowseActivity$$ViewBinder<T extends PhotoBrowseActivity> implements ViewBinder<T> {
  /**
   * Each lookup carries a field description that names the field in the error raised when the view
   * is absent.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131690470, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, 2131690470, "field 'mViewPager'");
    view = finder.findRequiredView(source, 2131690471, "field 'mTopIndicatorTv'");
    target.mTopIndicatorTv = finder.castView(view, 2131690471, "field 'mTopIndicatorTv'");
    view = finder.findRequiredView(source, 2131690472, "field 'mBottomCloseImage'");
    target.mBottomCloseImage = finder.castView(view, 2131690472, "field 'mBottomCloseImage'");
    view = finder.findRequiredView(source, 2131690473, "field 'mSwitchTv'");
    target.mSwitchTv = finder.castView(view, 2131690473, "field 'mSwitchTv'");
    view = finder.findRequiredView(source, 2131689652, "field 'img_back'");
    target.img_back = finder.castView(view, 2131689652, "field 'img_back'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mTopIndicatorTv = null;
    target.mBottomCloseImage = null;
    target.mSwitchTv = null;
    target.img_back = null;
  }
}
