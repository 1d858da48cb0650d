/*
 * Shows a paged list of comments for one goods series in one shop. setGoodSeriesId and setShopId
 * must be called before loading, since getLoadTask reads both fields on every page request.
 * setNeedSetVisible, called before the view is created, decides whether onCreateView forces the
 * inherited visibility flag on.
 */
package com.telravo.joe.misshome.fragment.good;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView.ItemDecoration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.biz.good.GoodsCommentWrap;
import com.telravo.joe.core.network.api.DecorateGoodApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.view.fragment.base.BaseRecyclerViewFragment;
import com.telravo.joe.misshome.adapter.good.DecorateGoodCommentAdapter;

import java.util.ArrayList;

import rx.Observable;

public class DecorateGoodCommentFragment extends BaseRecyclerViewFragment<GoodsCommentWrap> {

    /**
     * Stays 0 if setShopId is never called, and 0 is then sent as the shop id.
     */
    private int shop_id;
    private int goods_series_id;
    private DecorateGoodCommentAdapter mListAdapter;
    /**
     * True by default, so the visibility flag is forced unless a caller turns this off.
     */
    protected boolean needSet = true;

    @Override
    protected boolean showTitleView() {
        return false;
    }

    /**
     * Builds a URL string from the series id and paging values; the actual call is made in
     * getLoadTask.
     */
    @Override
    protected String getFetchUrl() {
        return "http://api.decor.example/home/user/comment/v1.0/get_goods_comments" +
                "goods_series_id=" +
                goods_series_id +
                "type_id=" + 0 +
                "&topage=" + getCurrentToPage() +
                "pagesize=" + getCurrentPageSize();
    }


    @Override
    public Observable getLoadTask(boolean isRefresh) {
        // A new service is created for each page load. The fourth argument, 0, matches the type_id
        // of 0 used in getFetchUrl.
        return DecorateGoodApiService.Factory.create(
                new DefaultRequestInterceptor(mContext))
                .getDecorateGoodsComments(UserManager.getUserIdStr(mContext),
                        goods_series_id,
                        shop_id,
                        0,
                        getCurrentToPage(),
                        getCurrentPageSize());
    }

    @Override
    protected com.chad.library.adapter.base.BaseQuickAdapter getRecyclerAdapter() {
        // Starts with an empty list and is created only once.
        if (mListAdapter == null) {
            mListAdapter = new DecorateGoodCommentAdapter(new ArrayList<>(), mContext);
        }
        return mListAdapter;
    }

    @Override
    protected ItemDecoration  getItemDecoration() {
        return null;
    }

    public void setGoodSeriesId(int goodSeriesId) {
        this.goods_series_id = goodSeriesId;
    }

    /**
     * Returns this so the call can be chained after construction; it only has an effect before
     * onCreateView runs.
     */
    public DecorateGoodCommentFragment setNeedSetVisible(boolean needSet){
        this.needSet = needSet;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inherited isVisibleToUser flag is set before the base view is created, so the base
        // class sees the fragment as visible from the start. When needSet is false the flag is
        // left unchanged.
        if (needSet) {
            isVisibleToUser = true;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void setShopId(int shopId) {
        this.shop_id = shopId;
    }



}
