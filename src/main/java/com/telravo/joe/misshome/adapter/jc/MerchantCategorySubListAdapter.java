package com.telravo.joe.misshome.adapter.jc;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.model.biz.good.Goods;
import com.telravo.joe.core.model.biz.merchant.Merchant;
import com.telravo.joe.core.utils.StringUtil;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.navigator.GoodsNavigator;

import java.util.List;

public class MerchantCategorySubListAdapter extends AdapterEnhancedBase<Merchant> {
    /**
     * These arrays run in parallel: index i in each names the same goods slot, so a row shows at
     * most three goods.
     */
    private int[] goodsRootArr={R.id.goods_first,R.id.goods_second,R.id.goods_third};
    private int[] goodsNameArr={R.id.goods_first_name,R.id.goods_second_name,R.id.goods_third_name};
    private int[] goodsImageArr={R.id.goods_first_image,R.id.goods_second_image,R.id.goods_third_image};
    public MerchantCategorySubListAdapter(Context context, int[] layoutIds) {
        super(context, layoutIds);
    }

    public MerchantCategorySubListAdapter(Context context, int[] layoutIds, List<Merchant> items) {
        super(context, layoutIds, items);
    }

    @Override
    protected void convert(ViewHolderHelper helper, final Merchant merchant) {
        super.convert(helper, merchant);

        helper.setText(R.id.shop_name,merchant.shop_name).
               setText(R.id.renqi,""+merchant.shop_praise_val).
               setText(R.id.browse_num,""+merchant.shop_reserve_count);
        // The text is always set; the check below decides whether it is shown.
        helper.setText(R.id.tv_dis_address, StringUtil.formatshopAddress(merchant.distance));
        helper.setImageFromUrl(R.id.shop_logo,merchant.shop_logo);
        // Distance is hidden when it is null or when location failed.
        if (merchant.distance != null && CityManager.isLocatedSuccess(mContext)){
            helper.setVisiable(R.id.tv_dis_address, View.VISIBLE);
        }else {
            helper.setVisiable(R.id.tv_dis_address, View.GONE);
        }


        // The whole row opens the merchant. Each goods slot sets its own listener below.
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsNavigator.navigatorToMerchantDetail(mContext,merchant.shop_id);
            }
        });
        ((RatingBar)helper.retrieveView(R.id.ratingbar)).setRating((int) Math.round(merchant.overall_rating));
        // Null goods counts as zero, so every slot is hidden.
        int goodSize=merchant.goods!=null?merchant.goods.size():0;
        // Rows are recycled, so every slot is set each time. Slots past goodSize go INVISIBLE,
        // keeping their space, and lose their listener. With 1 goods, slot 0 shows and slots 1 and
        // 2 are hidden.
        for(int i=0;i<3;i++){
            if(goodSize<2){
                helper.setVisiable(goodsRootArr[2], View.INVISIBLE);
                helper.setClickListener(goodsRootArr[2],null);
            }
            if(i<goodSize){
                final Goods goods=merchant.goods.get(i);
                helper.setVisiable(goodsRootArr[i], View.VISIBLE)
                        .setText(goodsNameArr[i],goods.goods_name)
                        .setImageFromUrl(goodsImageArr[i],goods.small_image_url);
                helper.setClickListener(goodsRootArr[i],new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoodsNavigator.navigatorToGoodsDetail(mContext,goods.goods_series_id);
                    }
                });
            }else{
                helper.setVisiable(goodsRootArr[i], View.INVISIBLE);
                helper.setClickListener(goodsRootArr[i],null);
            }
        }

        // Only the last row hides its divider.
        if (helper.getPosition() == getCount() - 1){
            helper.setVisiable(R.id.bottom_line, View.GONE);
        }else {
            helper.setVisiable(R.id.bottom_line, View.VISIBLE);
        }
    }


}
