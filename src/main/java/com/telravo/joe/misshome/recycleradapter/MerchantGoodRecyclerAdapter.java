/*
 * Binds each Goods item into layout_item_good with its name, its current and market prices behind
 * a ¥ sign, a Fresco image and a click that opens the goods detail page.
 */
package com.telravo.joe.misshome.recycleradapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telravo.joe.core.model.biz.good.Goods;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.utils.image.ImageLoadUtil;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.navigator.GoodsNavigator;

import java.util.List;

public class MerchantGoodRecyclerAdapter extends BaseQuickAdapter<Goods> {

    public MerchantGoodRecyclerAdapter(List<Goods> data, Context context) {
        // The base adapter takes the context, the item layout and the data list in that order.
        super(context, R.layout.layout_item_good, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Goods goods) {
        helper.setText(R.id.tv_good_name, goods.goods_name)
                .setText(R.id.tv_cur_price, "¥" + goods.xj_low_price)
                .setText(R.id.tv_price, "¥" + goods.market_high_price);
        ImageLoadUtil.loadWithFresco(mContext, goods.small_image_url, (SimpleDraweeView) helper.getView(R.id.iv_pic));
        // The market price view gets an underline from HmUtil.addUnderLineForTextView on every
        // bind.
        HmUtil.addUnderLineForTextView((TextView) helper.getView(R.id.tv_price));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound item's goods_series_id, captured through the final parameter, picks
                // the detail page to open.
                GoodsNavigator.navigatorToGoodsDetail(mContext, goods.goods_series_id);
            }
        });
    }
}
