/*
 * Binds six views, looked up by fixed ids in the given source, into the matching fields of
 * CreateNewDiaryActivity, and clears those fields again in unbind.
 */
package com.telravo.joe.misshome.activity.diary;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

public class CreateNewDiaryActivity$$ViewBinder<T extends com.telravo.joe.misshome.activity.diary.CreateNewDiaryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when a view is absent, and castView
   * converts the found view to the field's declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131690050, "field 'et_diary_title'");
    target.et_diary_title = finder.castView(view, 2131690050, "field 'et_diary_title'");
    view = finder.findRequiredView(source, 2131689717, "field 'tv_house_style'");
    target.tv_house_style = finder.castView(view, 2131689717, "field 'tv_house_style'");
    view = finder.findRequiredView(source, 2131689716, "field 'tv_design_style'");
    target.tv_design_style = finder.castView(view, 2131689716, "field 'tv_design_style'");
    view = finder.findRequiredView(source, 2131690052, "field 'et_build_area'");
    target.et_build_area = finder.castView(view, 2131690052, "field 'et_build_area'");
    view = finder.findRequiredView(source, 2131690051, "field 'et_community_name'");
    target.et_community_name = finder.castView(view, 2131690051, "field 'et_community_name'");
    view = finder.findRequiredView(source, 2131690053, "field 'et_decorate_company'");
    target.et_decorate_company = finder.castView(view, 2131690053, "field 'et_decorate_company'");
  }

  /**
   * Drops every view reference that bind set, so the activity holds no stale views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.et_diary_title = null;
    target.tv_house_style = null;
    target.tv_design_style = null;
    target.et_build_area = null;
    target.et_community_name = null;
    target.et_decorate_company = null;
  }
}
