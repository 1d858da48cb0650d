/*
 * Binds each `ShowRoomCase` as a company card. The card shows the logo, the shop name, praise and
 * reservation counts, the shop's business types joined into one line, and a guarantee badge.
 * Tapping the card opens `CompanyDetailActivityEx` with the shop id and the whole case object.
 */
package com.telravo.joe.misshome.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.telravo.joe.core.model.biz.showroom.ShowRoomCase;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.company.CompanyDetailActivityEx;

import java.util.List;

/**
 * 装修公司Adapter
 */
public class DecorateCompanyAdapter extends AdapterEnhancedBase<ShowRoomCase> {

    public DecorateCompanyAdapter(Context context, int[] layoutIds) {
        super(context, layoutIds);
    }

    public DecorateCompanyAdapter(Context context, int[] layoutIds, List<ShowRoomCase> datas) {
        super(context, layoutIds, datas);
    }

    @Override
    protected void convert(ViewHolderHelper viewHolderHelper, final ShowRoomCase shopinfo) {
        super.convert(viewHolderHelper, shopinfo);
        String brandName = shopinfo.shop_name;
        // Concatenating with a leading space also turns the numeric counts into display strings.
        viewHolderHelper.setImageFromUrl(R.id.shop_logo_image, shopinfo.shop_logo)
                .setText(R.id.decorate_item_title_name, brandName).setText(R.id.like,
                " " + shopinfo.praise_val).setText(R.id.total, " " + shopinfo.shop_reserve_count);
        // Joins the business type names with commas, so ["a","b","c"] becomes "a,b,c". The text is
        // set only when the list is non-empty. Otherwise the view keeps whatever text it already
        // had.
        String addressStr = "";
        if (shopinfo.shop_biz_type_name != null && shopinfo.shop_biz_type_name.size() > 0) {
            for (int i = 0; i < shopinfo.shop_biz_type_name.size(); i++) {
                if ("".equals(addressStr)) {
                    addressStr = shopinfo.shop_biz_type_name.get(i);
                } else {
                    addressStr = addressStr + "," + shopinfo.shop_biz_type_name.get(i);
                }
            }
            viewHolderHelper.setText(R.id.zhuangxiulx_shi,
                    addressStr);
        }
        // The badge is hidden first, then shown if any guarantee id equals 1. For example, [3, 1]
        // shows it and [2, 3] leaves it hidden.
        viewHolderHelper.setVisiable(R.id.guardimg, View.GONE);
        if (shopinfo.shop_guarantee_ids != null && shopinfo.shop_guarantee_ids.size() > 0) {
            for (int i = 0; i < shopinfo.shop_guarantee_ids.size(); i++) {
                if (shopinfo.shop_guarantee_ids.get(i) == 1) {
                    viewHolderHelper.setVisiable(R.id.guardimg, View.VISIBLE);
                }
            }
        }
        // The whole card is the click target. The detail screen receives the id and the object
        // under separate bundle keys.
        viewHolderHelper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("company_shop_id_flag", shopinfo.shop_id);
                bundle.putSerializable("company_shopinfo_flag", shopinfo);
                Navigator.navigate(mContext, bundle, CompanyDetailActivityEx.class);
            }
        });
    }
}
