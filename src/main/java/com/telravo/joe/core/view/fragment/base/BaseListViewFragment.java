/*
 * Runs a paged list or grid with pull-to-refresh. initView finds the title, the SwipeRefreshLayout
 * and the AbsListView in the inflated layout, adds a load-more footer and the subclass adapter,
 * and listens for scrolling. A pull resets paging and calls fetchData, and reaching the bottom
 * while idle with a next page requests that page. The Subscriber from getLoadTaskListener sends
 * each result to the list: pulled data replaces the rows and may be cached, while later pages are
 * appended. The page helper's page and hasNextPage values, preLast and the footer visibility tie
 * these paths together.
 */
package com.telravo.joe.core.view.fragment.base;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telravo.joe.misshome.R;
import com.telravo.joe.core.cache.simplecache.ASimpleManager;
import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.utils.screen.ScreenUtils;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.config.PageConfig;
import com.telravo.joe.core.widget.grid.GridViewWithHeaderAndFooter;
import com.telravo.joe.core.widget.scrollable.ScrollableHelper;

import rx.Subscriber;

/**
 * 列表基类
 */
public abstract class BaseListViewFragment<T extends ModelWrap> extends AbstractPageFragment implements ScrollableHelper.ScrollableContainer {

    /**
     * Set once in setupListView from getListAdapter; onNext and the cache path write every result
     * into it.
     */
    public AdapterBase mAdapter;

    protected SwipeRefreshLayout mSwipeRefreshLayout;

    public ListView mListView;
    /**
     * Updated only when scrolling comes to rest: true if position 0 is the first visible row,
     * otherwise false. It stays false until the first stop and is read through getListviewfirst.
     */
    protected boolean listscroll = false;


    /**
     * The view with id listView, whatever its type; at most one of mListView or mGridView is also
     * set to it, and the other stays null.
     */
    protected AbsListView mAbsListView;
    protected GridViewWithHeaderAndFooter mGridView;
    //头部布局Root View
    protected View mTitleRootView;
    protected View mListHeaderView;
    //加载更多布局
    protected View mLoadMoreFooterView;

    /**
     * Inner part of the load-more footer; showLoadMore and hideLoadMore toggle only this, so the
     * footer itself stays attached to the list.
     */
    private LinearLayout loadmore_subroot;

    // 上次触发加载更多时的最后可见位置
    int preLast;

    public boolean getListviewfirst() {
        return listscroll;

    }

    @Override
    public int getInflateLayout() {
        return R.layout.base_list_fragment;
    }

	/*
     * setup views
	 * *****************************************************************/

    @Override
    public void initView() {
        super.initView();

        setupTitleView();

        setupSwipeRefreshLayout();

        // The list is set up after the swipe layout, because a load-more started from its scroll
        // listener ends in endPullRefreshAnimation, which uses mSwipeRefreshLayout.
        setupListView();

    }


    protected void setupTitleView() {
        mTitleRootView = mRootView.findViewById(R.id.title_rootview);
        // A layout without title_rootview skips this; otherwise showTitleView chooses VISIBLE or
        // GONE, so subclasses hide the title by overriding that hook.
        if (null != mTitleRootView) {
            if (showTitleView()) {
                mTitleRootView.setVisibility(View.VISIBLE);
            } else {
                mTitleRootView.setVisibility(View.GONE);
            }
        }
    }

    protected boolean showTitleView() {
        return true;
    }

