/*
 * A lazily loading Fragment base runs a load task returned by getLoadTask on the RxJava io
 * scheduler and observes it on the Android main thread, while a PageLoadHelper tracks the loading,
 * pull-to-refresh, empty and error states. onCreate builds the config and helper, then routes the
 * helper's listener callbacks back into this fragment's own startLoad, restartLoad, completeLoad,
 * loadError and loadEmpty. onCreateView inflates and binds the layout, registers with EventBus,
 * attaches the helper, sets the title and may start the first load. The first load runs once per
 * view, from either checkAccessData or setUserVisibleHint, with isLoaded preventing a second run;
 * onDestroyView resets both flags so a recreated view loads again.
 */
package com.telravo.joe.core.view.fragment.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telravo.joe.core.R$id;
import com.telravo.joe.core.R$layout;
import com.telravo.joe.core.view.fragment.base.config.PageConfig;
import com.telravo.joe.core.view.helper.PageLoadHelper;
import com.telravo.joe.core.view.listener.OnLoadListener;

import de.greenrobot.event.EventBus;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Subscription;

/**
 * <p>懒加载的Fragment</p>
 *
 */
public abstract class AbstractPageFragment extends Fragment implements PageLoader {

    public Context mContext;
    protected PageConfig mPageConfig;
    protected View mRootView;
    public PageLoadHelper mPageLoadHelper;
    protected Subscription mLoadSubscription;
    protected boolean isInited = false;  // 页面间是否已经初始化
    protected boolean isVisibleToUser = false;  // 该Fragment是否可见
    private boolean isLoaded = false;  //是否已经进行过数据读取操作

    protected TextView mTitleTextView;
    private String mPageTitle = "";
    protected View mTitleRootView;


    public int cacheTime() {
        return 86400;
    }

    @Override
    public void cancelLoad() {
        // mLoadSubscription is null until the first fetchData, and an already finished
        // subscription is left alone.
        if (mLoadSubscription != null && !mLoadSubscription.isUnsubscribed()) {
            mLoadSubscription.unsubscribe();
        }
    }

    @Override
    public void completeLoad() {
        mPageLoadHelper.setPullToRefresh(false);
        mPageLoadHelper.onLoadComplete();
    }

    @Override
    public boolean enableCache() {
        return true;
    }

    protected void extraFetchAction() {
    }

    @Override
    public void fetchData() {
        // getLoadTask gets the current pull-to-refresh state; a null task means there is nothing
        // to fetch, so the loading views are hidden instead of subscribing.
        Observable loadTask = getLoadTask(isPullToRefresh());
        if (loadTask != null) {
            mPageLoadHelper.setLoading(true);
            // The subscription is kept so cancelLoad, which onDestroyView calls, can stop a load
            // still in flight.
            mLoadSubscription = loadTask.subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(getLoadTaskListener(isPullToRefresh()));

            // The extraFetchAction hook runs only for pull-to-refresh loads and only after
            // subscribing; by default it does nothing.
            if (mPageLoadHelper.isPullToRefresh()) {
                extraFetchAction();
            }
        } else {
            mPageLoadHelper.onHideAllLoadView();
        }
    }

    protected int getCurrentPageSize() {
        return mPageLoadHelper.getToPageHelper().getPageSize();
    }

    /**
     * 加载列表数据的URL
     */
    protected abstract String getFetchUrl();

    @Override
    public int getInflateLayout() {
        return R$layout.base_list_activity_layout;
    }

    @Override
    public PageConfig getPageConfig() {
        return new PageConfig();
    }

    /**
     * Each call builds a new anonymous helper with fixed empty and error tips; onCreate calls it
     * once and keeps the result, so subclasses override it to change the tips or the helper type.
     */
    protected PageLoadHelper getpageLoadHelper() {
        return  new PageLoadHelper() {
            protected String getLoadEmptyTip() {
                return "暂无数据";
            }

            protected String getLoadErrorTip() {
                return "网络加载失败";
            }
        };
    }

    protected boolean hasNextPage() {
        return mPageLoadHelper.getToPageHelper().isHasNextPage();
    }


    @Override
    public void initView() {
        // The helper is attached to mRootView before the progress bar is shown; initView runs from
        // onCreateView after the root view has been inflated.
        setupPageLoadHelper();
        if (mPageConfig.isDefaultShowLoading()) {
            mPageLoadHelper.showLoadingProgressBar();
        }
        setupPageTitle();
    }

    protected boolean isLoading() {
        return mPageLoadHelper.getToPageHelper().isLoading();
    }

    protected boolean isPullToRefresh() {
        return mPageLoadHelper.getToPageHelper().isPullToRefresh();
    }

    @Override
    public void loadEmpty() {
        mPageLoadHelper.onLoadEmpty();
    }

    @Override
    public void loadError(String message) {
        mPageLoadHelper.onLoadError(message);
    }

    protected boolean needHideTitleView() {
        return false;
    }

