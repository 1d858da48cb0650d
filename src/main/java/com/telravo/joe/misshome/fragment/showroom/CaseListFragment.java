/*
 * Searches show room cases on the shared home search screen, using four filter categories, the
 * located city's coordinates and an optional subdistrict passed through the arguments. Events
 * drive reloads: a PrototypeFilterEvent replaces the whole filter list, an
 * UpdateProtoRoomFilterEvent writes one name into the matching filters, and both then copy the
 * filter selections into the query fields before pullStartLoad. getLoadTask sends those fields
 * with case type "2", and the custom subscriber replaces the list on a refresh or appends a page,
 * saving refreshed results to cache and replaying the cache when a first page fails.
 */
package com.telravo.joe.misshome.fragment.showroom;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.cache.simplecache.ASimpleManager;
import com.telravo.joe.core.eventbus.ClearSeachlistEvent;
import com.telravo.joe.core.eventbus.PrototypeFilterEvent;
import com.telravo.joe.core.eventbus.SelectCityEvent;
import com.telravo.joe.core.eventbus.UpdateProtoRoomFilterEvent;
import com.telravo.joe.core.model.biz.showroom.ShowRoomCaseWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.widget.filter.FilterInfo;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.showroom.PrototypeRoomAdapter;
import com.telravo.joe.misshome.fragment.home.BaseHomeSeachFragment;

import rx.Observable;
import rx.Subscriber;

public class CaseListFragment extends BaseHomeSeachFragment<ShowRoomCaseWrap> {

    /**
     * Empty until initView fills them from the located city; every load sends them as lon and lat.
     */
    private String lat = "";
    private String lon = "";
    PrototypeRoomAdapter mListAdapter;
    /**
     * Name and id of a subdistrict passed in through the arguments; initView uses them to seed the
     * query.
     */
    private String subdistrict_name;
    private String subdistrict_id;

    @Override
    public int getInflateLayout() {
        return R.layout.fragment_home_seach_layout;
    }

    /**
     * All four branches do the same thing, so each filter whose title is one of the four known
     * titles gets name written into it through updatefilterstr, and filters with other titles are
     * left unchanged; with five filters of which two carry known titles, updatefilterstr runs
     * twice.
     */
    private void initRmFilterinfosDate(String name){
        String str;
        for(int i=0;i<filterinfos.size();i++){
            FilterInfo filterInfo=filterinfos.get(i);
            if("样板间区域".equals(filterInfo.getTitle())){
                str=name;
                updatefilterstr(filterInfo.getFilter(),str);
            }else if("样板间风格".equals(filterInfo.getTitle())){
                str=name;
                updatefilterstr(filterInfo.getFilter(),str);
            }else if("样板间户型".equals(filterInfo.getTitle())){
                str=name;
                updatefilterstr(filterInfo.getFilter(),str);
            }else if("样板间状态".equals(filterInfo.getTitle())){
                str=name;
                updatefilterstr(filterInfo.getFilter(),str);
            }
        }
    }

    /**
     * mTags is emptied first, then each filter with a known title has its selection read by
     * getfilterstr into the query field for that title: district, design_style, house_type or
     * progress. If a title is absent from filterinfos, its field keeps its previous value.
     */
    private void initfilterData(){
        mTags.clear();
        String str;
        for(int i=0;i<filterinfos.size();i++){
            if("样板间区域".equals(filterinfos.get(i).getTitle())){
                str= getfilterstr(filterinfos.get(i).getFilter());
                district=str;
            }else if("样板间风格".equals(filterinfos.get(i).getTitle())){
                str= getfilterstr(filterinfos.get(i).getFilter());
                design_style=str;
            }else if("样板间户型".equals(filterinfos.get(i).getTitle())){
                str=getfilterstr(filterinfos.get(i).getFilter());
                house_type=str;
            }else if("样板间状态".equals(filterinfos.get(i).getTitle())){
                str=getfilterstr(filterinfos.get(i).getFilter());
                progress=str;
            }
        }
    }

    @Override
    protected String getFetchUrl() {
        // Depends on the selected city id, and this string is the cache key in the subscriber, so
        // each city reads and writes its own cached first page.
        String urlCity = "city_id" + CityManager.getSelectedCityId(mContext);
        return "http://api.shopapp.example/searcher/case/v1.0/search?user_id=0&topage=1&pagesize=10"+"home_case_type=2"+urlCity;
    }

    @Override
    protected int getFilter_type() {
        return 1;
    }

    @Override
    protected AdapterBase getListAdapter() {
        if (mListAdapter == null) {
            mListAdapter = new PrototypeRoomAdapter(mContext, new int[]{R.layout.item_rv_prototype_layout});
        }
        return mListAdapter;
    }

    @Override
    public boolean needClearDateWhenEmpty() {
        return true;
    }

    @Override
    public Observable getLoadTask(boolean ispulltoLoad) {
        // Sends the search and filter fields with case type "2" and the base page and size; the
        // city id comes from the selected city while lon and lat come from the located city, so
        // the two can differ.
        return ApiService.Factory.create(new DefaultRequestInterceptor(mContext)).getCaseList(keyword,"2",designers,progress,district,design_style,house_type,shop_ids,functions,subdistricts,CityManager.getSelectedCityId(mContext),lon,lat,order_by,getCurrentToPage(),getCurrentPageSize(),1);
    }

