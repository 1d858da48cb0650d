/*
 * Case list with no title bar and an inflated header view. It loads the home recommendation list
 * for the selected city and the located coordinates, and shows it through ShowRoomListAdapter.
 */
package com.telravo.joe.misshome.fragment.freedesign;

import android.view.LayoutInflater;
import android.view.View;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.model.biz.showroom.ShowRoomCaseWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragmentForAct;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.ShowRoomListAdapter;

import rx.Observable;

public class FreeDesignFragment extends BaseListViewFragmentForAct<ShowRoomCaseWrap> {
	/**
	 * Built once in getListAdapter and reused on later calls.
	 */
	private ShowRoomListAdapter mListAdapter;
	@Override
	protected String getFetchUrl() {
		// A fixed string with user_id 0, page 1 and size 10. It does not change with the selected
		// city or with paging.
		return new StringBuilder()
				.append("http://api.homecase.example/")
				.append("xiangjia//")
				.append("recommend//")
				.append("case/v1.0/")
				.append("home")
				.append("?user_id=0&")
				.append("topage=1&pagesize=10")
				.toString();
	}
	@Override
	public Observable getLoadTask(boolean isPullHit){
		// The selected city id is turned into text by concatenating it with "". Lon and lat are
		// the located position, not the selected city's.
		return ApiService.Factory.create(new DefaultRequestInterceptor(mContext)).getHomeCase(CityManager.getSelectedCityId(mContext)+"",
						CityManager.getLocatedCityLon(mContext), CityManager.getLocatedCityLat(mContext));
	}
	@Override
	protected boolean showTitleView() {
		return false;
	}
	
	@Override
	protected AdapterBase getListAdapter() {
		if(mListAdapter == null)
			mListAdapter = new ShowRoomListAdapter(mContext, new int[]{R.layout.item_case_list_view});
		return mListAdapter;
	}
	@Override
	protected void setupListHeaderView() {
		// Inflated with no parent, so the list gives it default list layout parameters when it is
		// added as a header.
		final View mListHeaderView = LayoutInflater.from(mContext).inflate(R.layout.layout_free_designer_list_header,null);
		mListView.addHeaderView(mListHeaderView);
	}
}
