/*
 * Searchable, paged list of decoration companies built on the home search base fragment.
 * getLoadTask sends the inherited filter fields, the current page and the selected city to the
 * company list API. onEvent reacts to bus events: a filter event rebuilds business_type and
 * shop_region from the chosen filters and reloads; a city change goes back to page 1 and reloads;
 * a clear event empties searchAdapter.
 */
package com.telravo.joe.misshome.fragment;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.eventbus.ClearSeachlistEvent;
import com.telravo.joe.core.eventbus.CommpanyFilterEvent;
import com.telravo.joe.core.eventbus.SelectCityEvent;
import com.telravo.joe.core.model.biz.showroom.ShowRoomCaseWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.DecorateCompanyAdapter;
import com.telravo.joe.misshome.fragment.home.BaseHomeSeachFragment;

import rx.Observable;

public class DecorationCompanyListFragment extends
		BaseHomeSeachFragment<ShowRoomCaseWrap> {
	DecorateCompanyAdapter mListAdapter;
	@Override
	public int getInflateLayout() {
		return R.layout.weigth_fragment_pagerlist;
	}

	@Override
	public boolean enableCache() {
		return true;
	}

	@Override
	protected AdapterBase getListAdapter() {
		// The adapter is created once and reused, so the base class gets the same instance on
		// every call.
		if (null == mListAdapter) {
			mListAdapter = new DecorateCompanyAdapter(mContext,
					new int[] { R.layout.item_decorate_list_company_layout });
		}
		return mListAdapter;
	}

	@Override
	public Observable getLoadTask(boolean enableCache) {
		// A new API client is built on each call. business_type, keyword, district, shop_region
		// and order_by are inherited fields, and the filter branch of onEvent updates two of them
		// before reloading.
		return ApiService.Factory
				.create(new DefaultRequestInterceptor(mContext)).getCampanyList(
						business_type, keyword, district, shop_region,
						order_by, getCurrentToPage(), getCurrentPageSize(),CityManager.getSelectedCityId(mContext));
	}

	@Override
	protected String getFetchUrl() {
		// The selected city id is appended to a fixed prefix, so the returned string differs per
		// city.
		String city_id = "city_id" + CityManager.getSelectedCityId(mContext);
		return "http://api.decor.example/searcher/shop/v1.0/searchtopage=1&pagesize=10case_type=-1" + city_id;
	}
	@Override
	protected int getFilter_type() {
		return 2;
	}
	@Override
	public boolean needClearDateWhenEmpty() {
		return false;
	}

	@Override
	public void onEvent(Object o) {
		if (o != null && o instanceof CommpanyFilterEvent) {// 公司筛选事件   执行操作
			CommpanyFilterEvent commpanyFilterEvent = (CommpanyFilterEvent) o;
			// Called before filterinfos is replaced and the filter fields are rebuilt from it.
			initSearchetDate();
			filterinfos = commpanyFilterEvent.commpanygoryinfos;
			initcompanyfilterdate();
			showfilterImg();			
			// The reload comes last so the request reads the filter fields just set.
			pullStartLoad();
		} else if (o!=null &&o instanceof SelectCityEvent){
			// Rows are cleared and paging goes back to 1 before the reload, so results from the
			// previous city never mix with the new city's first page.
			mAdapter.clearAllData();
			mPageLoadHelper.getToPageHelper().setToPage(1);
			pullStartLoad();	
		} else if(o!=null &&o instanceof ClearSeachlistEvent){
				searchAdapter.clearAllData();	
		}
		
	}
	private void initcompanyfilterdate() {
		mTags.clear();
		// Only filters whose title equals one of the two literals are applied, and other titles
		// are ignored. If a title appears twice, the later entry wins.
		for (int i = 0; i < filterinfos.size(); i++) {
			if ("业务类型".equals(filterinfos.get(i).getTitle())) {
				business_type=getfilterstr(filterinfos.get(i).getFilter());
			} else if ("业务区域".equals(filterinfos.get(i).getTitle())) {
				shop_region=getfilterstr(filterinfos.get(i).getFilter());
			} 
		}
	}

	@Override
	public void initView() {

		super.initView();
		isseach=true;
	}

}
