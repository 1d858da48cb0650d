/*
 * Case list screen with search and filters. Event-bus events rebuild the filter fields and reload
 * the list. getLoadTask builds the request from the inherited search and filter fields. The
 * subscriber sends each response into EnjoyCaseAdapter, replacing the rows on pull-to-refresh and
 * appending them on load-more. On a failed first page it falls back to a cached response stored
 * under getFetchUrl().
 */
package com.telravo.joe.misshome.fragment.enjoycase;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.cache.simplecache.ASimpleManager;
import com.telravo.joe.core.cache.simplecache.ASimpleManager.OnReadCacheListener;
import com.telravo.joe.core.eventbus.CaseFilterEvent;
import com.telravo.joe.core.eventbus.ClearSeachlistEvent;
import com.telravo.joe.core.eventbus.SelectCityEvent;
import com.telravo.joe.core.eventbus.UpdateEnjoyCaseListEvent;
import com.telravo.joe.core.model.biz.showroom.ShowRoomCaseWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.widget.filter.FilterInfo;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.EnjoyCaseAdapter;
import com.telravo.joe.misshome.fragment.home.BaseHomeSeachFragment;

import rx.Observable;
import rx.Subscriber;

/**
 * 效果   案例列表
 */

public class EnjoyCaseFragment extends BaseHomeSeachFragment<ShowRoomCaseWrap> {

	/**
	 * Created lazily in getListAdapter. onEvent and the load subscriber call it directly, so they
	 * run only after getListAdapter has created it.
	 */
	EnjoyCaseAdapter mEnjoyCaseAdapter;
	/**
	 * Set from the fragment arguments in initView. A non-empty name copies this id into
	 * subdistricts.
	 */
	private String subdistrict_id;
	private String subdistrict_name;

	
	/**
	 * Handles four event types. A filter event replaces the whole filter list. A room-name update
	 * edits the current list. A city change clears the rows. A clear-search event empties only the
	 * suggestion list, with no reload.
	 */
	@Override
	public void onEvent(Object object) {
		if (object != null && object instanceof CaseFilterEvent) {
			CaseFilterEvent tag = (CaseFilterEvent) object;
			// initSearchetDate runs before filterinfos is replaced. initTagDate then rederives
			// functions, design_style and house_type from the event's categoryinfos.
			this.initSearchetDate();
			this.filterinfos = tag.categoryinfos;
			this.initTagDate();
			showfilterImg();
			// The adapter gets the new function ids before pullStartLoad, so refreshed rows are
			// bound with the current filter.
			mEnjoyCaseAdapter.setFunctionId(functions);
			this.pullStartLoad();
		} else if (object != null && object instanceof UpdateEnjoyCaseListEvent) {
			UpdateEnjoyCaseListEvent mUpdateEnjoyCaseListEvent = (UpdateEnjoyCaseListEvent) object;
			String name = mUpdateEnjoyCaseListEvent.rmname;
			// The removed name goes to updatefilterstr for each of the three known groups.
			// initTagDate then re-reads those groups into the request fields.
			initRmFilterinfosDate(name);
			this.initTagDate();
			showfilterImg();
			mEnjoyCaseAdapter.setFunctionId(functions);
			this.pullStartLoad();
		} else if (object != null && object instanceof SelectCityEvent) {
			// Rows from the old city are cleared before reloading, so they don't show while the
			// new request runs.
			this.mAdapter.clearAllData();
			this.pullStartLoad();
		} else if (object != null && object instanceof ClearSeachlistEvent) {
			this.searchAdapter.clearAllData();
		}
	}

	/**
	 * Only filters titled 功能间, 风格 or 户型 are touched, each with the same name. Filters with other
	 * titles are skipped.
	 */
	private void initRmFilterinfosDate(String name) {
		for (int i = 0; i < filterinfos.size(); i++) {
			FilterInfo filterinfo = filterinfos.get(i);
			if ("功能间".equals(filterinfo.getTitle())) {
				updatefilterstr(filterinfo.getFilter(), name);
			} else if ("风格".equals(filterinfo.getTitle())) {
				updatefilterstr(filterinfo.getFilter(), name);
			} else if ("户型".equals(filterinfo.getTitle())) {
				updatefilterstr(filterinfo.getFilter(), name);
			}
		}
	}

	/**
	 * Empties mTags, then maps each of the three known titles to its request field via
	 * getfilterstr. If a title is missing, its field keeps its earlier value. If a title appears
	 * twice, the later entry wins.
	 */
	public void initTagDate() {
		mTags.clear();
		for (int i = 0; i < filterinfos.size(); i++) {
			if ("功能间".equals(filterinfos.get(i).getTitle())) {
				functions = getfilterstr(filterinfos.get(i).getFilter());
			} else if ("风格".equals(filterinfos.get(i).getTitle())) {
				design_style = getfilterstr(filterinfos.get(i).getFilter());
			} else if ("户型".equals(filterinfos.get(i).getTitle())) {
				house_type = getfilterstr(filterinfos.get(i).getFilter());
			}
		}
	}

	@Override
	public boolean needClearDateWhenEmpty() {
		return true;
	}

