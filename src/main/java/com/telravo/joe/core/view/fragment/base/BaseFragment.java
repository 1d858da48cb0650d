/*
 * A simpler lazily loading Fragment base acts as its own OnLoadListener for a PageLoadHelper, and
 * its IPageInit show and hide hooks are empty for subclasses to fill in. onCreateView registers
 * with EventBus, inflates and binds the layout, creates the helper if needLoadHelper allows, calls
 * initView, and then calls accessData if the page is already visible. Otherwise, the first
 * setUserVisibleHint after view creation calls accessData and lazyLoad. onDestroyView unregisters
 * from EventBus and unsubscribes the load.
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

import com.telravo.joe.core.R$layout;
import com.telravo.joe.core.view.helper.PageLoadHelper;
import com.telravo.joe.core.view.interfaces.IPageInit;
import com.telravo.joe.core.view.listener.OnLoadListener;

import de.greenrobot.event.EventBus;

import rx.Subscription;

/**
 * <p>懒加载的Fragment</p>
 *
 */
public abstract class BaseFragment extends Fragment implements IPageInit, OnLoadListener {
    public Context mThis;
    protected View mRootView;
    protected boolean isInited = false;  // 页面间是否已经初始化
    private boolean isVisibleToUser = false;  // 该Fragment是否可见
    private boolean isLoaded = false;  //是否已经进行过数据读取操作
    protected View mTitleRootView;
    protected Subscription mLoadSubscription;
    protected View loadErrorLayout;
    protected View loadEmptyLayout;
    protected View loadingLayout;
    protected TextView mErrorTipTv;
    protected TextView mEmptyTipTv;
    private PageLoadHelper mPageLoadHelper;


    private void checkAccessData() {
        // isLoaded is set here and in setUserVisibleHint and never cleared, so accessData runs
        // through these paths at most once per fragment instance.
        if (isVisibleToUser && !isLoaded) {
            isLoaded = true;
            accessData();
        }
    }

    private void lazyLoad() {
        // lazyLoadTask runs only when the view exists and the page is visible.
        if (isInited && isVisibleToUser) {
            lazyLoadTask();
        }
    }

    private void setupPageLoaderHelper() {
        // The helper reports back to this fragment, whose onLoad* methods forward into the helper.
        mPageLoadHelper = new PageLoadHelper();
        mPageLoadHelper.setOnLoadListener(this);
        mPageLoadHelper.attachTo(mRootView);
    }

    private void setupView(final LayoutInflater inflater, final ViewGroup container) {
        mRootView = inflater.inflate(getInflateLayout(), container, false);
        ButterKnife.bind(this, mRootView);
    }

    @Override
    public void accessData() {
        // By default the only action is to signal a load start to the helper; subclasses override
        // this to fetch data.
        onLoadStart();
    }

    public void cancelLoadTask() {
        if (mLoadSubscription != null) {
            mLoadSubscription.unsubscribe();
        }
    }

    protected boolean defaultShowLoading() {
        return false;
    }

    @Override
    public int getInflateLayout() {
        return R$layout.base_fragment_layout;
    }

    protected boolean hasTitle() {
        return true;
    }

    @Override
    public void hideLoadEmpty() {
    }

    @Override
    public void hideLoadError() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void initView() {
    }

    protected void lazyLoadTask() {
    }

    protected boolean needLoadHelper() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mThis = getActivity();
        // This registration is paired with unregister in onDestroyView.
        EventBus.getDefault().register(this);
        setupView(inflater, container);
        // When needLoadHelper returns false, mPageLoadHelper stays null and onLoadStart skips the
        // helper.
        if (needLoadHelper()) {
            setupPageLoaderHelper();
        }
        initView();
        // This runs before isInited becomes true, so a visibility hint that came before view
        // creation is acted on here.
        checkAccessData();
        isInited = true;
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        cancelLoadTask();
    }

    public void onEvent(Object event) {
    }

    @Override
    public void onLoadComplete() {
        mPageLoadHelper.onLoadComplete();
    }

    @Override
    public void onLoadEmpty() {
        mPageLoadHelper.onLoadEmpty();
    }

    @Override
    public void onLoadError(String message) {
        mPageLoadHelper.onLoadError(message);
    }

    @Override
    public void onLoadRestart() {
        mPageLoadHelper.onLoadRestart();
    }

    @Override
    public void onLoadStart() {
        if (mPageLoadHelper != null) {
            mPageLoadHelper.onLoadStart();
        }
    }

    @Override
    public void onLoadWhitoutLoading() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupBizLogic(view);
    }

    @Override
    public void setPageTitle(String title) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // This fires on the first hint after creation whatever its value. accessData always runs,
        // but lazyLoad runs lazyLoadTask only if the hint was true.
        if (isInited && !isLoaded) {
            isLoaded = true;
            accessData();
            lazyLoad();
        }
    }

    protected void setupBizLogic(View view) {
    }

    @Override
    public void showLoadEmpty() {
    }

    @Override
    public void showLoadError() {
    }

    @Override
    public void showLoading() {
    }
}
