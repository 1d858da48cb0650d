/*
 * List adapter for Goods whose convert adds nothing, so each row shows only what
 * AdapterEnhancedBase's own convert binds from the given layouts.
 */
package com.telravo.joe.misshome.adapter.good;

import android.content.Context;

import com.telravo.joe.core.model.biz.good.Goods;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;

import java.util.List;

public class MerchantGoodAdapter extends AdapterEnhancedBase<Goods> {
    public MerchantGoodAdapter(Context context, int[] resLayoutId) {
        super(context, resLayoutId);
    }

    public MerchantGoodAdapter(Context context, int[] resLayoutId, List<Goods> data) {
        super(context, resLayoutId, data);

    }

    /**
     * Only delegates to the base class; it sets no row fields and no click handling.
     */
    @Override
    protected void convert(ViewHolderHelper helper, final Goods goods) {
        super.convert(helper, goods);
    }
}
