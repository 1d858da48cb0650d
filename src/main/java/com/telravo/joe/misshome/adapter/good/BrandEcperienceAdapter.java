/*
 * Binds each merchant to a row showing its logo, name, praise and reservation counts, formatted
 * distance and star rating. Tapping the row opens the merchant's detail page. A nested grid lists
 * the merchant's goods through a BrandGoodAdapter, or is hidden when the merchant has none.
 */
package com.telravo.joe.misshome.adapter.good;

import android.content.Context;
import android.view.View;
import android.widget.RatingBar;

import com.telravo.joe.core.model.biz.merchant.Merchant;
import com.telravo.joe.core.utils.StringUtil;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.core.widget.grid.GridViewEx;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.navigator.GoodsNavigator;

public class BrandEcperienceAdapter extends AdapterEnhancedBase<Merchant> {


	public BrandEcperienceAdapter(Context context, int[] itemViewLayouts) {
		super(context, itemViewLayouts);
	}

	@Override
	protected void convert(ViewHolderHelper helper, final Merchant merchant) {
		super.convert(helper, merchant);


		// The numeric counts are turned into text by concatenating them with "". The rating is
		// rounded to a whole number of stars, so 3.5 shows 4 and 2.4 shows 2.
		helper.setImageFromUrl(R.id.detailshopivinfo_logo_iv, merchant.shop_logo)
				.setText(R.id.detailshopivinfo_name_tv, merchant.shop_name)
				.setText(R.id.detailshopivinfo_goodnum_tv, merchant.shop_praise_val+"")
				.setText(R.id.detailshopivinfo_precenum_tv, merchant.shop_reserve_count+"")
				.setText(R.id.detailshopivinfo_locate_tv, StringUtil.formatshopAddress(merchant.distance));
				((RatingBar) helper.retrieveView(R.id.detailshopivinfo_rb)).setRating((int) Math.round(merchant.overall_rating));
		helper.setClickListener(R.id.detailshopivinfo_ll, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GoodsNavigator.navigatorToMerchantDetail(mContext,merchant.shop_id);
			}
		});



		// A fresh BrandGoodAdapter is built on every bind because rows are recycled across
		// merchants. Hiding the grid for a null or empty goods list keeps a recycled row from
		// showing another merchant's goods.
		GridViewEx gv=(GridViewEx)helper.retrieveView(R.id.brand_gv);
		if(merchant.goods!=null&&merchant.goods.size()>0){
			gv.setVisibility(View.VISIBLE);
			BrandGoodAdapter brandGoodAdapter=new BrandGoodAdapter(merchant.goods,mContext);
			gv.setAdapter(brandGoodAdapter);

		}else{
			gv.setVisibility(View.GONE);
		}
	}


}
