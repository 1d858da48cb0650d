/*
 * Drives the home screen: a pull-to-refresh list of showroom cases under a header that holds a
 * city selector, a search entry, an auto-scrolling banner with a dot indicator, and a grid of
 * entries. setupListHeaderView stores the header views in fields that extraFetchAction and its
 * network callbacks later fill, so the header must be set up before that fetch runs. Home
 * configuration is drawn first from ACache under the key operationWrap and then requested again; a
 * success redraws and recaches it, and a failure redraws from the cache. List pages come from
 * getLoadTask, and city or location events trigger a reload.
 */
package com.telravo.joe.misshome.fragment.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.cache.simplecache.ACache;
import com.telravo.joe.core.eventbus.LocateSuccessEvent;
import com.telravo.joe.core.eventbus.SelectCityEvent;
import com.telravo.joe.core.manager.category.DefaultConfig;
import com.telravo.joe.core.model.biz.city.City;
import com.telravo.joe.core.model.biz.home.Operation;
import com.telravo.joe.core.model.biz.home.OperationItem;
import com.telravo.joe.core.model.biz.home.OperationWrap;
import com.telravo.joe.core.model.biz.showroom.ShowRoomCaseWrap;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.network.listener.FetchListener;
import com.telravo.joe.core.network.util.FetchUtil;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.utils.screen.ScreenUtils;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragmentForAct;
import com.telravo.joe.core.view.viewpager.AutoScrollViewPagerEx;
import com.telravo.joe.core.widget.CirclePageIndicator;
import com.telravo.joe.core.widget.gridlayout.GridLayoutEx;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.search.SearchAreaActivity;
import com.telravo.joe.misshome.activity.search.SelectCityActivity;
import com.telravo.joe.misshome.adapter.HomeBannerPagerAdapter;
import com.telravo.joe.misshome.adapter.ShowRoomListAdapter;
import com.telravo.joe.misshome.widget.CircleConfigAdapter;

import java.util.ArrayList;

import rx.Observable;

public class HomeListViewFragment extends BaseListViewFragmentForAct<ShowRoomCaseWrap> {

    /**
     * Created lazily by getListAdapter; handleListScroll reads its count to tell whether any case
     * rows exist.
     */
    ShowRoomListAdapter mListAdapter;
    /**
     * Stays null until some home configuration has been drawn; handleListScroll treats null or an
     * empty adapter as no banner and keeps the top bar fully opaque.
     */
    HomeBannerPagerAdapter pagerAdapter;

    /**
     * Header views assigned in setupListHeaderView; extraFetchAction and both fetch callbacks
     * dereference them without null checks.
     */
    AutoScrollViewPagerEx mAutoScrollViewPager;
    CirclePageIndicator mCirclePageIndicator;
    GridLayoutEx mGirdLayoutEx;
    @Bind(R.id.select_open_city_rl)
    RelativeLayout select_open_city_rl;
    @Bind(R.id.city_name_text)
    TextView tv_city_name;
    @Bind(R.id.city_chose_iv)
    ImageView city_chose_iv;
    City mcity;
    /**
     * Top bar whose alpha handleListScroll varies with how far the header has scrolled; it is
     * looked up in initView.
     */
    private View ll_home_head_top;
    private RelativeLayout home_search_rl;
    /**
     * Banner container, hidden whenever the first configuration entry has no items.
     */
    View banner_rootview;

    /**
     * With no city, opens the city picker instead of updating the selector. Otherwise the name is
     * shown, and the selector is clickable with its arrow visible only when istheone is true; a
     * city with istheone false shows its name, but the selector is disabled and the arrow gone.
     */
    private void initcityselect(City citys) {
        if (citys == null) {
            Navigator.navigate(mContext, null, SelectCityActivity.class);
        } else {
            tv_city_name.setText(citys.city_name);
            if (citys.istheone) {
                select_open_city_rl.setEnabled(true);
                city_chose_iv.setVisibility(View.VISIBLE);
            } else {
                select_open_city_rl.setEnabled(false);
                city_chose_iv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        ll_home_head_top = mRootView.findViewById(R.id.ll_home_head_top);
        select_open_city_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.navigate(mContext, null, SelectCityActivity.class);
            }
        });

