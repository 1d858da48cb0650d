/*
 * Shows each goods parameter as a row of two text fields, with param_name as the key and
 * param_value as the value.
 */
package com.telravo.joe.misshome.adapter.good;

import android.content.Context;

import com.telravo.joe.core.model.biz.good.GoodParams;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.misshome.R;

public class GoodParamsAdapter extends AdapterEnhancedBase<GoodParams> {

    /**
     * The only constructor takes no initial list, unlike the sibling adapters that also accept
     * data.
     */
    public GoodParamsAdapter(Context context, int[] resLayoutId) {
        super(context, resLayoutId);
    }

    @Override
    protected void convert(ViewHolderHelper helper, GoodParams goodParams) {
        // The base class convert runs first, then this method sets the two texts.
        super.convert(helper, goodParams);
        helper.setText(R.id.item_param_key_tv, goodParams.param_name);
        helper.setText(R.id.item_param_value_tv, goodParams.param_value);

    }
}
