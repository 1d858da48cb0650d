/*
 * Binds the ten view fields of the order evaluation screen to their views and releases them again.
 * bind looks up each view in source by its integer id, casts it to the type of the matching target
 * field and stores it there. unbind sets the same ten fields back to null, so the target stops
 * holding the views. bind has to run before the target reads any of these fields.
 */
package com.telravo.joe.misshome.activity.mine.order;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class MyOrderDecEvaluationActivity$$ViewBinder<T extends com.telravo.joe.misshome.activity.mine.order.MyOrderDecEvaluationActivity>
        implements ViewBinder<T> {
    @Override
    public void bind(Finder finder,
                     final T target, Object source) {
        // Each assignment follows one pattern. findRequiredView fetches the view by id and reports
        // an error naming the field, through the description string, when no such view exists.
        // castView then converts the view to the field's declared type. Because the same string is
        // passed twice, a failure in either step names the same field.
        target.order_dec_commoents_tv = finder.castView(
                (View) finder.findRequiredView(source, 2131689808,
                        "field 'order_dec_commoents_tv'"), 2131689808,
                "field 'order_dec_commoents_tv'"
        );
        target.order_dec_points = finder.castView((View) finder
                .findRequiredView(source, 2131689801, "field 'order_dec_points'"),
                2131689801, "field 'order_dec_points'"
        );
        target.order_construction_points = finder.castView(
                (View) finder.findRequiredView(source, 2131689803,
                        "field 'order_construction_points'"), 2131689803,
                "field 'order_construction_points'"
        );
        target.order_service_points = finder.castView((View) finder.findRequiredView(
                source, 2131689805, "field 'order_service_points'"), 2131689805,
                "field 'order_service_points'"
        );
        target.order_project_time_points = finder.castView(
                (View) finder.findRequiredView(source, 2131689807,
                        "field 'order_project_time_points'"), 2131689807,
                "field 'order_project_time_points'"
        );
        target.order_projecttime_rl = finder.castView(
                (View) finder.findRequiredView(source, 2131689806,
                        "field 'order_projecttime_rl'"), 2131689806, "field 'order_projecttime_rl'"
        );
        target.order_service_rl = finder.castView((View) finder.findRequiredView(source,
                2131689804, "field 'order_service_rl'"), 2131689804,
                "field 'order_service_rl'"
        );
        target.order_construction_rl = finder.castView(
                (View) finder.findRequiredView(source, 2131689802,
                        "field 'order_construction_rl'"), 2131689802, "field 'order_construction_rl'"
        );
        target.order_dec_rl = finder.castView((View) finder.findRequiredView(
                source, 2131689800, "field 'order_dec_rl'"), 2131689800,
                "field 'order_dec_rl'"
        );
        target.order_dec_grid_view = finder.castView(
                (View) finder.findRequiredView(source, 2131689809,
                        "field 'order_dec_grid_view'"), 2131689809, "field 'order_dec_grid_view'"
        );
    }

    @Override
    public void unbind(T target) {
        // The fields cleared here are exactly the ten assigned in bind, so a bind followed by an
        // unbind leaves none of them pointing at a view.
        target.order_dec_commoents_tv = null;
        target.order_dec_points = null;
        target.order_construction_points = null;
        target.order_service_points = null;
        target.order_project_time_points = null;
        target.order_projecttime_rl = null;
        target.order_service_rl = null;
        target.order_construction_rl = null;
        target.order_dec_rl = null;
        target.order_dec_grid_view = null;
    }
}