        home_search_rl = (RelativeLayout) mRootView.findViewById(R.id.search_rl);
        home_search_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.navigate(mContext, null, SearchAreaActivity.class);
            }
        });
        // A null result here sends the user straight to the city picker through initcityselect.
        mcity = CityManager.getInstance().getSelectedCity(mContext);
        initcityselect(mcity);
        DefaultConfig.paraseDefaultConfig();
    }

    @Override
    protected String getFetchUrl() {
        // The city part is the text city_id followed by the selected id. It is appended as the
        // last piece of an otherwise fixed URL that asks for page 1 with 10 items.
        String cityStr = "city_id" + CityManager.getSelectedCityId(mContext);

        String url = "http://api.homeapp.example/xiangjia/" + "/recommend/" + "/case" + "/v1.0" + "/home" + "?user_id=0" + "&topage=1" + "&pagesize=10" + cityStr;

        return url;
    }

    /**
     * Renders home configuration in two passes. It draws at once from the cached copy if one
     * exists, then again from a network request for the selected city that always goes out,
     * whether or not the cache hit.
     */
    @Override
    protected void extraFetchAction() {
        OperationWrap operationWrap = (OperationWrap) ACache.get(mContext).getAsObject("operationWrap");
        // A configuration is usable only with at least three entries: entry 0 feeds the banner and
        // entry 1 the grid. This cached pass leaves banner and grid visibility as they were.
        if (operationWrap != null && !operationWrap.isEmpty() && operationWrap.resultList.size() >= 3) {
            final OperationItem item1 = operationWrap.resultList.get(0);
            final OperationItem item2 = operationWrap.resultList.get(1);
            final OperationItem item3 = operationWrap.resultList.get(2);
            pagerAdapter = new HomeBannerPagerAdapter(mContext, item1, mAutoScrollViewPager);

            mAutoScrollViewPager.startAutoScroll(2500);
            mAutoScrollViewPager.setInterval(2500);

            mAutoScrollViewPager.setAdapter(pagerAdapter);
            // The indicator gets one dot per banner item, or 0 when the first entry's item list is
            // null.
            mCirclePageIndicator.attachTo(mContext, mAutoScrollViewPager, item1.item_data == null ? 0 : item1.item_data.size());
            ArrayList<Operation> items = item2.item_data;
            CircleConfigAdapter configAdapter = new CircleConfigAdapter(mContext, items);
            mGirdLayoutEx.setAdapter(configAdapter);
        }
        ApiService api = ApiService.Factory.create(new DefaultRequestInterceptor(mContext));
        FetchUtil.fetch(api.getHomeConfig(CityManager.getSelectedCityId(mContext) + ""), new FetchListener<OperationWrap>() {
            @Override
            public void onComplete(OperationWrap result) {
                // Same three-entry rule as the cached pass; anything smaller, or empty, hides both
                // the banner and the grid.
                if (result != null && !result.isEmpty() && result.resultList.size() >= 3) {
                    final OperationItem item1 = result.resultList.get(0);
                    final OperationItem item2 = result.resultList.get(1);
                    final OperationItem item3 = result.resultList.get(2);
                    pagerAdapter = new HomeBannerPagerAdapter(mContext, item1, mAutoScrollViewPager);

                    mAutoScrollViewPager.startAutoScroll(2500);
                    mAutoScrollViewPager.setInterval(2500);

                    mAutoScrollViewPager.setAdapter(pagerAdapter);
                    mCirclePageIndicator.attachTo(mContext, mAutoScrollViewPager, item1.item_data == null ? 0 : item1.item_data.size());
                    ArrayList<Operation> items = item2.item_data;
                    CircleConfigAdapter configAdapter = new CircleConfigAdapter(mContext, items);
                    mGirdLayoutEx.setAdapter(configAdapter);
                    if (result != null) {
                        // ACache takes the lifetime in seconds, so 2592000 keeps the copy for 30
                        // days (2592000 / 86400).
                        ACache.get(mContext).put("operationWrap", result, 2592000);
                    }

                    // Banner and grid visibility are decided separately: an entry with a null or
                    // empty item list hides only its own view.
                    if (item1.item_data == null || item1.item_data.isEmpty()) {
                        banner_rootview.setVisibility(View.GONE);
                    } else {
                        banner_rootview.setVisibility(View.VISIBLE);
                    }

                    if (item2.item_data == null || item2.item_data.isEmpty()) {
                        mGirdLayoutEx.setVisibility(View.GONE);
                    } else {
                        mGirdLayoutEx.setVisibility(View.VISIBLE);
                    }
                } else {
                    banner_rootview.setVisibility(View.GONE);
                    mGirdLayoutEx.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String msg) {
                try {
                    OperationWrap operationWrap = (OperationWrap) ACache.get(mContext).getAsObject("operationWrap");
                    if (operationWrap != null && !operationWrap.isEmpty() && operationWrap.resultList.size() >= 3) {
                        final OperationItem item1 = operationWrap.resultList.get(0);
                        final OperationItem item2 = operationWrap.resultList.get(1);
                        final OperationItem item3 = operationWrap.resultList.get(2);
                        pagerAdapter = new HomeBannerPagerAdapter(mContext, item1, mAutoScrollViewPager);

                        mAutoScrollViewPager.startAutoScroll(2500);
                        mAutoScrollViewPager.setInterval(2500);

                        mAutoScrollViewPager.setAdapter(pagerAdapter);
                        mAutoScrollViewPager.startAutoScroll();
                        mCirclePageIndicator.attachTo(mContext, mAutoScrollViewPager, item1.item_data == null ? 0 : item1.item_data.size());
                        ArrayList<Operation> items = item2.item_data;
                        CircleConfigAdapter configAdapter = new CircleConfigAdapter(mContext, items);
                        mGirdLayoutEx.setAdapter(configAdapter);
                        if (item1.item_data == null || item1.item_data.isEmpty()) {
                            banner_rootview.setVisibility(View.GONE);
                        } else {
                            banner_rootview.setVisibility(View.VISIBLE);
                        }
                        if (item2.item_data == null || item2.item_data.isEmpty()) {
                            mGirdLayoutEx.setVisibility(View.GONE);
                        } else {
                            mGirdLayoutEx.setVisibility(View.VISIBLE);
                        }
                    } else {
                        banner_rootview.setVisibility(View.GONE);
                        mGirdLayoutEx.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected int swipeProgressViewOffset() {
        return ScreenUtils.dpToPxInt(mContext, 60);
    }

    @Override
    public Observable getLoadTask(boolean initiative) {
        String lng = CityManager.getLocatedCityLon(mContext);
        String lat = CityManager.getLocatedCityLat(mContext);
        if ("0".equals(lng) && "0".equals(lat)) {
            return ApiService.Factory.create(new DefaultRequestInterceptor(mContext)).getHomeCaseWithOutLocation(CityManager.getSelectedCityId(mContext) + "");
        } else {
            return ApiService.Factory.create(new DefaultRequestInterceptor(mContext)).
                    getHomeCase(CityManager.getSelectedCityId(mContext) + "", CityManager.getLocatedCityLon(mContext),
                            CityManager.getLocatedCityLat(mContext));

        }
    }

    @Override
    protected void setupListFooterView() {
        // Keeps the base footer setup and appends the home footer beneath it.
        super.setupListFooterView();
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_home_list_footer, null);
        mListView.addFooterView(view);
    }

    @Override
    protected boolean needHideTitleView() {
        return true;
    }

    @Override
    protected void setupListHeaderView() {
        // The header is inflated without a parent and added to the list. Its views are stored in
        // fields for extraFetchAction, and mListHeaderView is set so handleListScroll can read the
        // header's position.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.view_home_list_header, null);
        mListView.addHeaderView(itemView);
        mAutoScrollViewPager = (AutoScrollViewPagerEx) itemView.findViewById(R.id.scrolllayout);
        mAutoScrollViewPager.setNestedpParent((ViewGroup) mAutoScrollViewPager.getParent());
        mAutoScrollViewPager.setStopScrollWhenTouch(true);
        mCirclePageIndicator = (CirclePageIndicator) itemView.findViewById(R.id.indicator);
        mGirdLayoutEx = (GridLayoutEx) itemView.findViewById(R.id.circle_grid);
        banner_rootview = itemView.findViewById(R.id.home_scroll_layout);
        mListHeaderView = itemView;
    }

    @Override
    public void handleListScroll(int firstVisibleItem) {
        if (mListHeaderView != null && ll_home_head_top != null ) {
            //如果还没有banner，则不进行透明度设置
            if (pagerAdapter != null && pagerAdapter.getCount()>0) {
                //如果还处于下拉状态中
                if (firstVisibleItem <= 1 && mListAdapter.getCount() > 0) {
                    int top = mListHeaderView.getTop();
                    float absTop = Math.abs(top);
                    float screenSiez = HmUtil.getScreenWidth(mContext) / 2.0F;
                    float alpha = absTop / screenSiez;
                    if(alpha > 1){
                        alpha = 1f;
                    }
                    ll_home_head_top.setAlpha(alpha);
                } else {
                    ll_home_head_top.setAlpha(1f);
                }

            } else {
                ll_home_head_top.setAlpha(1f);
            }
        }
    }

    @Override
    public void onFetchEmpty() {
        super.onFetchEmpty();
        ll_home_head_top.setAlpha(1f);
    }

    @Override
    protected AdapterBase getListAdapter() {
        if (mListAdapter == null) {
            int[] paramInts = new int[]{R.layout.item_home_case};
            mListAdapter = new ShowRoomListAdapter(mContext, paramInts);
            mListAdapter.setIsShowSlogan(true);
        }

        return mListAdapter;
    }

    @Override
    public int getInflateLayout() {
        return R.layout.layout_base_listview_frag_no_title_no_top_padding;
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if(event != null){
            if(event instanceof SelectCityEvent){
                SelectCityEvent eventObj = (SelectCityEvent)event;
                if(eventObj != null){
                    initcityselect(((SelectCityEvent) event).citys);
                    mAdapter.clearAllData();
                    pullStartLoad();
                }

            }else if(event instanceof LocateSuccessEvent){
                if(getCurrentToPage() <= 1){
                    pullStartLoad();
                }
            }
        }
    }

    /**
     * Turns on the base class's result caching for this list.
     */
    @Override
    public boolean enableCache() {
        return true;
    }

    /**
     * Uses 2592000, the same figure the home configuration cache is stored with.
     */
    @Override
    public int cacheTime() {
        return 2592000;
    }
}
