/*
 * Looks up the activity's drawer list, drawer layout and drawer toggle view in the source by id
 * and assigns them to the target's fields; unbind sets the same three fields back to null.
 */
package com.telravo.joe.misshome.activity.diary;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

public class DiaryDetailActivity$$ViewBinder<T extends DiaryDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131689845, "field 'left_drawer'");
    target.left_drawer = finder.castView(view, 2131689845, "field 'left_drawer'");
    view = finder.findRequiredView(source, 2131689844, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, 2131689844, "field 'mDrawerLayout'");
    // The toggle is kept as a plain View, so it skips the cast that the other two fields get.
    view = finder.findRequiredView(source, 2131689846, "field 'drawer_toggle_view'");
    target.drawer_toggle_view = view;
  }

  @Override public void unbind(T target) {
    target.left_drawer = null;
    target.mDrawerLayout = null;
    target.drawer_toggle_view = null;
  }
}
