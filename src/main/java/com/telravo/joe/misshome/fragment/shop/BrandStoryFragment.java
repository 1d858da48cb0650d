/*
 * Shows a list of brand introductions in a recycler view set up by the base recycler fragment,
 * without any network load: getFetchUrl and getLoadTask return null, isLoading reports false, and
 * pull and swipe refresh are switched off. Entries come either from setbrandinfo, called before
 * the view is built so that initView can add them, or from updateviews afterwards. The adapter is
 * created lazily in getRecyclerAdapter and kept in a field, and initView and updateviews call
 * addData on that field, so getRecyclerAdapter must have run before either of them.
 */
package com.telravo.joe.misshome.fragment.shop;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView.LayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telravo.joe.core.model.biz.good.GoodsCommentWrap;
import com.telravo.joe.core.model.biz.merchant.BrandIntro;
import com.telravo.joe.core.view.fragment.base.BaseRecyclerViewFragment;
import com.telravo.joe.misshome.adapter.shop.BrandStortRecyclerAdapter;

import java.util.ArrayList;

import rx.Observable;

public class BrandStoryFragment extends BaseRecyclerViewFragment<GoodsCommentWrap> {

    /**
     * Holds whatever was last passed to setbrandinfo or built by updateviews; initView hands it to
     * the adapter as it stands.
     */
    private ArrayList<BrandIntro> brandStories;

    BrandStortRecyclerAdapter brandStortRecyclerAdapter;
    @Override
    protected String getFetchUrl() {
        return null;
    }

    @Override
    protected LayoutManager getLayoutManager() {
         return super.getLayoutManager();
    }

    @Override
    public Observable getLoadTask(boolean ispulltoLoad) {
        return null;
    }

    @Override
    protected boolean isLoading() {
        return false;
    }

    @Override
    protected com.chad.library.adapter.base.BaseQuickAdapter<BrandIntro> getRecyclerAdapter() {
        if(brandStortRecyclerAdapter==null){
            brandStortRecyclerAdapter=new BrandStortRecyclerAdapter(new ArrayList<BrandIntro>(),mContext);
        }
        return brandStortRecyclerAdapter;
    }

    @Override
    public void initView() {
        super.initView();
        // The refresh gestures are disabled, so the spinner, the pull animation and the loading
        // bar are stopped right after the entries are added; otherwise a loading indicator would
        // stay on screen.
        brandStortRecyclerAdapter.addData(brandStories);
        mSuperRecyclerView.getSwipeToRefresh().setRefreshing(false);
        endPullRefreshAnimation();
        mPageLoadHelper.hideLoadingProgressBar();
    }

    @Override
    protected boolean isPullToRefresh() {
        return false;
    }

    @Override
    protected boolean isSwipetoRresh() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isVisibleToUser = false;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Only stores the list and returns this so the call can be chained after construction; nothing
     * is shown until initView runs.
     */
    public BrandStoryFragment setbrandinfo(ArrayList<BrandIntro> brandStories){
        this.brandStories=brandStories;
        return this;
    }

    public void updateviews(ArrayList<BrandIntro> entrys){
        // Copies entrys into a fresh list, so later changes to the caller's list do not reach
        // brandStories; entrys must not be null, or addAll throws. The copy is appended to the
        // adapter's existing data rather than replacing it, so calling this twice with the same
        // three entries shows six rows.
        brandStories=new ArrayList<BrandIntro>();
        brandStories.addAll(entrys);
        brandStortRecyclerAdapter.addData(brandStories);
        mSuperRecyclerView.getSwipeToRefresh().setRefreshing(false);
        endPullRefreshAnimation();
    }
}
