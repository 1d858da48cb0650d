/*
 * Base fragment for paged lists shown in a SuperRecyclerView with swipe-to-refresh and load-more.
 * initView sets up the title, then the refresh layout, then the list, and the list step depends on
 * mSuperRecyclerView from the refresh step. A swipe calls pullStartLoad, which marks the load as a
 * refresh and calls fetchData. Reaching the list end clears that mark and calls
 * startLoadWithoutLoading. Results arrive in the Subscriber from getLoadTaskListener, which
 * replaces the adapter data on a refresh and appends it otherwise, caches refresh results, and
 * stores the next-page flags in mPageLoadHelper; a first-page error can fall back to cached data.
 */
package com.telravo.joe.core.view.fragment.base;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView.ItemDecoration;
import android.support.v7.widget.RecyclerView.LayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telravo.joe.misshome.R;
import com.telravo.joe.core.cache.simplecache.ASimpleManager;
import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.config.PageConfig;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import java.util.ArrayList;

import rx.Subscriber;

public abstract class BaseRecyclerViewFragment<T extends ModelWrap> extends AbstractPageFragment {

    protected View mTitleRootView;

    protected SuperRecyclerView mSuperRecyclerView;

    protected View mListHeaderView;

    protected View mLoadMoreFooterView;

    /**
     * Set once in setupListView from getRecyclerAdapter; every data path below writes into it.
     */
    public BaseQuickAdapter mAdapter;

    protected boolean listscroll = false;

    /**
     * Only reset to 0 by pullStartLoad in this class.
     */
    private int preLast;

    protected LayoutManager mLayoutManager;

    /**
     * Checked together with enableCache before a refresh result is saved; overriding it to return
     * false keeps caching off for this page only.
     */
    protected boolean checkNeedSaveCache(){
        return true;
    }
    /**
     * Runs after every non-empty result, whether from the network, the cache fallback or
     * tryReadCacheWhenPageFirstLoad; an override that skips super never reaches completeLoad.
     */
    public void handleComplete(T result) {
        completeLoad();
    }

    /**
     * Read once in setupSwipeRefreshLayout to enable or disable the swipe gesture.
     */
    protected boolean isSwipetoRresh() {
        return true;
    }

    /**
     * Reads the cache synchronously, keyed by getFetchUrl. Non-empty data fills the adapter
     * (replacing on a refresh, appending otherwise), runs handleComplete, hides the loading views
     * and returns true. Empty cached data with an empty adapter shows the empty state. No cache
     * changes nothing and returns false.
     */
    @Override
    protected boolean tryReadCacheWhenPageFirstLoad() {
        //有缓存数据
        boolean hasCache = false;

        // The cast assumes that whatever was saved under this URL is a ModelWrap; rxSaveCache in
        // onNext writes under the same key.
        ModelWrap modelWrap = (ModelWrap) ASimpleManager.readCache(mContext, getFetchUrl());
        if(modelWrap != null){
            //客户端总数据缓存
            if(modelWrap != null && !modelWrap.isEmpty()){
                //判断是否是下拉刷新
                if(mPageLoadHelper.isPullToRefresh()){
                    mAdapter.setNewData(modelWrap.resultList);
                }else{
                    mAdapter.addData(modelWrap.resultList);
                }
                //处理正常的数据流程
                handleComplete((T)modelWrap);
                mPageLoadHelper.onHideAllLoadView();
                // With no next page the load-more progress is hidden right away, so the user does
                // not wait for a request that onMoreAsked would skip.
                if(!modelWrap.infoMap.hasNextPage){
                    hideLoadMore();
                }
                hasCache = true;
            }else{
                //还有可能是下拉刷新
                if(mAdapter.getData().size() <=0){
                    loadEmpty();
                }
            }
        }
        return hasCache;
    }

    @Override
    protected boolean needHideTitleView() {
        return true;
    }

    public PageConfig getPageConfig() {
        PageConfig config = new PageConfig(true, true);
        return config;
    }

    /**
     * The order matters: setupListView calls setupLoadMoreFooterView, which uses
     * mSuperRecyclerView, and that field is only assigned in setupSwipeRefreshLayout.
     */
    @Override
    public void initView() {
        super.initView();
        setupTitleView();
        setupSwipeRefreshLayout();
        setupListView();
    }

