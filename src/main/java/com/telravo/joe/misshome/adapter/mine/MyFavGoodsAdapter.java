/*
 * Binds one favourited Goods into a list row: its name, a small image via Fresco, the current
 * price and the old price, each prefixed with ¥, with the old-price view passed through
 * HmUtil.addUnderLineForTextView. When the goods has a next-order entry, a second suit block in
 * the same row is filled the same way and shown; otherwise that block is hidden but keeps its
 * place in the layout. Each block opens the goods detail screen for its own goods_series_id
 * through GoodsNavigator.
 */
package com.telravo.joe.misshome.adapter.mine;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.telravo.joe.core.model.biz.good.Goods;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.navigator.GoodsNavigator;

import java.util.List;

/**
 * 我的收藏  adapter
 */
public class MyFavGoodsAdapter extends AdapterEnhancedBase<Goods> {

    public MyFavGoodsAdapter(Context context, int[] layoutIds) {
        super(context, layoutIds);
    }

    public MyFavGoodsAdapter(Context context, int[] layoutIds, List<Goods> infos) {
        super(context, layoutIds, infos);
    }

    @Override
    protected void convert(ViewHolderHelper helper, final Goods goods) {
        // The base class's convert runs first, so whatever it binds is in place before these
        // fields are set.
        super.convert(helper, goods);
        // Prices are joined as strings, so an xj_low_price of 128 displays as ¥128.
        helper.setText(R.id.item_fav_desc, goods.goods_name)
                .setFrescoImageFromUrl(R.id.small_icon, goods.small_image_url)
                    .setText(R.id.item_fav_now_price, "¥" + goods.xj_low_price)
                .setText(R.id.item_fav_old_price, "¥" + goods.market_high_price);
        TextView textView = (TextView) helper.retrieveView(R.id.item_fav_old_price);
        HmUtil.addUnderLineForTextView(textView);

        // The suit block's content and its click target both come from this one value, read once
        // per bind.
        final Goods nextOrder = goods.getNextOrder();
        if (nextOrder != null) {
            helper.setVisiable(R.id.item_fav_suit, View.VISIBLE);
            helper.setText(R.id.item_suit_fav_desc, nextOrder.goods_name)
                    .setFrescoImageFromUrl(R.id.item_suit_small_icon, nextOrder.small_image_url)
                    .setText(R.id.item_suit_fav_now_price, "¥" + nextOrder.xj_low_price)
                    .setText(R.id.item_suit_old_price, "¥" + nextOrder.market_high_price);
            HmUtil.addUnderLineForTextView((TextView) helper.retrieveView(R.id.item_suit_old_price));
        } else {
            // INVISIBLE rather than GONE keeps the space the suit block takes in the row.
            helper.setVisiable(R.id.item_fav_suit, View.INVISIBLE);
        }

        helper.setClickListener(R.id.item_fav_suit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // nextOrder is captured from this bind, so the tap uses the pairing shown when the
                // row was last bound.
                GoodsNavigator.navigatorToGoodsDetail(mContext, nextOrder.goods_series_id);
            }
        });
        helper.setClickListener(R.id.item_fav_normal, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The normal block links to the row's own goods, captured from this bind.
                GoodsNavigator.navigatorToGoodsDetail(mContext, goods.goods_series_id);
            }
        });
    }

}
