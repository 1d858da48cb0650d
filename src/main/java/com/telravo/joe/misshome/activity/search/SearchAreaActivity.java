/*
 * Home search page that swaps between a hint fragment and a result fragment as the query changes.
 * Each edit of the search box calls cancelLoadTask and then takes one of two paths. An empty box
 * shows the hint fragment; otherwise getHomeSearch runs three searches for the keyword and the
 * selected city and merges them into one HomeSearch. The first merged result creates the result
 * fragment with it as an argument, and later results update that fragment and bring it back into
 * view. The hint fragment comes from getContentFragment, and both fragments sit in R.id.content.
 */
package com.telravo.joe.misshome.activity.search;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.model.biz.search.HomeSearch;
import com.telravo.joe.core.model.biz.search.SearchHintWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.fragment.search.SearchHintFragment;
import com.telravo.joe.misshome.fragment.search.SearchResultFragment;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

/**
 * 首页搜索：输入为空显示热门搜索，有关键字显示搜索结果
 */
public class SearchAreaActivity extends AppBaseActivity {

    EditText search_area_et;

    /**
     * Created in getContentFragment; the click handlers and the text watcher assume it exists by
     * the time they run.
     */
    SearchHintFragment mSearchHintFragment;

    /**
     * Null until the first search result arrives, which is why the empty-text path may pass null
     * as the fragment to hide.
     */
    SearchResultFragment mSearchResultFragment;

    @Override
    public int getInflateLayout() {
        return R.layout.activity_search_area;
    }

    @Override
    protected boolean needHideTitleView() {
        // The standard title view is hidden because this layout has its own search box and cancel
        // text.
        return true;
    }

    @Override
    protected Fragment getContentFragment() {
        if (mSearchHintFragment == null) {
            mSearchHintFragment = new SearchHintFragment();
        }
        return mSearchHintFragment;
    }

    @Override
    public void initView() {
        super.initView();
        search_area_et = (EditText) findViewById(R.id.search_area_et);
        findViewById(R.id.search_area_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HmUtil.hideKeyboard(SearchAreaActivity.this);
                finish();
            }
        });
        findViewById(R.id.search_area_building_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two tabs pass 0 and 1 to the hint fragment's sethotresult.
                mSearchHintFragment.sethotresult(0);
            }
        });
        findViewById(R.id.search_area_village_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSearchHintFragment.sethotresult(1);
            }
        });
        search_area_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // cancelLoadTask runs on every edit, before the hint fragment is shown or a new
                // search starts.
                cancelLoadTask();
                if (s.length() == 0) {
                    // Clearing the box returns to the hint fragment; showFragment skips the hide
                    // when no result fragment has been made yet.
                    showFragment(mSearchHintFragment, mSearchResultFragment);
                } else {
                    getHomeSearch(s.toString());
                }
            }
        });
    }

    final void getHomeSearch(String keyword) {
        int cityId = CityManager.getSelectedCityId(mThis);
        ApiService apiService = ApiService.Factory.create(new DefaultRequestInterceptor(mThis));
        // zip waits for all three responses and emits one HomeSearch, and a failure in any of them
        // goes to onError instead. The two case searches differ only in their last argument, "2"
        // feeding ybj and "1" feeding cases, and the subscription is kept in mLoadSubscription.
        mLoadSubscription = Observable.zip(apiService.getCaseSearch(keyword, cityId, "2"),
                apiService.getCaseSearch(keyword, cityId, "1"), apiService.getShopSearch(keyword, cityId),
                new Func3<SearchHintWrap, SearchHintWrap, SearchHintWrap, HomeSearch>() {
                    @Override
                    public HomeSearch call(SearchHintWrap ybj, SearchHintWrap cases, SearchHintWrap shop) {
                        HomeSearch homeSearch = new HomeSearch();
                        homeSearch.ybj = ybj.resultList;
                        homeSearch.cases = cases.resultList;
                        homeSearch.shop = shop.resultList;
                        return homeSearch;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<HomeSearch>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        HmUtil.showTip(mThis, "网络加载失败");
                    }

                    @Override
                    public void onNext(HomeSearch homeSearch) {
                        // A result that arrives after the box was cleared is dropped, so it does
                        // not cover the hint fragment.
                        if (TextUtils.isEmpty(search_area_et.getText().toString())) {
                            return;
                        }
                        // The first result is handed over as the "search__flag" argument when the
                        // fragment is created and added over the hidden hint fragment; later
                        // results go through updatelistview instead.
                        if (mSearchResultFragment == null) {
                            mSearchResultFragment = new SearchResultFragment();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("search__flag", homeSearch);
                            mSearchResultFragment.setArguments(bundle);
                            getSupportFragmentManager().beginTransaction()
                                    .hide(mSearchHintFragment).add(R.id.content, mSearchResultFragment).commit();
                        } else {
                            mSearchResultFragment.updatelistview(homeSearch);
                            showFragment(mSearchResultFragment, mSearchHintFragment);
                        }
                    }
                });
    }

    /**
     * Hides the second fragment when it is not null and shows the first, in one transaction.
     */
    final void showFragment(Fragment show, Fragment hide) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (hide != null) {
            ft.hide(hide);
        }
        ft.show(show).commit();
    }
}
