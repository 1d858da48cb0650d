/*
 * Binds the search screen's five view fields to the views with matching ids in the given source,
 * and clears them again. bind uses findRequiredView, so a missing id fails with the quoted field
 * description rather than leaving a null field. castView converts each view to the field's
 * declared type. unbind sets every field back to null.
 */
package com.telravo.joe.misshome.activity.mine.order;

import android.view.View;

import butterknife.ButterKnife;

import com.telravo.joe.misshome.R;

public class BuildingMaterialOrderSearchAct$$ViewBinder<T extends BuildingMaterialOrderSearchAct> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.img_back = finder.castView((View) finder.findRequiredView(source, R.id.img_back, "field 'img_back'"), R.id.img_back, "field 'img_back'");
        target.bm_search_tv = finder.castView((View) finder.findRequiredView(source, R.id.bm_search_tv, "field 'bm_search_tv'"), R.id.bm_search_tv, "field 'bm_search_tv'");
        target.bm_search_content_et = finder.castView((View) finder.findRequiredView(source, R.id.bm_search_content_et, "field 'bm_search_content_et'"), R.id.bm_search_content_et, "field 'bm_search_content_et'");
        target.no_data_tip_ll = finder.castView((View) finder.findRequiredView(source, R.id.no_data_tip_ll, "field 'no_data_tip_ll'"), R.id.no_data_tip_ll, "field 'no_data_tip_ll'");
        target.bm_search_clear_iv = finder.castView((View) finder.findRequiredView(source, R.id.bm_search_clear_iv, "field 'bm_search_clear_iv'"), R.id.bm_search_clear_iv, "field 'bm_search_clear_iv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the target's references to the views, so later use of a field
        // after unbind sees null.
        target.img_back = null;
        target.bm_search_tv = null;
        target.bm_search_content_et = null;
        target.no_data_tip_ll = null;
        target.bm_search_clear_iv = null;
    }
}