    @CallSuper
    protected void setupTitleView() {

        // The layout may lack title_rootview; then this step does nothing. Otherwise showTitleView
        // decides, and its default hides the title.
        mTitleRootView = mRootView.findViewById(R.id.title_rootview);
        if(mTitleRootView != null){
            if (showTitleView()) {
                mTitleRootView.setVisibility(View.VISIBLE);
            } else {
                mTitleRootView.setVisibility(View.GONE);
            }
        }

    }

    protected boolean showTitleView() {
        return false;
    }

    @CallSuper
    protected void setupSwipeRefreshLayout() {
        // The layout must contain ultimate_recycler_view, or the calls below throw
        // NullPointerException.
        mSuperRecyclerView = (SuperRecyclerView) mRootView.findViewById(R.id.ultimate_recycler_view);

        mSuperRecyclerView.getSwipeToRefresh().setEnabled(isSwipetoRresh());

        //let the recycler view handle changing the layout itself
        mSuperRecyclerView.getRecyclerView().setHasFixedSize(true);

        //设置建议线
        ItemDecoration itemDecoration = getItemDecoration();
        if (itemDecoration != null) {
            mSuperRecyclerView.getRecyclerView().addItemDecoration(itemDecoration);
        }

        // The same color is passed twice, so the refresh spinner shows a single color.
        mSuperRecyclerView.getSwipeToRefresh().setColorSchemeColors(
                ContextCompat.getColor(mContext, R.color.stantand_green),
                ContextCompat.getColor(mContext, R.color.stantand_green));

        mSuperRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A null task means nothing can be fetched, so the spinner that the gesture
                // started is switched off here instead of being left running.
                if(getLoadTask(true) != null){
                    pullStartLoad();
                }else{
                    mSuperRecyclerView.getSwipeToRefresh().setRefreshing(false);
                }
            }
        });

        // Kept in a field so subclasses can reach the manager; the default gives a vertical
        // LinearLayoutManager.
        mLayoutManager = getLayoutManager();
        mSuperRecyclerView.setLayoutManager(mLayoutManager);

    }

    protected LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    /**
     * Adapter shown by the recycler view.
     */
    protected abstract BaseQuickAdapter getRecyclerAdapter();

    //自定义ListView的时候可以重载
    protected AdapterBase getListAdapter(){
        return null;
    }
    @CallSuper
    protected void setupListView() {

        // The header and footer hooks run before the adapter is attached; a null adapter is simply
        // not attached.
        mAdapter = getRecyclerAdapter();

        setupLoadMoreFooterView();
        setupListHeaderView();
        setupListFooterView();

        if (mAdapter != null) {
            mSuperRecyclerView.setAdapter(mAdapter);
        }

    }

    protected void setupListHeaderView() {
    }

    protected void setupListFooterView() {
    }

    protected void setupLoadMoreFooterView() {

        // When the library asks for more items (the 1 passed below is its item threshold), the
        // pull flag is cleared so onNext appends the next page instead of replacing the list.
        mSuperRecyclerView.setupMoreListener(new com.malinskiy.superrecyclerview.OnMoreListener() {
            @Override
            public void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition) {
                //有下一页宿主数据的时候显示
                if (hasNextPage()) {
                    mPageLoadHelper.setPullToRefresh(false);
                    startLoadWithoutLoading();
                } else {
                    hideLoadMore();
                }
            }
        }, 1);
    }

    public void hideLoadMore() {
        mSuperRecyclerView.hideMoreProgress();
    }

    @Override
    public Subscriber<T> getLoadTaskListener(final boolean pullToRefresh) {

        return new Subscriber<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed first page tries the cache: a cached value goes through onNext as if
                // fresh, and a missing one reaches loadError. A failed later page only stops the
                // load-more state and keeps the rows already shown.
                if (mPageLoadHelper.getToPageHelper().getToPage() <= 1) {
                    if(enableCache()){
                        ASimpleManager.rxReadCache(mContext, getFetchUrl(), new ASimpleManager.OnReadCacheListener(){
                            @Override
                            public void onReadSuccess(Object cacheData) {
                                onNext((T)cacheData);
                            }

                            @Override
                            public void onReadFailed() {
                                loadError(e.getMessage());
                            }
                        });
                    }else{
                        loadError(e.getMessage());
                    }
                } else {
                    hideLoadMore();
                    mSuperRecyclerView.setLoadingMore(false);
                }
                // Both run on every error path, after the cache read has been started.
                endPullRefreshAnimation();
                onFetchError();
            }

            @Override
            public void onNext(T result) {
                endPullRefreshAnimation();
                //得到数据的时候要结束动画
                if (!result.isEmpty()) {
                    //上拉需要的重新设置
                    if (mPageLoadHelper.isPullToRefresh()) {
                        // A refresh replaces the whole list through onFetchSuccess, and only
                        // refresh results are cached, with cacheTime as the lifetime.
                        onFetchSuccess(result);
                        if (enableCache() && checkNeedSaveCache()) {
                            ASimpleManager.rxSaveCache(mContext, getFetchUrl(), result, cacheTime());
                        }
                        endPullRefreshAnimation();
                    } else {
                        mAdapter.addData(result.resultList);
                    }

                    handleComplete(result);
                    // Example: hasNextPage true with nextPage 3 stores page 3 and keeps load-more
                    // active for the next onMoreAsked.
                    handlePageFlag(result);

                    //主动判断一次
                    if (!result.infoMap.hasNextPage) {
                        hideLoadMore();
                    }

                } else {

                    // An empty result clears the list when needClearDateWhenEmpty allows it.
                    // Otherwise an empty later page (page 2 or higher) hides the loading views,
                    // marks that there is no next page and keeps the rows shown, while an empty
                    // first page shows the empty state.
                    onFetchEmpty();
                    //然后显示出空画面

                    //隐藏转圈?
                    endPullRefreshAnimation();
                    if(needClearDateWhenEmpty()){
                        mAdapter.setNewData(new ArrayList<>());
                    }else{
                        if (getCurrentToPage() >= 2) {
                            //已经有翻页
                            mPageLoadHelper.onHideAllLoadView();
                            mPageLoadHelper.getToPageHelper().setHasNextPage(false);
                        } else {
                            //重新设置一次空画面比较好
                            loadEmpty();
                        }
                    }

                }
            }
        };
    }

    /**
     * Copies both page flags from the result into the helper, where the next load reads them.
     */
    public void handlePageFlag(T result) {
        mPageLoadHelper.getToPageHelper().setHasNextPage(result.infoMap.hasNextPage);
        mPageLoadHelper.getToPageHelper().setToPage(result.infoMap.nextPage);
    }

    //当获取数据是空数据的时候是否要清空数据
    protected boolean needClearDateWhenEmpty(){
        return false;
    }

    public void onFetchSuccess(T result) {
        mAdapter.setNewData(result.resultList);
    }

    public void onFetchError() {
    }

    protected void onFetchEmpty() {
    }

    /**
     * A refresh always counts as page 1, whatever page is stored; after a result with nextPage 2
     * and a load-more, this returns 2.
     */
    protected int getCurrentToPage() {
        return mPageLoadHelper.getToPageHelper().isPullToRefresh() ? 1 : mPageLoadHelper.getToPageHelper().getToPage();
    }

    /**
     * Only clears the helper's loading flag; no view is touched here.
     */
    public void endPullRefreshAnimation() {
        mPageLoadHelper.setLoading(false);
    }

    protected ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public void pullStartLoad() {

        // A refresh is refused while another load runs or when there is no task, and the helper is
        // then told the load is complete.
        if (!mPageLoadHelper.isLoading() && getLoadTask(true) != null) {
            preLast = 0;
            mPageLoadHelper.setPullToRefresh(true);
            mSuperRecyclerView.getSwipeToRefresh().setRefreshing(true);
            fetchData();
        } else {
            mPageLoadHelper.onLoadComplete();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void loadError(String error) {
        // The load-more progress is hidden only for load-more failures; refresh errors go to the
        // helper alone.
        if (!isPullToRefresh()) {
            hideLoadMore();
        }
        mPageLoadHelper.onLoadError(error);
    }

    @Override
    public void loadEmpty() {
        // Stops the swipe spinner before the helper shows the finished state.
        mSuperRecyclerView.getSwipeToRefresh().setRefreshing(false);
        mPageLoadHelper.onLoadComplete();
    }

}
