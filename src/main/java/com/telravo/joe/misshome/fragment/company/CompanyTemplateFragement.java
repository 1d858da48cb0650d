/*
 * Paged list of one shop's template cases inside a host activity, with swipe refresh turned off.
 * getLoadTask passes keyword, district, design style, house type, shop id, functions and
 * subdistricts to the case list API, along with the selected city, the located coordinates,
 * "DEFAULT" and the page. The filter fields start empty and nothing in this class changes them, so
 * only the shop id varies here.
 */
package com.telravo.joe.misshome.fragment.company;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.model.biz.showroom.ShowRoomCaseWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragmentForAct;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.ShowRoomListAdapter;

import rx.Observable;

public class CompanyTemplateFragement extends BaseListViewFragmentForAct<ShowRoomCaseWrap> {


	private ShowRoomListAdapter mListAdapter;
	private int shop_id = 0;
	private String keyword = "";  //搜索关键字 ,案例标题或者案例状态可以查询
	private String district = "";  //设置地址查询条件
	private String design_style = "";//设置风格查询条件
	private String functions = "";//设置功能查询条件
	private String house_type = "";//设置户型查询条件
	private String subdistricts = "";//设置小区查询条件

	@Override
	protected boolean showTitleView() {
		return false;
	}

	@Override
	protected String getFetchUrl() {
		return null;
	}
	@Override
	protected AdapterBase getListAdapter() {
		if (null == mListAdapter) {
			mListAdapter = new ShowRoomListAdapter(mContext,new int[]{R.layout.item_company_page_template_layout});
		}
		return mListAdapter;
	}

	@Override
	public Observable getLoadTask(boolean enableCache) {
		// Uses the same endpoint as CompanyCaseFragment, with "2" as the second argument and the
		// filter fields in place. Most parameters are plain strings, so the argument order has to
		// match getCaseList exactly.
		return ApiService.Factory.create(new DefaultRequestInterceptor(mContext))
				.getCaseList(keyword,"2","","",district,design_style,house_type,""+shop_id,functions,
						subdistricts,CityManager.getSelectedCityId(mContext), CityManager.getLocatedCityLon(mContext),CityManager.getLocatedCityLat(mContext),"DEFAULT", getCurrentToPage(), getCurrentPageSize(),0);
	}

	/**
	 * Chainable setter; call it before the first load, since getLoadTask reads shop_id each time.
	 */
	public CompanyTemplateFragement setShop_id(int shop_id) {
		this.shop_id = shop_id;
		return this;
	}
	@Override
	public void initView() {
		super.initView();
		mSwipeRefreshLayout.setEnabled(false);
	}
}
