/*
 * Wires the six views of MyOrderSubsidiesActivity for ButterKnife. bind finds each required view
 * by resource id in source, casts it to the declared field type and assigns it to target. unbind
 * nulls the same six fields. bind must run after the layout is inflated, because a missing id or a
 * mismatched view type makes ButterKnife fail with the field description in its message.
 */
package com.telravo.joe.misshome.activity.mine.order;

import android.view.View;

import butterknife.ButterKnife;

import com.telravo.joe.misshome.R;

public class MyOrderSubsidiesActivity$$ViewBinder<T extends MyOrderSubsidiesActivity> implements
        ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // This field is a TextView that the activity fills from its bank picker. The next four
        // fields are EditTextWithClean inputs, and the cast adapts to each declared type.
        target.subsidies_blank_name = finder.castView((View) finder.findRequiredView(source,
                R.id.subsidies_blank_name, "field 'subsidies_blank_name'"),  R.id
                .subsidies_blank_name, "field 'subsidies_blank_name'");

        target.subsidies_blank_register = finder.castView((View) finder
                .findRequiredView(source, R.id.subsidies_blank_register,
                        "field 'subsidies_blank_register'"), R.id.subsidies_blank_register,
                "field 'subsidies_blank_register'");


        target.subsidies_blank_user_name = finder.castView((View) finder
                .findRequiredView
                        (source, R.id.subsidies_blank_user_name, "field 'subsidies_blank_user_name'"),
                R.id.subsidies_blank_user_name, "field 'subsidies_blank_user_name'");


        target.subsidies_blank_user_account = finder.castView((View) finder
                .findRequiredView(source, R.id.subsidies_blank_user_account,
                        "field 'subsidies_blank_user_account'"), R.id.subsidies_blank_user_account,
                "field 'subsidies_blank_user_account'");

        // The repeated card number is bound to its own field so the activity can compare it with
        // the first entry before submitting.
        target.subsidies_blank_user_account_re = finder.castView((View) finder
                .findRequiredView(source, R.id.subsidies_blank_user_account_re,
                        "field 'subsidies_blank_user_account_re'"), R.id
                .subsidies_blank_user_account_re, "field 'subsidies_blank_user_account_re'");

        target.cash_back_money_tv = finder.castView((View) finder.findRequiredView
                (source, R.id.cash_back_money_tv, "field 'cash_back_money_tv'"), R.id
                .cash_back_money_tv, "field 'cash_back_money_tv'");


    }

    @Override
    public void unbind(T target) {
        // Clears each field that bind assigned, so the activity drops its references to the old
        // views.
        target.subsidies_blank_name = null;
        target.subsidies_blank_register = null;
        target.subsidies_blank_user_name = null;
        target.subsidies_blank_user_account = null;
        target.subsidies_blank_user_account_re = null;
        target.cash_back_money_tv = null;

    }
}
