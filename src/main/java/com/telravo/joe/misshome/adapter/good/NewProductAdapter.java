/*
 * Binds new-product entries by showing the module name and loading image_url into the item image.
 * Tapping the item layout hands the whole NewProduct to BuildingNavigator.navigatenewproduct.
 */
package com.telravo.joe.misshome.adapter.good;

import android.content.Context;
import android.view.View;

import com.telravo.joe.core.model.biz.good.NewProduct;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.navigator.BuildingNavigator;

public class NewProductAdapter extends AdapterEnhancedBase<NewProduct> {

    public NewProductAdapter(Context context, int[] resLayoutId) {
        super(context, resLayoutId);
    }

    @Override
    protected void convert(ViewHolderHelper helper, final NewProduct product) {
        super.convert(helper, product);
        helper.setText(R.id.item_new_product_name, product.module_name);
        helper.setImageFromUrl(R.id.item_new_product_iv, product.image_url);
        // The listener is attached to the inner item_new_product_layout view rather than to the
        // whole row, and it captures this product, so each bind replaces it.
        helper.setClickListener(R.id.item_new_product_layout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BuildingNavigator.navigatenewproduct(mContext, product);
            }
        });

    }


}
