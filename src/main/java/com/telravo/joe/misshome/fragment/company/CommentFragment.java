/*
 * Paged list of one shop's comments, shown inside a host activity without a title view. The shop
 * id comes from setShop_id before display, or from the "company_shop_id_flag" argument in
 * initView. getLoadTask sends it with the current page and page size.
 */
package com.telravo.joe.misshome.fragment.company;

import android.os.Bundle;

import com.telravo.joe.core.model.biz.company.ShopCommentWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragmentForAct;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.company.ShopCommentAdapter;

import rx.Observable;

public class CommentFragment extends BaseListViewFragmentForAct<ShopCommentWrap> {

    ShopCommentAdapter mshopcommentadapter;
    /**
     * Stays 0 if neither setShop_id nor the arguments provide an id, and requests then go out with
     * shop id 0.
     */
    private int shop_id = 0;

    @Override
    protected String getFetchUrl() {
        return null;
    }

    @Override
    protected boolean showTitleView() {
        return false;
    }

    @Override
    protected AdapterBase getListAdapter() {
        if (mshopcommentadapter == null) {
            mshopcommentadapter = new ShopCommentAdapter(mContext,
                    new int[]{R.layout.comment_item_layout});
        }
        return mshopcommentadapter;
    }

    @Override
    public Observable getLoadTask(boolean enableCache) {
        return ApiService.Factory.create(new DefaultRequestInterceptor(mContext))
                .getShopComment(shop_id, getCurrentToPage(),
                        getCurrentPageSize());

    }

    @Override
    public void initView() {
        super.initView();
        Bundle extras = getArguments();
        // An argument bundle, when present, overrides any id set through setShop_id; if the key is
        // missing, getInt yields 0.
        if (extras != null) {
            shop_id = extras.getInt("company_shop_id_flag");
        }

    }


    /**
     * Returns this so the call can be chained right after construction.
     */
    public CommentFragment setShop_id(int shop_id) {
        this.shop_id = shop_id;
        return this;
    }

}