    @Override
    public Subscriber<ShowRoomCaseWrap> getLoadTaskListener(boolean ispulltoLoad) {
        return new Subscriber<ShowRoomCaseWrap>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors are only shown on the first page; on a later page the error is dropped
                // and only the refresh animation stops. With caching enabled, a first-page error
                // replays the cached result for the same key through onNext, so it is shown like
                // fresh data, and a failed read shows an error with an empty message.
                if (mPageLoadHelper.getToPageHelper().getToPage() <= 1) {
                    if (enableCache()) {
                        ASimpleManager.rxReadCache(mContext, getFetchUrl(), new ASimpleManager.OnReadCacheListener<ShowRoomCaseWrap>() {
                            @Override
                            public void onReadFailed() {
                                loadError("");
                            }

                            @Override
                            public void onReadSuccess(ShowRoomCaseWrap bean) {
                                onNext(bean);
                            }
                        });
                    } else {
                        loadError(e.getMessage());
                    }
                }
                endPullRefreshAnimation();
            }


            @Override
            public void onNext(ShowRoomCaseWrap showRoomCaseWrap) {
                endPullRefreshAnimation();
                // An empty result stops the animation and shows the empty state only when the
                // adapter has no rows, so an empty later page keeps earlier rows on screen.
                if (!showRoomCaseWrap.isEmpty()) {
                    // A refresh replaces the list through onFetchSuccess and may be saved to
                    // cache; any other load appends the page's resultList to the rows already
                    // shown.
                    if (mPageLoadHelper.isPullToRefresh()) {
                        onFetchSuccess(showRoomCaseWrap);
                        if (enableCache() && checkNeedSaveCache()) {
                            ASimpleManager.rxSaveCache(mContext, getFetchUrl(), showRoomCaseWrap);
                        }
                        endPullRefreshAnimation();
                    } else {
                        mAdapter.addData(showRoomCaseWrap.resultList);
                    }
                    // The tag list is passed to the adapter after every non-empty result, so rows
                    // reflect the tags rebuilt by initfilterData.
                    mListAdapter.setMtagList(mTags);
                    handleComplete(showRoomCaseWrap);
                    handlePageFlag(showRoomCaseWrap);
                    // When the server reports no next page, load more is hidden, so the list stops
                    // asking for further pages.
                    if (!showRoomCaseWrap.infoMap.hasNextPage) {
                        hideLoadMore();
                    }
                } else {
                    endPullRefreshAnimation();
                    if (mAdapter.getCount() <= 0) {
                        loadEmpty();
                    }
                }
            }
        };
    }

    @Override
    public void initView() {
        super.initView();
        // Read once after the base setup; every later load uses these coordinates.
        lon = CityManager.getLocatedCityLon(mContext);
        lat = CityManager.getLocatedCityLat(mContext);

        Bundle bundle = getArguments();
        if(bundle != null) {
            subdistrict_name = bundle.getString("home_seach_content_flag");
            subdistrict_id = bundle.getString("home_seach_contentid_flag");
            // A subdistrict name shows the back icon and shifts the hint list 53 dp right; its id
            // becomes the subdistricts filter. If the id is empty, the name becomes the search
            // keyword and fills the search box instead, so a name with an empty id searches by
            // text while subdistricts is set to the empty id.
            if(!TextUtils.isEmpty(subdistrict_name)){
                subdistricts = subdistrict_id;
                common__bank_iv.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams  ll=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT);
                ll.setMargins(HmUtil.dipToPx(mContext,53),0,0,0);
                seacher_hint_listview.setLayoutParams(ll);

                if(TextUtils.isEmpty(subdistrict_id)){
                    keyword = subdistrict_name;
                    common_search_hint_et.setText(subdistrict_name);
                }
            }
        }
        isseach=true;

    }

    @Override
    public void onEvent(Object event) {
        if (event != null) {
            if (event instanceof PrototypeFilterEvent) {
                PrototypeFilterEvent prototypeFilterEvent = (PrototypeFilterEvent) event;
                // Search state is reset, the filter list replaced, selections copied into the
                // query fields and the filter icon updated before pullStartLoad, so the new load
                // sees the new fields.
                initSearchetDate();
                filterinfos=prototypeFilterEvent.prototypegoryinfos;
                initfilterData();
                showfilterImg();
                pullStartLoad();
            }else if(event instanceof  UpdateProtoRoomFilterEvent){
                UpdateProtoRoomFilterEvent updateProtoRoomFilterEvent= (UpdateProtoRoomFilterEvent) event;
                // Writes the name into the current filter list first, then re-reads the selections
                // from it, so the query fields follow the change.
                initRmFilterinfosDate(updateProtoRoomFilterEvent.rmname);
                initfilterData();
                showfilterImg();
                pullStartLoad();
            } else if (event != null && event instanceof SelectCityEvent) {
                // Rows are cleared before reloading because getLoadTask and the cache key both use
                // the selected city id, and rows from the old city must not remain.
                mAdapter.clearAllData();
                pullStartLoad();
            }else if (event != null && event instanceof ClearSeachlistEvent) {
                // Only clears the search suggestion list; the case list is neither cleared nor
                // reloaded.
                searchAdapter.clearAllData();
            }
        }
    }
}
