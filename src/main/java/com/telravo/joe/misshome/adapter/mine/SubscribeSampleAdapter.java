/*
 * Fills one subscribed-sample row from a SubscribeSample: shop name, formatted creation time, a
 * store-count label and a nested list of that sample's goods. It also wires a tap that opens the
 * shop's address list. Each bind builds its own goods list and SubscribeGoodAdapter, so rows share
 * no goods state. The click listener captures the sample passed to that bind.
 */
package com.telravo.joe.misshome.adapter.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.telravo.joe.core.model.biz.mine.SubscribeGood;
import com.telravo.joe.core.model.biz.mine.SubscribeSample;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.core.widget.ListViewEx;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.merchant.ShopAddressListActivity;

import java.util.ArrayList;

public class SubscribeSampleAdapter extends AdapterEnhancedBase<SubscribeSample>
{

    public SubscribeSampleAdapter(Context context, int[] layoutId)
    {
        super(context, layoutId);
    }

    @Override
    protected void convert(ViewHolderHelper helper, final SubscribeSample sample)
    {
        super.convert(helper, sample);
        helper.setText(R.id.tv_shopname, sample.shop_name);
        helper.setText(R.id.tv_shopdate, HmUtil.getTime(sample.create_time));
        // The count is wrapped into the label text, so a shopPoiNum of 3 reads "查看所有门店(3家)".
        helper.setText(R.id.tv_shopsamplenum, "查看所有门店(" + sample.shopPoiNum + "家)");
        ListViewEx goodlist = helper.retrieveView(R.id.list_shopgoods);
        // A fresh list is made on every bind and filled with a copy of the sample's goods.
        ArrayList<SubscribeGood> goodlists = new ArrayList<>();
        // A null or empty goodsList hides the nested list completely instead of showing an empty
        // one.
        if (sample.goodsList != null && sample.goodsList.size() > 0) {
            goodlists.clear();
            goodlists.addAll(sample.goodsList);
            helper.setVisiable(R.id.list_shopgoods, View.VISIBLE);
            SubscribeGoodAdapter adapter = new SubscribeGoodAdapter(goodlists, mContext);
            goodlist.setAdapter(adapter);
        } else {
            helper.setVisiable(R.id.list_shopgoods, View.GONE);
        }

        helper.setClickListener(R.id.tv_exampleshopnum, new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Hands shop id, name and store count to ShopAddressListActivity under these three
                // keys.
                Bundle bundle = new Bundle();
                bundle.putInt("goodshop_id", sample.shop_id);
                bundle.putString("goodshop_name", sample.shop_name);
                bundle.putInt("goodshop_adressnums", sample.shopPoiNum);
                Navigator.navigate(mContext, bundle, ShopAddressListActivity.class);

            }
        });

    }
}
