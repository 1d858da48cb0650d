/*
 * Binds each shop address row to its name, address and formatted distance. Tapping the detail area
 * opens a map screen for that shop, with its coordinates and name passed in a Bundle.
 */
package com.telravo.joe.misshome.adapter.shop;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.telravo.joe.core.model.biz.shop.ShopAddress;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.utils.StringUtil;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.baidumap.ShopBaiduMapActivity;

public class ShopAddressAdapter extends AdapterEnhancedBase<ShopAddress> {

    public ShopAddressAdapter(Context context, int[] centerLyaoutResIds) {
        super(context, centerLyaoutResIds);
    }

    @Override
    protected void convert(ViewHolderHelper helper, final ShopAddress address) {
        super.convert(helper, address);
        helper.setText(R.id.text_store_name, address.name);

        helper.setText(R.id.text_address, address.address);
        helper.setText(R.id.text_distance, StringUtil.formatAddress(address.distance));
        helper.setClickListener(R.id.layout_store_detail, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Bundle is built at tap time from the address this row captured, so it always
                // carries the tapped shop's coordinates. The map screen receives them under these
                // exact key strings, so renaming a key changes what arrives there.
                Bundle bundle = new Bundle();
                bundle.putDouble("address_lat", address.lat);
                bundle.putDouble("address_lon", address.lon);
                bundle.putString("address_name", address.name);

                Navigator.navigate(mContext, bundle, ShopBaiduMapActivity.class);

            }
        });
    }

}
