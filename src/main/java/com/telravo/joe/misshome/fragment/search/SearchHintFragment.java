/*
 * Shows a grid of hot search terms under a header, in one of two modes chosen by sethotresult.
 * Type 0 loads hot building names through FetchUtil's loading fetch. Type 1 loads the casehots
 * list through an RxJava request that runs on the io scheduler and is delivered on the main
 * thread. Each mode keeps its own loaded list, so returning to a mode that was already fetched
 * refills the adapter without a network call. opentype records the current mode, and any failure
 * hides the header and empties the grid.
 */
package com.telravo.joe.misshome.fragment.search;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.model.biz.search.BuildingHotSearch;
import com.telravo.joe.core.model.biz.search.HotSearch;
import com.telravo.joe.core.model.biz.search.HotSearchWarp;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.listener.FetchListener;
import com.telravo.joe.core.network.util.FetchUtil;
import com.telravo.joe.core.view.fragment.base.BaseFragment;
import com.telravo.joe.misshome.App;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.search.HotSearchAdapter;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class SearchHintFragment extends BaseFragment {

    /**
     * Cached results per mode. While a list is null or empty, the next load for that mode goes to
     * the network.
     */
    ArrayList<HotSearch> casehots ;
    ArrayList<HotSearch> buildinghots ;


    private double lon = 0;
    private double lat = 0;
    /**
     * Current mode, 0 or 1. The asynchronous type 1 callback reads it to decide whether to draw
     * what it received.
     */
    int opentype = 0;
    HotSearchAdapter mhotsearcadapter ;

    @Bind(R.id.home_search_hot_tv)
    TextView home_search_hot_tv;

    private GridView hotsearch_girdview;


    @Override
    public int getInflateLayout() {
        return R.layout.view_search_hot_result;
    }

    @Override
    public void initView() {
        super.initView();
        // The grid is looked up directly from mRootView, unlike the header, which is bound through
        // @Bind.
        hotsearch_girdview = (GridView) mRootView.findViewById(R.id.hotsearch_girdview);

        // The adapter must exist before sethotresult(0) below, because sethotresult calls
        // setSeachtype on it straight away.
        mhotsearcadapter = new HotSearchAdapter(mThis, new int[]{R.layout.item_histyr_search});
        hotsearch_girdview.setAdapter(mhotsearcadapter);

        // Current coordinates are read from App each time the view is built.
        lon = App.getLongitude();
        lat = App.getLatitude();

        //默认显示小区
        sethotresult(0);
    }

    /**
     * Switches mode and loads its data. A type other than 0 or 1 still sets opentype and the
     * adapter's search type but loads nothing.
     */
    public void sethotresult(int type )
    {
        opentype = type;
        mhotsearcadapter.setSeachtype(type);
        //加载数据
        if (type == 0){
            getHotbudiding();
        }else if (type == 1){
            getHotSearch();
        }

    }

    /**
     * 加载热门搜索小区数据
     */
    private void getHotSearch() {
        // Cache hit: redraw from casehots and return without sending a request.
        if (casehots != null && casehots.size() >0)
        {
            home_search_hot_tv.setText("热搜小区");
            home_search_hot_tv.setVisibility(View.VISIBLE);
            mhotsearcadapter.clearAllData();
            mhotsearcadapter.addData(casehots);
            return;
        }else {
            // The request is keyed by the selected city id. observeOn brings onNext and onError
            // back to the main thread, where the header and adapter can be touched.
            ApiService.Factory.create().getHotSearch(CityManager.getSelectedCityId(mThis))
                    .subscribeOn(Schedulers.io())  //订阅
                    .observeOn(AndroidSchedulers.mainThread())   //回调观察
                    .subscribe(new Subscriber<HotSearchWarp>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            loaddateerro();
                        }

                        @Override
                        public void onNext(HotSearchWarp hotSearchWarp) {
                            // Three outcomes end in loaddateerro: a failed request flag, an empty
                            // result list, or onError.
                            if (hotSearchWarp.isRequestSuccess()) {
                                if (hotSearchWarp.resultList.size() > 0) {
                                    // Results are cached whatever the mode. They are drawn only if
                                    // opentype is still 1, so a response that arrives after
                                    // switching to type 0 leaves the building list on screen.
                                    casehots = new ArrayList<>();
                                    casehots.clear();
                                    casehots.addAll(hotSearchWarp.resultList);
                                    //加载数据
                                    if (opentype == 1)
                                    {
                                        home_search_hot_tv.setText("热搜小区");
                                        home_search_hot_tv.setVisibility(View.VISIBLE);
                                        mhotsearcadapter.clearAllData();
                                        mhotsearcadapter.addData(casehots);

                                    }


                                } else {
                                    loaddateerro();
                                }
                            } else {
                                loaddateerro();
                            }
                        }
                    });
        }

    }

    /**
     * 通过推荐小区列表获取
     */
    private void getHotbudiding()
    {
        // Cache hit for building mode. The else branch keeps the fetch from running when a cached
        // list exists.
        if (buildinghots != null && buildinghots.size() >0 )
        {
            home_search_hot_tv.setText("热门搜索");
            home_search_hot_tv.setVisibility(View.VISIBLE);
            mhotsearcadapter.clearAllData();
            mhotsearcadapter.addData(buildinghots);
        }
        else {
            // A loading message string is passed to FetchUtil along with the building hot-search
            // request for the selected city. Results arrive in onComplete, failures in onError.
            FetchUtil.fetchWithLoading(mThis, ApiService.Factory.create().getHotBuildingSearch(CityManager.getSelectedCityId(mThis)), "加载中...", new FetchListener<BuildingHotSearch>() {
                @Override
                public void onComplete(BuildingHotSearch buildingHotSearchWraps) {
                        if (buildingHotSearchWraps.isRequestSuccess())
                        {
                            if (buildingHotSearchWraps.resultList.size() > 0){
                                home_search_hot_tv.setText("热门搜索");//热门搜索
                                home_search_hot_tv.setVisibility(View.VISIBLE);
                                 // Each element of resultList is cast to String, so any other
                                 // element type throws ClassCastException. Each name is wrapped in
                                 // a HotSearch with only subdistrict_name set, for example names X
                                 // and Y give two items named X and Y.
                                 ArrayList lists = new ArrayList();
                                 lists.addAll(buildingHotSearchWraps.resultList);

                                buildinghots = new ArrayList<>();
                                buildinghots.clear();
                                for (int i = 0 ;i <lists.size(); i++)
                                {
                                    HotSearch hotSearch = new HotSearch();
                                    hotSearch.subdistrict_name = (String) lists.get(i);
                                    buildinghots.add(hotSearch);}
                                //加载数据
                                mhotsearcadapter.clearAllData();
                                mhotsearcadapter.addData(buildinghots);
                            }else {
                                loaddateerro();
                            }
                        }else {
                            loaddateerro();
                        }
                }

                @Override
                public void onError(String s) {
                    loaddateerro();
                }
            });
        }
    }

    /**
     * Failure path for both modes: hides the header and empties the grid. The cached lists are not
     * touched.
     */
    final void loaddateerro()
    {
        home_search_hot_tv.setVisibility(View.GONE);
        mhotsearcadapter.clearAllData();

    }

}
