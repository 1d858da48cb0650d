/*
 * A list adapter for the rows of an order confirmation. Each row shows an Order's agreement price
 * twice, with a currency sign and unit, along with its quantity, its name and a small image loaded
 * through the helper's Fresco call. A leading label is chosen by pay type.
 */
package com.telravo.joe.misshome.adapter.mine;

import android.content.Context;

import com.telravo.joe.core.model.biz.mine.Order;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.misshome.R;

import java.util.List;

public class BMOrderConfirmAdapter extends AdapterEnhancedBase<Order> {
    public BMOrderConfirmAdapter(Context context, int[] layoutIds) {
        super(context, layoutIds);
    }

    public BMOrderConfirmAdapter(Context context, int[] layoutIds, List<Order> items) {
        super(context, layoutIds, items);
    }

    @Override
    protected void convert(ViewHolderHelper helper, Order item) {
        super.convert(helper, item);
        helper.setText(R.id.tv_goods_num, "￥" + HmUtil.getStr(item.getAgreement_price())+"元")
                .setText(R.id.tv_goods_quantity, HmUtil.getStr(item.getGoods_quantity()))
                .setText(R.id.tv_price, "￥" + HmUtil.getStr(item.getAgreement_price())+"元")
                .setText(R.id.goods_name, HmUtil.getStr(item.getGoods_name()))
                .setFrescoImageFromUrl(R.id.goods_image, HmUtil.getStr(item.getSmall_image_url()));
        // Pay type "2" gets the price label, and any other value, including null, gets the earnest
        // label; calling equals on the literal avoids a null dereference.
        if("2".equals(item.getPay_type())){
            helper.setText(R.id.tv_price_or_earnest,"价格：");
        }else{
            helper.setText(R.id.tv_price_or_earnest,"定金：");
        }
    }
}
