/*
 * Base fragment for a paged ListView under a pull-to-zoom header. setupListView builds the header,
 * with a circle view and a zoom view sized to a 16:9 strip of the screen width, and attaches the
 * adapter and a load-more footer. Its scroll listener starts the next page once the last row
 * appears. Results reach the Subscriber from getLoadTaskListener: a refresh replaces and caches
 * the data, a load-more appends it, and the next-page flags go to the page helper. A refresh error
 * on an empty list falls back to the cache.
 */
package com.telravo.joe.core.view.fragment.base;

import android.support.annotation.CallSuper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telravo.joe.misshome.R;
import com.telravo.joe.core.cache.simplecache.ASimpleManager;
import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.config.PageConfig;
import com.telravo.joe.core.widget.zoom.PullCircleView;
import com.telravo.joe.core.widget.zoom.PullToZoomBase;
import com.telravo.joe.core.widget.zoom.PullToZoomListViewEx;
import com.pnikosis.materialishprogress.ProgressWheel;

import rx.Subscriber;

/**
 * 带下拉缩放头图的列表页面基类
 */
public abstract class BaseZoomListViewFragment<T extends ModelWrap> extends AbstractPageFragment {
    protected ProgressWheel mProgressWheel;

    protected PullToZoomListViewEx mPullToZoomListViewEx;

    protected ListView mListView;

    protected View mLoadMoreFooterView;

    protected AdapterBase mAdapter;

    /**
     * Holds the currentLast value at which load-more last fired, so repeated scroll events at the
     * same end position start no second request; a load-more error resets it to 0 so that position
     * can fire again.
     */
    int preLast;

    /**
     * Inner part of the load-more footer; hide and show toggle only this view, and the footer
     * itself stays in the list.
     */
    private LinearLayout loadmore_subroot;

    /**
     * Header circle view handed to the zoom list; onPullZoomEnd starts its loading animation.
     */
    PullCircleView mPullCircleView;


    /**
     * The layout must contain pull_zoom_listview, which setupSwipeRefreshLayout looks up.
     */
    public int getInflateLayout() {
        return R.layout.base_zoom_list_fragment_layout;
    }

    //////////////////////////////数据加载读取相关以及缓存读取相关// 开始///////////////////////////////////

    protected void handleComplete(T result) {
        completeLoad();
    }

    public PageConfig getPageConfig() {
        PageConfig config = new PageConfig(true, true);
        return config;
    }

    @Override
    public void initView() {
        // setupListView reads mPullToZoomListViewEx, so it must run after setupSwipeRefreshLayout.
        super.initView();
        setupSwipeRefreshLayout();
        setupListView();
    }

    @CallSuper
    protected void setupSwipeRefreshLayout() {

        mPullToZoomListViewEx = (PullToZoomListViewEx) mRootView.findViewById(R.id.pull_zoom_listview);

    }

    protected abstract AdapterBase getListAdapter();

