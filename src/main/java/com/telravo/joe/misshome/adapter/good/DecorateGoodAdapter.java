/*
 * Lists promotional operations grouped by module name. The name appears as a heading on the first
 * row of each run of equal names, and a divider appears only between rows of the same run. Tapping
 * a row routes by style type: types 1 and 2 open a web page, 3 opens a merchant and 4 opens goods.
 */
package com.telravo.joe.misshome.adapter.good;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.telravo.joe.core.model.biz.home.Operation;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.WebViewActivity;
import com.telravo.joe.misshome.navigator.GoodsNavigator;

public class DecorateGoodAdapter extends AdapterEnhancedBase<Operation> {

	public DecorateGoodAdapter(Context context, int[] itemViewLayouts) {
		super(context, itemViewLayouts);
	}

	/**
	 * Row 0 always shows the heading. A later row shows it only when its module name is non-empty
	 * and differs from the row above. For example, names A, A, B give true, false, true.
	 */
	private boolean checkNeedShowTag(int position) {
		boolean showTag = true;
		if (position != 0) {
			if (TextUtils.isEmpty(this.getItem(position).module_name)) {
				showTag = false;
			} else {
				String tag = this.getItem(position).module_name;
				String lastTag = this.getItem(position - 1).module_name;
				if (tag.equals(lastTag)) {
					showTag = false;
				} else {
					showTag = true;
				}
			}
		}
		return showTag;
	}

	@Override
	protected void convert(ViewHolderHelper helper, final Operation operation) {
		super.convert(helper, operation);

		helper.setImageFromUrl(R.id.theme_image_iv, operation.image_url)
				.setClickListener(R.id.good_item_ll, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                // 1、2: web page, 3: merchant detail, 4: goods detail
                switch (operation.style_type){
					// Both web styles pass redirect_url as the page address and module_name as the
					// page title.
					case 1:
					case 2:
					Bundle bundle = new Bundle();
					bundle.putSerializable("pojo_intent_flag",operation.redirect_url);
					bundle.putString("page_title_flag",operation.module_name);
					if (WebViewActivity.class != null) {
						Navigator.navigate(mContext, bundle, WebViewActivity.class, false);
					}
					break;
					case 3:
						// Here redirect_url holds a numeric id. Integer.valueOf throws
						// NumberFormatException if the text is not an integer, and style types
						// other than 1 to 4 do nothing.
						if(!TextUtils.isEmpty(operation.redirect_url)){
							GoodsNavigator.navigatorToMerchantDetail(mContext,Integer.valueOf(operation.redirect_url));
						}
						break;
					case 4:
						if(!TextUtils.isEmpty(operation.redirect_url)){
							GoodsNavigator.navigatorToGoodsDetail(mContext, Integer.valueOf(operation.redirect_url));
						}
						break;
				}
			}
		});
		if (checkNeedShowTag(helper.getPosition())) {
			helper.setText(R.id.theme_item_tag, operation.module_name).
					setVisiable(R.id.theme_item_tag, View.VISIBLE);
		} else {
			helper.setVisiable(R.id.theme_item_tag, View.GONE);
		}
		//组成view
		if (helper.getPosition() == getCount() - 1) {
			// The last row never shows the divider.
			helper.setVisiable(R.id.theme_item_view, View.GONE);
		} else {
			// The divider is hidden when the next row starts a new group. For names A, A, B, row 0
			// shows the divider, row 1 hides it because B starts a group, and row 2 hides it as
			// the last row.
			if (checkNeedShowTag(helper.getPosition() + 1)) {
				helper.setVisiable(R.id.theme_item_view, View.GONE);
			} else {
				helper.setVisiable(R.id.theme_item_view, View.VISIBLE);
			}
		}
	}


}