    protected boolean needRefreshWhenEnter() {
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both flags start false on every onCreate, so the first-load logic in checkAccessData and
        // setUserVisibleHint can fire again for this instance.
        isInited = false;
        isLoaded = false;
        mPageConfig = getPageConfig();
        mPageLoadHelper = getpageLoadHelper();

        // Each helper callback is forwarded to the matching overridable method here, so subclasses
        // can change load behaviour by overriding this fragment instead of the helper.
        mPageLoadHelper.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onLoadStart() {
                AbstractPageFragment.this.startLoad();
            }

            @Override
            public void onLoadWhitoutLoading() {
                AbstractPageFragment.this.startLoadWithoutLoading();
            }

            @Override
            public void onLoadRestart() {
                AbstractPageFragment.this.restartLoad();
            }

            @Override
            public void onLoadComplete() {
                AbstractPageFragment.this.completeLoad();
            }

            @Override
            public void onLoadError(String e) {
                AbstractPageFragment.this.loadError(e);
            }

            @Override
            public void onLoadEmpty() {
                AbstractPageFragment.this.loadEmpty();
            }
        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is the host Activity and stays null until the view is created.
        mContext = getActivity();
        //setup content view
        mRootView = inflater.inflate(getInflateLayout(), container, false);
        ButterKnife.bind(this, mRootView);
        // Registration is paired with unregister in onDestroyView; the empty onEvent(Object) gives
        // EventBus a handler method to find on this class.
        EventBus.getDefault().register(this);
        initView();
        // checkAccessData runs before isInited becomes true, so a visibility hint that arrived
        // earlier has only stored isVisibleToUser, and the first load starts here instead.
        checkAccessData();
        isInited = true;
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        // The running load is cancelled before unregistering, and the flags are cleared so the
        // next onCreateView triggers a fresh first load.
        cancelLoad();
        EventBus.getDefault().unregister(this);
        isLoaded = false;
        isInited = false;
        super.onDestroyView();
    }

    public void onEvent(Object event) {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupBizLogic(view);
    }


    @Override
    public void pullStartLoad() {
        // getLoadTask(true) is called here only as a check; startLoad then calls fetchData, which
        // calls getLoadTask again, so a subclass may build its task twice per load.
        if (!mPageLoadHelper.isLoading() && getLoadTask(true) != null) {
            mPageLoadHelper.setPullToRefresh(true);
            startLoad();
        }
    }

    @Override
    public void restartLoad() {
        // Same guard as pullStartLoad, but the helper is told to restart and fetchData is called
        // directly, skipping onLoadStart.
        if (!mPageLoadHelper.isLoading() && getLoadTask(true) != null) {
            mPageLoadHelper.onLoadRestart();
            fetchData();
        }
    }

    public AbstractPageFragment setPageTitle(final String title) {
        mPageTitle = title;
        return this;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // This runs on the first hint after view creation whether the hint is true or false. A
        // load starts when caching is off or the first cache read returns false; after a
        // successful cache read, it starts only if needRefreshWhenEnter is true. With the defaults
        // (true, true, true), the third branch fires and a load starts.
        if (isInited && !isLoaded) {
            isLoaded = true;
            if (!enableCache()) {
                pullStartLoad();
            } else if (!tryReadCacheWhenPageFirstLoad()) {
                pullStartLoad();
            } else if (needRefreshWhenEnter()) {
                pullStartLoad();
            }
        }
    }

    protected void setupBizLogic(View view) {
    }

    protected void setupPageLoadHelper() {
        mPageLoadHelper.attachTo(mRootView);
    }

    protected void setupPageTitle() {
        // Either view may be absent from a given layout, so each is null-checked before use.
        View tilteCom = mRootView.findViewById(R$id.tv_title);
        mTitleRootView = mRootView.findViewById(R$id.title_rootview);


        if (mTitleRootView != null) {
            if (needHideTitleView()) {
                mTitleRootView.setVisibility(View.GONE);
            } else {
                mTitleRootView.setVisibility(View.VISIBLE);
            }
        }


        if (tilteCom != null) {
            mTitleTextView = (TextView) mRootView.findViewById(R$id.tv_title);
            mTitleTextView.setText(mPageTitle);

        }
    }

    @Override
    public void startLoad() {
        // While a load is running, a second start does nothing, so only one subscription is active
        // at a time.
        if (!mPageLoadHelper.isLoading()) {
            if (getLoadTask(isPullToRefresh()) == null) {
                mPageLoadHelper.onHideAllLoadView();
            } else {
                mPageLoadHelper.onLoadStart();
                fetchData();
            }
        }
    }

    @Override
    public void startLoadWithoutLoading() {
        if (!mPageLoadHelper.isLoading()) {
            // Unlike startLoad, this does not check for a null task first; fetchData handles that
            // case by hiding the load views.
            mPageLoadHelper.onLoadWhitoutLoading();
            fetchData();
        }
    }

    protected boolean tryReadCacheWhenPageFirstLoad() {
        return true;
    }

    private void checkAccessData() {
        // This needs the auto-load flag in the config, a visible page and no earlier load. Unlike
        // the setUserVisibleHint path, the two branches that do not use the cache also show the
        // progress bar.
        if (mPageConfig.isAutoLoadWhenFirstDiaplay() && isVisibleToUser && !isLoaded) {
            isLoaded = true;
            if (!enableCache()) {
                pullStartLoad();
                mPageLoadHelper.showLoadingProgressBar();
            } else if (!tryReadCacheWhenPageFirstLoad()) {
                pullStartLoad();
                mPageLoadHelper.showLoadingProgressBar();
            } else if (needRefreshWhenEnter()) {
                pullStartLoad();
            }
        }
    }
}