	/**
	 * Used only as the cache key for ASimpleManager save and read. It holds a fixed page 1, size
	 * 10 and case_type 1 plus the selected city id. So the cached first page differs by city but
	 * not by keyword or filters.
	 */
	@Override
	protected String getFetchUrl() {
		String cityParam = "city_id" + CityManager.getSelectedCityId(mContext);
		return new StringBuilder().append("http://api.homecase.example/searcher/").append("case/v1.0/")
				.append("search").append("topage=").append(1).append("&pagesize=").append(10).append("case_type=")
				.append(1).append(cityParam).toString();
	}

	/**
	 * Paging comes from getCurrentToPage and getCurrentPageSize. City id and coordinates are read
	 * from CityManager on every call, so a city change takes effect on the next load.
	 */
	@Override
	public Observable getLoadTask(boolean isPullHit) {
		return ApiService.Factory.create(new DefaultRequestInterceptor(mContext)).getCaseList(keyword, "1",
				designers, progress, district, design_style, house_type, shop_ids,functions,
				subdistricts, CityManager.getSelectedCityId(mContext), CityManager.getLocatedCityLon(mContext),
				CityManager.getLocatedCityLat(mContext), order_by, getCurrentToPage(), getCurrentPageSize(), 1);
	}

	@Override
	public Subscriber<ShowRoomCaseWrap> getLoadTaskListener(boolean isPullToRefresh) {
		return new Subscriber<ShowRoomCaseWrap>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable throwable) {
				// Only a failed first page tries the cache. Later pages just stop the refresh
				// animation and keep the rows already loaded.
				if (mPageLoadHelper.getToPageHelper().getToPage() <= 1) {
					if (enableCache())
						ASimpleManager.rxReadCache(mContext, getFetchUrl(), new ASimpleManager.OnReadCacheListener<ShowRoomCaseWrap>() {

							@Override
							public void onReadSuccess(ShowRoomCaseWrap showRoomCaseWrap) {
								// A cache hit goes through the same onNext path as a network
								// response.
								onNext(showRoomCaseWrap);
							}

							@Override
							public void onReadFailed() {
								// Shows an error with an empty message when the cache has nothing
								// under this key.
								loadError("");
							}
						});
					else
						loadError(throwable.getMessage());
				}
				endPullRefreshAnimation();
			}

			@Override
			public void onNext(ShowRoomCaseWrap showRoomCaseWrap) {
				endPullRefreshAnimation();
				// An empty wrap is handled as no data rather than as an error.
				boolean isResponseSuccess = !showRoomCaseWrap.isEmpty();
				if (isResponseSuccess) {
					// A refresh replaces the list and saves the response to the cache when
					// checkNeedSaveCache allows it. Load-more only appends resultList.
					if (mPageLoadHelper.isPullToRefresh()) {
						onFetchSuccess(showRoomCaseWrap);
						if (enableCache() && checkNeedSaveCache()) {
							ASimpleManager.rxSaveCache(mContext, getFetchUrl(), showRoomCaseWrap);
						}
						endPullRefreshAnimation();
					} else {// Load More Ready to AddData
						mAdapter.addData(showRoomCaseWrap.resultList);
					}
					// Tags are pushed to the adapter after every non-empty page, refresh or
					// load-more.
					mEnjoyCaseAdapter.setMtagLists(mTags);
					handleComplete(showRoomCaseWrap);
					handlePageFlag(showRoomCaseWrap);
					// When the server reports no next page, the load-more footer is hidden.
					if (!showRoomCaseWrap.infoMap.hasNextPage)
						hideLoadMore();
				} else {
					endPullRefreshAnimation();
					// The empty state appears only when no rows exist, so an empty load-more keeps
					// the rows already shown.
					if (mAdapter.getCount() <= 0) {
						loadEmpty();
					}
				}
			}
		};
	}

	@Override
	protected int getFilter_type() {
		return 3;
	}

	@Override
	public void initView() {
		super.initView();
		// 接收首页传递过来的信息
		Bundle args = getArguments();
		if (args != null) {
			// The name and id come from the home screen arguments. A name with no id becomes the
			// search keyword and fills the search box. A name with an id filters by subdistrict
			// instead.
			subdistrict_name = args.getString("home_seach_content_flag");
			subdistrict_id = args.getString("home_seach_contentid_flag");
			common__bank_iv.setVisibility(View.VISIBLE);
			if (!TextUtils.isEmpty(subdistrict_name)) {
				subdistricts = subdistrict_id;
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				// A 53 dp left margin offsets the suggestion list when opened from the home screen
				// with a preset name.
				lp.setMargins(HmUtil.dipToPx(mContext, 53), 0, 0, 0);
				seacher_hint_listview.setLayoutParams(lp);
				if (TextUtils.isEmpty(subdistrict_id)) {
					keyword = subdistrict_name;
					common_search_hint_et.setText(subdistrict_name);
				}
			}
		}
		isseach = true;
	}

	@Override
	protected AdapterBase getListAdapter() {
		if (mEnjoyCaseAdapter == null) {
			mEnjoyCaseAdapter = new EnjoyCaseAdapter(mContext, new int[]{R.layout.item_enjoycase_layout});
		}
		return mEnjoyCaseAdapter;
	}

}
