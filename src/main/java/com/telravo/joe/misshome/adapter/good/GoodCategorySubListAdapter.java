/*
 * Fills each goods row with the name, thumbnail, a "¥"-prefixed current low price and market high
 * price, and passes the market price view to HmUtil.addUnderLineForTextView. Tapping a row opens
 * goods detail for the item's goods_series_id.
 */
package com.telravo.joe.misshome.adapter.good;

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

public class GoodCategorySubListAdapter extends AdapterEnhancedBase<Goods> {
    public GoodCategorySubListAdapter(Context context, int[] resLayoutId) {
        super(context, resLayoutId);
    }

    public GoodCategorySubListAdapter(Context context, int[] resLayoutId, List<Goods> data) {
        super(context, resLayoutId, data);

    }

    @Override
    protected void convert(ViewHolderHelper helper, final Goods goods) {
        super.convert(helper, goods);
        helper
                .setText(R.id.tv_good_name, goods.goods_name)
                .setFrescoImageFromUrl(R.id.iv_pic, goods.small_image_url)
                .setText(R.id.tv_cur_price, "¥" + goods.xj_low_price)
                .setText(R.id.tv_price, "¥" + goods.market_high_price);
        // Looks the price view up by id after the chained setters, because the helper's setText
        // returns the helper, not the view.
        HmUtil.addUnderLineForTextView((TextView) (helper.retrieveView(R.id.tv_price)));

        // Set on every bind so a recycled row always opens the goods it currently shows.
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsNavigator.navigatorToGoodsDetail(mContext, goods.goods_series_id);
            }
        });
    }
}