    protected void setupSwipeRefreshLayout() {
        mSwipeRefreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.swipe_refreshLayout);
        mSwipeRefreshLayout.setColorScheme(R.color.stantand_green, R.color.stantand_green);

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Goes through pullStartLoad, so a pull made while a load is running does nothing.
                pullStartLoad();
            }
        });

        //用于调整下拉刷新的View出现位置
        mSwipeRefreshLayout.setProgressViewOffset(false, 0, swipeProgressViewOffset());

    }

    protected int swipeProgressViewOffset() {
        // Default end offset of the refresh spinner: 30dp, converted to pixels for the screen
        // density.
        return ScreenUtils.dpToPxInt(mContext, 30);
    }


    /**
     * listview设置头部布局Hook
     * 子类有需求需重写此方法
     */
    protected void setupListHeaderView() {
    }

    /**
     * listview设置底部布局Hook
     * 子类有需求需重写此方法
     */
    protected void setupListFooterView() {

    }

    /**
     * 滚动事件
     *
     * @param firstVisibleItem 第一个可见条目的位置
     */
    protected void handleListScroll(int firstVisibleItem) {

    }

    /**
     * When true, an empty result clears the adapter instead of ending paging or showing the empty
     * state.
     */
    public boolean needClearDateWhenEmpty() {
        return false;
    }

    /**
     * 设置listview, gridview
     */
    protected void setupListView() {

        mAbsListView = (AbsListView) mRootView.findViewById(R.id.listView);
        if (mAbsListView instanceof ListView) {
            mListView = (ListView) mAbsListView;
            // Dividers apply only to a ListView; a grid keeps its own look.
            mListView.setDivider(getDividerDrawable());
            mListView.setDividerHeight(getDividerHeight());
        } else if (mAbsListView instanceof GridViewWithHeaderAndFooter) {
            mGridView = (GridViewWithHeaderAndFooter) mAbsListView;
        }

        // Footers and headers are added after the adapter is fetched but before setAdapter, the
        // order ListView needs for addFooterView on older Android versions.
        mAdapter = getListAdapter();

        setupLoadMoreFooterView();

        setupListHeaderView();

        setupListFooterView();

        // A null adapter leaves the view with no adapter.
        if (mAdapter != null) {
            mAbsListView.setAdapter(mAdapter);
        }

        mAbsListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        // 惯性滑动中

                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        // 当屏幕停止滚动时

                        if (mAbsListView.getLastVisiblePosition() == (mAbsListView.getCount() - 1)) {

                        }
                        if (mAbsListView.getFirstVisiblePosition() == 0) {
                            listscroll = true;
                        } else {
                            listscroll = false;

                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        // 由于用户的操作，屏幕产生滚动
                        break;
                }
            }


            // lastVisibleItem is one past the last visible index, so it equals totalItemCount only
            // when the final row, footer included, is on screen. For example, first 15, 6 visible
            // and 21 total gives 21 == 21.
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // 最后可见位置与总条目数
                int lastVisibleItem = firstVisibleItem + visibleItemCount;

                // Called on every scroll event, before the load-more check.
                handleListScroll(firstVisibleItem);

                // 加载更多
                if ((lastVisibleItem == totalItemCount) && !isLoading() & hasNextPage()
                        && (preLast != lastVisibleItem)) {
                    // preLast holds the count at which load-more last fired, so repeated onScroll
                    // calls at the same bottom do not request the same page twice. A pull resets
                    // it to 0, and so does a failed later page, so a new scroll to the bottom
                    // retries.
                    preLast = lastVisibleItem;
                    // 显示footer
                    showLoadMore();
                    // 不是下拉刷新
                    mPageLoadHelper.setPullToRefresh(false);
                    // The pull flag is off for this request, so onNext appends rows and
                    // getCurrentToPage uses the stored page instead of 1.
                    startLoadWithoutLoading();
                }
            }
        });
    }

    protected void setupLoadMoreFooterView() {
        // Inflated with no parent, then attached below as a list or grid footer.
        mLoadMoreFooterView = LayoutInflater.from(mContext).inflate(R.layout.load_more_layout, null);
        loadmore_subroot = (LinearLayout) mLoadMoreFooterView.findViewById(R.id.loadmore_subroot);
        // Only a ListView or the header/footer grid gets the footer. loadmore_subroot still exists
        // for any other view type, so the show and hide calls still work.
        if (mListView != null) {
            mListView.addFooterView(mLoadMoreFooterView);
        } else if (mGridView != null) {
            mGridView.addFooterView(mLoadMoreFooterView);
        }
        // Hidden until the scroll listener asks for the next page.
        hideLoadMore();
    }

    protected boolean needCreateDebugDataWhenEmpty() {
        return false;
    }

    protected T debugDataWrap() {
        return null;
    }

    /**
     * @return int 列表分割线颜色
     */
    protected int getListDividerColor() {
        return R.color.less_font_gray;
    }

    /**
     * 列表分割线Drawable
     */
    protected Drawable getDividerDrawable() {
        // getListDividerColor returns a color resource id, and it is resolved to a color value
        // here.
        return new ColorDrawable(getResources().getColor(getListDividerColor()));
    }

    protected int getDividerHeight() {
        // In pixels, as setDividerHeight takes them.
        return 2;
    }


    /**
     * 设置ListView适配器
     */
    protected abstract AdapterBase getListAdapter();



    /*******************************************************
	 * Fetch Data
	 *****************************************************************/
    @Override
    public Subscriber<T> getLoadTaskListener(boolean pullToRefresh) {
        return new Subscriber<T>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(final Throwable e) {
                // If the first page fails (toPage 1 or less), a cache read is tried when caching
                // is enabled: a cached wrap goes through onNext as if it had been fetched, and a
                // failed read shows the error. If a later page fails, the footer is hidden and
                // preLast is cleared.
                if (mPageLoadHelper.getToPageHelper().getToPage() <= 1) {
                    if (enableCache()) {
                        ASimpleManager.rxReadCache(mContext, getFetchUrl(),
                                new ASimpleManager.OnReadCacheListener<ModelWrap>() {
                                    @Override
                                    public void onReadFailed() {
                                        loadError(e.getMessage());
                                    }

                                    @Override
                                    public void onReadSuccess(ModelWrap t) {
                                        onNext((T) t);
                                    }
                                });
                    } else {
                        loadError(e.getMessage());
                    }
                } else {
                    hideLoadMore();
                    preLast = 0;
                }
                // Runs on both branches and clears the helper's loading flag, so the next pull or
                // page can start.
                endPullRefreshAnimation();
                onFetchError();
            }

            @Override
            public void onNext(T data) {
                endPullRefreshAnimation();
                if (!data.isEmpty()) {
                    // 如果是pull down事件，清除数据
                    if (mPageLoadHelper.isPullToRefresh()) {
                        // A pull replaces all rows. Only these first-page results are saved, under
                        // the fetch URL and for cacheTime.
                        onFetchSuccess(data);
                        if (enableCache() && checkNeedSaveCache()) {
                            ASimpleManager.rxSaveCache(mContext, getFetchUrl(), data, cacheTime());
                        }
                        endPullRefreshAnimation();
                    } else {
                        // A later page is appended to the rows already shown.
                        mAdapter.addData(data.resultList);
                    }
                    handleComplete(data);
                    // Stores infoMap's nextPage and hasNextPage, which the scroll listener and
                    // getCurrentToPage read for the next request.
                    handlePageFlag(data);

                    if (!data.infoMap.hasNextPage) {
                        hideLoadMore();
                    }
                } else {
                    // 空页面
                    onFetchEmpty();
                    endPullRefreshAnimation();

                    if(needClearDateWhenEmpty()){
                        mAdapter.clearAllData();
                    }else {
                        // 不是下拉刷新
                        if (getCurrentToPage() >= 2) {
                            // An empty page 2 or later hides the load views and stops paging but
                            // keeps the rows shown. Only an empty first page or pull reaches
                            // loadEmpty.
                            mPageLoadHelper.onHideAllLoadView();
                            mPageLoadHelper.getToPageHelper().setHasNextPage(false);
                            return;
                        }

                        loadEmpty();
                    }

                }
            }
        };
    }

    /**
     * @return 当前需要加载的页
     */
    public int getCurrentToPage() {
        // A pull always asks for page 1; otherwise the page comes from handlePageFlag, for example
        // 3 after a response whose nextPage was 3.
        return mPageLoadHelper.getToPageHelper().isPullToRefresh() ? 1 : mPageLoadHelper.getToPageHelper().getToPage();
    }

    public void pullStartLoadWithOutCheckLoading() {
        // Unlike pullStartLoad, this cancels any running load and reloads even while loading.
        cancelLoad();
        preLast = 0;
        mPageLoadHelper.setPullToRefresh(true);
        mSwipeRefreshLayout.setRefreshing(true);
        if (mListView != null) {
            // Jumps to the top so the refreshed first page is in view; a grid is not moved.
            mListView.setSelectionFromTop(0, 0);
        }
        fetchData();
    }


    @Override
    public void pullStartLoad() {
        // A pull is ignored while a load is running; the spinner is started here because fetchData
        // itself does not start it.
        if (!mPageLoadHelper.isLoading()) {
            preLast = 0;
            mPageLoadHelper.setPullToRefresh(true);
            mSwipeRefreshLayout.setRefreshing(true);
            if (mListView != null) {
                mListView.setSelectionFromTop(0, 0);
            }
            fetchData();
        }
    }


    public void endPullRefreshAnimation() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Clears the loading flag on every call, even when no spinner was showing.
        mPageLoadHelper.setLoading(false);
    }

    @Override
    public void loadError(String e) {
        // The footer is hidden only for page loads; a pull error leaves it alone.
        if (!isPullToRefresh()) {
            hideLoadMore();
        }
        mPageLoadHelper.onLoadError(e);
    }


    public void handleComplete(T data) {
        completeLoad();
    }

    public void handlePageFlag(T data) {
        // infoMap drives paging: hasNextPage gates the scroll listener, and nextPage becomes the
        // next toPage.
        mPageLoadHelper.getToPageHelper().setHasNextPage(data.infoMap.hasNextPage);
        mPageLoadHelper.getToPageHelper().setToPage(data.infoMap.nextPage);
    }

    protected void showLoadMore() {
        loadmore_subroot.setVisibility(View.VISIBLE);
    }

    public void hideLoadMore() {
        loadmore_subroot.setVisibility(View.GONE);
    }


    @Override
    protected boolean tryReadCacheWhenPageFirstLoad() {
        // Reads the cache for the fetch URL synchronously. A non-empty wrap fills the adapter
        // (replacing on pull, appending otherwise) and returns true, meaning the page came from
        // cache. A wrap that is present but empty shows the empty state only when the adapter has
        // no rows, and no cache returns false.
        ModelWrap dataWrap = (ModelWrap) ASimpleManager.readCache(mContext,
                getFetchUrl());

        if (dataWrap != null && !dataWrap.isEmpty()) {
            if (mPageLoadHelper.isPullToRefresh()) {
                mAdapter.setData(dataWrap.resultList);
            } else {
                mAdapter.addData(dataWrap.resultList);
            }
            handleComplete((T) dataWrap);
            mPageLoadHelper.onHideAllLoadView();
            if (!dataWrap.infoMap.hasNextPage) {
                hideLoadMore();
            }
            return true;
        } else if (dataWrap != null) {
            if (mAdapter.getCount() <= 0) {
                loadEmpty();
            }
        }
        return false;
    }


    public boolean checkNeedSaveCache() {
        return true;
    }

    public void onFetchSuccess(T data) {
        // The default replaces every row; subclasses can override it to reshape data before it is
        // shown.
        mAdapter.setData(data.resultList);
    }

    public void onFetchEmpty() {

    }

    public void onFetchError() {

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public View getScrollableView() {
        // Gives ScrollableHelper the list or grid found in setupListView.
        return mAbsListView;
    }

    @Override
    public PageConfig getPageConfig() {
        return new PageConfig(true, true);
    }
}
