/*
 * Paged list of a shop's designers, shown inside a host activity with swipe refresh turned off;
 * getLoadTask sends the shop id, page and page size to the designer endpoint.
 */
package com.telravo.joe.misshome.fragment.company;

import com.telravo.joe.core.model.biz.company.StylistWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragmentForAct;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.company.StylistAdapter;

import rx.Observable;

public class StylistFragment extends BaseListViewFragmentForAct<StylistWrap> {

	StylistAdapter madapter;



	/**
	 * Defaults to 0 and is set only through setShop_id; unlike CommentFragment, nothing reads it
	 * from the arguments.
	 */
	private int shop_id = 0;

	@Override
	protected String getFetchUrl() {
		return null;
	}
	@Override
	protected boolean showTitleView() {
		return false;
	}

	@Override
	protected AdapterBase getListAdapter() {
		if (null == madapter) {
			madapter = new StylistAdapter(mContext,new int[]{R.layout.item_stylis_layout});
		}
		return madapter;
	}

	@Override
	public Observable getLoadTask(boolean enableCache) {
		return ApiService.Factory.create(new DefaultRequestInterceptor(mContext))
				.getShopDesigners(shop_id,getCurrentToPage(), getCurrentPageSize());
	}

	/**
	 * Returns this for chaining; set it before the list first loads, or requests use 0.
	 */
	public StylistFragment setShop_id(int shop_id) {
		this.shop_id = shop_id;
		return this;
	}
	@Override
	protected boolean needHideTitleView() {
		return false;
	}
	@Override
	public void initView() {
		super.initView();
		mSwipeRefreshLayout.setEnabled(false);
	}
}
