/*
 * Lists the user's favourited goods two to a row, fetched page by page inside a host activity.
 * getLoadTask builds the request from the user ID and the base class's page counters.
 * getLoadTaskListener supplies the subscriber that handles each response: it links the goods into
 * pairs and keeps only the first of each pair, so the adapter gets one entry per row. It then
 * either hands the page to the refresh path or appends it. A CollectUpdateEvent with collecttyoe 7
 * reloads the list.
 */
package com.telravo.joe.misshome.fragment.mine.fav;

import com.telravo.joe.core.cache.simplecache.ASimpleManager;
import com.telravo.joe.core.eventbus.CollectUpdateEvent;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.biz.good.Goods;
import com.telravo.joe.core.model.biz.good.GoodsWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragmentForAct;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.mine.MyFavGoodsAdapter;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

public class MyFavGoodsFragment extends BaseListViewFragmentForAct<GoodsWrap> {


    MyFavGoodsAdapter mMyFavGoodsAdapter;

    @Override
    protected AdapterBase getListAdapter() {
        if (mMyFavGoodsAdapter == null) {
            mMyFavGoodsAdapter = new MyFavGoodsAdapter(mContext, new int[]{R.layout.item_search_result_list_mode});
        }
        return mMyFavGoodsAdapter;
    }

    @Override
    public Observable getLoadTask(boolean isPullRefresh) {
        return ApiService.Factory.create(new DefaultRequestInterceptor(mContext))
                .getUserFavProductList(UserManager.getAppUserId(mContext), getCurrentToPage(), getCurrentPageSize());
    }

    @Override
    public void onEvent(Object event) {
        if (event != null && event instanceof CollectUpdateEvent && ((CollectUpdateEvent) event).collecttyoe == 7) {
            pullStartLoad();
        }
    }

    @Override
    protected String getFetchUrl() {
        return null;
    }

    @Override
    protected boolean showTitleView() {
        return false;
    }

    @Override
    public Subscriber<GoodsWrap> getLoadTaskListener(final boolean isPullRefresh) {
        return new Subscriber<GoodsWrap>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Only a failure on the first page (toPage 1 or lower) shows the error state; a
                // failed later page keeps the rows already shown.
                if (mPageLoadHelper.getToPageHelper().getToPage() <= 1) {
                    loadError(e.getMessage());
                }
                endPullRefreshAnimation();// 结束下拉刷新动画
                onFetchError();    // 拉取数据错误子类回调
            }

            @Override
            public void onNext(GoodsWrap goodsWrap) {
                // 结束下拉刷新动画
                endPullRefreshAnimation();

                if (!goodsWrap.isEmpty()) {


                    //=====================================================
                    //控制成两列
                    ArrayList<Goods> list = new ArrayList<Goods>();
                    list.addAll(goodsWrap.resultList);
                    // Links each even-indexed item to the one after it, so with five goods a is
                    // linked to b and c to d, while e has no partner and is left unlinked.
                    for (int i = 0; i < list.size(); i++){
                        if (i%2 == 0){

                            if ((i+1) < list.size()){
                                Goods candJoey1 = list.get(i);
                                Goods candJoey2 = list.get(i + 1) ;
                                candJoey1.setNextOrder(candJoey2);
                            }
                        }
                    }


                    // Keeps only the even indexes, so five goods become three rows (a, c, e), each
                    // carrying its partner through the link set above.
                    ArrayList<Goods> luckyList = new ArrayList<Goods>();
                    for(int i = 0; i < list.size(); i++){
                        if (i%2 == 0){
                            luckyList.add(list.get(i));
                        }
                    }

                    // Replacing resultList here means both the refresh path and addData below
                    // receive the paired rows, not the raw list.
                    goodsWrap.resultList = luckyList;
                    //=========================================================

                    if (mPageLoadHelper.isPullToRefresh()) {
                        // 拉取数据成功子类回调
                        onFetchSuccess(goodsWrap);
                        if (enableCache()) {
                            ASimpleManager.rxSaveCache(mContext, getFetchUrl(), goodsWrap);
                        }
                        endPullRefreshAnimation();// 结束下拉刷新动画

                    } else {
                        // A page loaded by scrolling appends its paired rows to the data already
                        // in the adapter.
                        mAdapter.addData(goodsWrap.resultList);
                    }

                    handleComplete(goodsWrap);   // 处理结果

                    handlePageFlag(goodsWrap);   // 处理分页标志

                    //统一处理footer显示和隐藏

                    if (!goodsWrap.infoMap.hasNextPage) {
                        hideLoadMore();
                    }
                } else {
                    // An empty page on refresh clears the old rows; the empty state appears only
                    // if the adapter then holds nothing, so an empty later page keeps the earlier
                    // rows visible.
                    if (mPageLoadHelper.isPullToRefresh()) {
                        mAdapter.clearAllData();
                    }
                    endPullRefreshAnimation();
                    if (mAdapter.getCount() <= 0) {
                        loadEmpty();
                    }
                }
            }
        };
    }
}