    @CallSuper
    protected void setupListView() {
        // setupLoadMoreFooterView adds its footer to mListView, so it can only run after this
        // line.
        mListView = mPullToZoomListViewEx.getListView();

        View mHeadView =  LayoutInflater.from(mContext).inflate(R.layout.base_zoom_head_view, null, false);

        View mZoomView = LayoutInflater.from(mContext).inflate(R.layout.base_zoom_zoom_view, null, false);

        mPullToZoomListViewEx.setHeaderView(mHeadView);

        mPullCircleView = (PullCircleView) mHeadView.findViewById(R.id.pull_circle_view);

        mPullToZoomListViewEx.setPullCircleView(mPullCircleView);

        mPullToZoomListViewEx.setZoomView(mZoomView);

        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        int mScreenHeight = localDisplayMetrics.heightPixels;
        int mScreenWidth = localDisplayMetrics.widthPixels;

        // 设置头view的显示区域的高度(宽度最大是屏幕的宽度，高度保持16 ：9的比例)

        AbsListView.LayoutParams localObject = new AbsListView.LayoutParams(mScreenWidth, (int) (mScreenWidth / 16.0f * 9.0f));
        mPullToZoomListViewEx.setHeaderLayoutParams(localObject);

        mPullToZoomListViewEx.setOnPullZoomListener(new PullToZoomBase.OnPullZoomListener() {
            @Override
            public void onPullZooming(int i) {

            }

            @Override
            public void onPullZoomEnd() {
                mPullCircleView.startLoading(true);
            }
        });

        mAdapter = getListAdapter();

        // The footer is added before setAdapter, which ListView needs on older platform versions.
        setupLoadMoreFooterView();
        setupListHeaderView();
        setupListFooterView();

        if (mAdapter != null) {
            mListView.setAdapter(mAdapter);
        }


        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The sum equals totalItemCount when the last row, including the footer, is on
                // screen. Example: first 10, visible 5, total 15 fires once and stores 15; later
                // events at 15 are skipped until appended rows raise the total.
                int currentLast = firstVisibleItem + visibleItemCount;
                if (currentLast == totalItemCount && !isLoading() & hasNextPage() && (preLast != currentLast)) {
                    preLast = currentLast;

                    showLoadMore();
                    mPageLoadHelper.setPullToRefresh(false);
                    startLoadWithoutLoading();
                }
            }
        });

    }

    protected void setupListHeaderView() {

    }

    protected void setupListFooterView() {

    }

    protected void setupLoadMoreFooterView() {
        // Create a footer view & keep a reference to it
        LayoutInflater inflater = LayoutInflater.from(mContext);
        mLoadMoreFooterView = inflater.inflate(R.layout.load_more_layout, null);
        loadmore_subroot = (LinearLayout) mLoadMoreFooterView.findViewById(R.id.loadmore_subroot);
        mListView.addFooterView(mLoadMoreFooterView);
        // The footer starts hidden and appears only when onScroll starts a load-more.
        hideLoadMore();
    }


    protected void hideLoadMore() {
        loadmore_subroot.setVisibility(View.GONE);
    }

    protected void showLoadMore() {
        loadmore_subroot.setVisibility(View.VISIBLE);
    }

    @Override
    public Subscriber<T> getLoadTaskListener(final boolean pullToRefresh) {

        return new Subscriber<T>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

                //统一处理下拉的操作
                if (isPullToRefresh() && getListAdapter().getCount() <= 0) {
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
                } else if (!isPullToRefresh()) {
                    hideLoadMore();
                    preLast = 0;
                }

                endPullRefreshAnimation();

            }

            @Override
            public void onNext(T result) {
                endPullRefreshAnimation();
                //得到数据的时候要结束动画
                if (!result.isEmpty()) {
                    //上拉需要的重新设置
                    if (mPageLoadHelper.isPullToRefresh()) {
                        // Refresh results replace the list and are cached without a lifetime
                        // argument; load-more results are appended.
                        mAdapter.setData(result.resultList);
                        if (enableCache()) {
                            ASimpleManager.rxSaveCache(mContext, getFetchUrl(), result);
                        }
                        endPullRefreshAnimation();
                    } else {
                        mAdapter.addData(result.resultList);
                    }

                    handleComplete(result);

                    // Stores the flags that hasNextPage and the next request use.
                    mPageLoadHelper.getToPageHelper().setHasNextPage(result.infoMap.hasNextPage);
                    mPageLoadHelper.getToPageHelper().setToPage(result.infoMap.nextPage);

                    //主动判断一次
                    if (!result.infoMap.hasNextPage) {
                        hideLoadMore();
                    }

                } else {
                    //停止动画
                    endPullRefreshAnimation();
                    //然后显示出空画面
                    if (mAdapter.getCount() <= 0) {
                        //重新设置一次空画面比较好
                        loadEmpty();
                    }
                }
            }
        };
    }

    //方便重载
    protected void endPullRefreshAnimation() {
        if (mPullToZoomListViewEx.isRefreshing()) {
            mPullToZoomListViewEx.setRefreshing(false);
        }
        mPageLoadHelper.setLoading(false);
    }

    /**
     * A refresh counts as page 1; otherwise the page stored by onNext is used.
     */
    protected int getCurrentToPage() {
        return mPageLoadHelper.getToPageHelper().isPullToRefresh() ? 1 : mPageLoadHelper.getToPageHelper().getToPage();

    }

    @Override
    public void pullStartLoad() {
        // A refresh requested during a load is ignored; no task check is made and preLast is not
        // reset.
        if (!mPageLoadHelper.isLoading()) {
            mPageLoadHelper.setPullToRefresh(true);
            mPullToZoomListViewEx.setRefreshing(true);
            fetchData();
        }
    }

    @Override
    public void loadError(String error) {
        // The footer is hidden only for load-more failures before the helper shows the error.
        if (!isPullToRefresh()) {
            hideLoadMore();
        }
        mPageLoadHelper.onLoadError(error);
    }

}
