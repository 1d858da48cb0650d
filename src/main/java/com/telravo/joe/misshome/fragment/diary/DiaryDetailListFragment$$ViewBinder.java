/*
 * Connects the header fields of DiaryDetailListFragment to views looked up by id in a source, and
 * clears those fields again. bind uses findOptionalView, so an id absent from the source does not
 * raise an error there. castView checks each view against its TextView field and names the quoted
 * field in any error it reports. unbind must mirror bind field for field, so that the fragment
 * holds no views once it is released.
 */
package com.telravo.joe.misshome.fragment.diary;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.ViewBinder;

import com.telravo.joe.misshome.R;

public class DiaryDetailListFragment$$ViewBinder<T extends DiaryDetailListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findOptionalView(source, R.id.tv_company, null);
    target.tv_company = (TextView) finder.castView(view, R.id.tv_company, "field 'tv_company'");
    view = (View) finder.findOptionalView(source, R.id.tv_house_style, null);
    target.tv_house_style = (TextView) finder.castView(view, R.id.tv_house_style, "field 'tv_house_style'");
    view = (View) finder.findOptionalView(source, R.id.tv_house_area, null);
    target.tv_house_area = (TextView) finder.castView(view, R.id.tv_house_area, "field 'tv_house_area'");
    view = (View) finder.findOptionalView(source, R.id.tv_design_style, null);
    target.tv_design_style = (TextView) finder.castView(view, R.id.tv_design_style, "field 'tv_design_style'");
    view = (View) finder.findOptionalView(source, R.id.tv_designer, null);
    target.tv_designer = (TextView) finder.castView(view, R.id.tv_designer, "field 'tv_designer'");
    view = (View) finder.findOptionalView(source, R.id.tv_decorate_type, null);
    target.tv_decorate_type = (TextView) finder.castView(view, R.id.tv_decorate_type, "field 'tv_decorate_type'");
    view = (View) finder.findOptionalView(source, R.id.tv_address, null);
    target.tv_address = (TextView) finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = (View) finder.findOptionalView(source, R.id.tv_comunity, null);
    target.tv_comunity = (TextView) finder.castView(view, R.id.tv_comunity, "field 'tv_comunity'");
    // The divider is stored as a plain View, so no cast is applied.
    view = (View) finder.findOptionalView(source, R.id.divider_decorate_type, null);
    target.divider_decorate_type = view;
  }

  /**
   * Resets every field that bind writes. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.tv_company = null;
    target.tv_house_style = null;
    target.tv_house_area = null;
    target.tv_design_style = null;
    target.tv_designer = null;
    target.tv_decorate_type = null;
    target.tv_address = null;
    target.tv_comunity = null;
    target.divider_decorate_type = null;
  }
}
