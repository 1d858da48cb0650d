/*
 * Lists customer comments for one shop in a recycler view, with no title bar and caching turned
 * off. serMerchant must be called before any load, because both getFetchUrl and getLoadTask read
 * mMerchant.shop_id and throw if it is null. Each page is requested from the comment API with the
 * current user id, the shop id, a fixed type id of 3 and the base class's current page and page
 * size, and the rows are shown by a comment adapter created once and reused.
 */
package com.telravo.joe.misshome.fragment.shop;

import android.view.View;

import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.biz.good.GoodsComment;
import com.telravo.joe.core.model.biz.good.GoodsCommentWrap;
import com.telravo.joe.core.model.biz.merchant.Merchant;
import com.telravo.joe.core.network.api.DecorateGoodApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.view.fragment.base.BaseRecyclerViewFragment;
import com.telravo.joe.misshome.adapter.good.DecorateGoodCommentAdapter;

import java.util.ArrayList;

import rx.Observable;

public class DecorateShopCommentFragment extends BaseRecyclerViewFragment<GoodsCommentWrap> {

    private Merchant mMerchant;

    private int overallRating = 4;

    private View mCommentHeadView;

    private DecorateGoodCommentAdapter mListAdapter;

    /**
     * Returns this for chaining; must run before the first load, since a null mMerchant makes both
     * getFetchUrl and getLoadTask throw.
     */
    public DecorateShopCommentFragment serMerchant(Merchant merchant) {
        mMerchant = merchant;
        return this;
    }

    public DecorateShopCommentFragment setOverallRating(int rating) {
        overallRating = rating;
        return this;
    }


    @Override
    protected boolean showTitleView() {
        return false;
    }

    @Override
    public boolean enableCache() {
        return false;
    }

    @Override
    protected String getFetchUrl() {
        // Joins the shop id, the same type id 3 used in getLoadTask, and the current page and page
        // size, so each page of each shop gives a different string.
        return "http://api.shopapp.example/xiangjia/user/comment/v1.0/get_shop_comments" + "shop_id=" + mMerchant.shop_id + "type_id=" + 3 + "topage=" + getCurrentToPage() + "pagesize=" + getCurrentPageSize();
    }


    @Override
    public Observable getLoadTask(boolean ispulltoLoad) {
        // Builds a new API service with a request interceptor tied to mContext on every call; the
        // user id comes from UserManager at call time, so a change of logged-in user applies to
        // the next page.
        return DecorateGoodApiService.Factory.create(new DefaultRequestInterceptor(mContext)).getDecorateShopComments(UserManager.getUserIdStr(mContext), mMerchant.shop_id, 3, getCurrentToPage(), getCurrentPageSize());
    }

    @Override
    protected com.chad.library.adapter.base.BaseQuickAdapter<GoodsComment> getRecyclerAdapter() {
        if (mListAdapter == null) {
            // Created on first request with an empty list and reused afterwards, so repeated calls
            // return the same adapter.
            mListAdapter = new DecorateGoodCommentAdapter(new ArrayList<GoodsComment>(), mContext);
        }
        return mListAdapter;
    }
}
