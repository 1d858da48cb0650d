/*
 * Wires the six views of MyOrderDecorationCommentsActivity for ButterKnife. bind looks up each
 * required view by resource id in source, casts it to the type of the matching target field and
 * assigns it. unbind clears the same six fields. bind has to run after the activity's layout is
 * inflated, because each lookup fails when its id is absent from that layout.
 */
package com.telravo.joe.misshome.activity.mine.order;

import android.view.View;

import butterknife.ButterKnife;

import com.telravo.joe.misshome.R;

public class MyOrderDecorationCommentsActivity$$ViewBinder<T extends
        MyOrderDecorationCommentsActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // The quoted field description is used only in ButterKnife's error message when a view is
        // missing or has the wrong type. castView then casts the found view to the field's
        // declared type, TextView here.
        target.order_detail_sj_tv = finder.castView((View) finder.findRequiredView(source,
                R.id.order_detail_sj_tv, "field 'order_detail_sj_tv'"),  R.id.order_detail_sj_tv,
                "field 'order_detail_sj_tv'");

        target.order_detail_sg_tv = finder.castView((View) finder.findRequiredView(source, R
                .id.order_detail_sg_tv, "field 'order_detail_sg_tv'"),
                 R.id.order_detail_sg_tv, "field 'order_detail_sg_tv'");


        target.order_detail_price_tv = finder.castView((View) finder.findRequiredView
                (source, R.id.order_detail_price_tv, "field 'order_detail_price_tv'"), R.id
                .order_detail_price_tv, "field 'order_detail_price_tv'");


        target.order_detail_gq_tv = finder.castView((View) finder.findRequiredView(source, R
                .id.order_detail_gq_tv, "field 'order_detail_gq_tv'"), R.id.order_detail_gq_tv,
                "field 'order_detail_gq_tv'");

        target.order_decoration_commoents_tv = finder.castView((View) finder
                .findRequiredView(source, R.id.order_decoration_commoents_tv,
                        "field 'order_decoration_commoents_tv'"), R.id
                .order_decoration_commoents_tv, "field 'order_decoration_commoents_tv'");

        // This is the only field bound to a non-TextView type. The cast targets GridViewEx, the
        // type the activity declares.
        target.comment_detail_dec_gridview = finder.castView((View) finder
                .findRequiredView
                (source, R.id.comment_detail_dec_gridview, "field 'comment_detail_dec_gridview'"),
                R.id.comment_detail_dec_gridview, "field 'comment_detail_dec_gridview'");


    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind assigned, so the target no longer refers to the views of
        // the old layout.
        target.order_detail_sj_tv = null;
        target.order_detail_sg_tv = null;
        target.order_detail_price_tv = null;
        target.order_detail_gq_tv = null;
        target.order_decoration_commoents_tv = null;
        target.comment_detail_dec_gridview = null;


    }
}
