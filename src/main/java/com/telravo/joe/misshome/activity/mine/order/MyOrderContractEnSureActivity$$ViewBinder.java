/*
 * ButterKnife view binder for MyOrderContractEnSureActivity. bind looks up the activity's five
 * annotated views in source, casts each to its field's type, and stores it on the target. unbind
 * clears the same five fields.
 */
package com.telravo.joe.misshome.activity.mine.order;

import android.view.View;

import butterknife.ButterKnife;

import com.telravo.joe.misshome.R;

public class MyOrderContractEnSureActivity$$ViewBinder<T extends MyOrderContractEnSureActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each pair of lines looks the view up by id and then casts it. The quoted description
        // names the field in the library's error if the view is missing from the layout or has an
        // incompatible type.
        View view;
        view = finder.findRequiredView(source, R.id.order_contract_imggridview, "field 'order_contract_imggridview'");
        target.order_contract_imggridview = finder.castView(view, R.id.order_contract_imggridview, "field 'order_contract_imggridview'");
        view = finder.findRequiredView(source, R.id.contact_filter_fl, "field 'contact_filter_fl'");
        target.contact_filter_fl = finder.castView(view, R.id.contact_filter_fl, "field 'contact_filter_fl'");
        view = finder.findRequiredView(source, R.id.contact_time_tv, "field 'contact_time_tv'");
        target.contact_time_tv = finder.castView(view, R.id.contact_time_tv, "field 'contact_time_tv'");
        view = finder.findRequiredView(source, R.id.order_contract_price, "field 'order_contract_price'");
        target.order_contract_price = finder.castView(view, R.id.order_contract_price, "field 'order_contract_price'");
        view = finder.findRequiredView(source, R.id.myorder_contract_tip_tv, "field 'myorder_contract_tip_tv'");
        target.myorder_contract_tip_tv = finder.castView(view, R.id.myorder_contract_tip_tv, "field 'myorder_contract_tip_tv'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields releases the view references, so the target no longer holds views
        // from a destroyed layout.
        target.order_contract_imggridview = null;
        target.contact_filter_fl = null;
        target.contact_time_tv = null;
        target.order_contract_price = null;
        target.myorder_contract_tip_tv = null;
    }
}
