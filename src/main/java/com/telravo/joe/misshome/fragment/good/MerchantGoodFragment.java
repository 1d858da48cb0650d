/*
 * Lists a merchant's goods in a two-column grid, sorted by one of four tabs and optionally
 * narrowed to a third-level category picked from an overlay grid. switchTab and the grid's item
 * listener update mCurrentIndex or mCureentCategoryThree and call pullStartLoad, and getLoadTask
 * turns both into search parameters. The first fetch that carries categories builds the filter
 * list, with an "all" entry in front, and its FilterGridAdapter. serMerchant must be called before
 * any load, since every request reads the merchant's shop id.
 */
package com.telravo.joe.misshome.fragment.good;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView.LayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.model.biz.category.CategoryThree;
import com.telravo.joe.core.model.biz.good.GoodsWrap;
import com.telravo.joe.core.model.biz.merchant.Merchant;
import com.telravo.joe.core.network.api.DecorateGoodApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.view.fragment.base.BaseRecyclerViewFragment;
import com.telravo.joe.core.widget.LineGridView;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.recycleradapter.MerchantGoodRecyclerAdapter;

import java.util.ArrayList;

import rx.Observable;

public class MerchantGoodFragment extends BaseRecyclerViewFragment<GoodsWrap> {

    /**
     * Indexed by mCurrentIndex; entries 2 and 3 share one sort key, so getLoadTask tells them
     * apart only by the order type it sends.
     */
    private static String[] ORDER_BY = new String[]{"GOODS_RESERVE", "GOODS_NEW", "GOODS_PRICE", "GOODS_PRICE"};

    //顺序：默认|最新|价格降序|价格升序

    private Merchant mMerchant;
    /**
     * Current sort tab, 0 to 3, used directly as an ORDER_BY index.
     */
    private int mCurrentIndex = 0;

    private MerchantGoodRecyclerAdapter merchantGoodAdapter;

    private TextView tv_apply_no_tab;
    private TextView tv_new_tab;
    private TextView tv_price_high_to_low_tab;
    private TextView tv_price_low_to_high_tab;

    OnResetAppBarListener onResetAppBarListener;
    private TextView tv_filter_all_flag;
    private ImageView img_filter;
    private LineGridView line_grid_view;
    FilterGridAdapter mFilterGridAdapter;

    private LinearLayout ll_tab_bar;
    private LinearLayout ll_filter_rootview;
    /**
     * Selected filter grid position, 0 being the "all" entry; FilterGridAdapter reads it to
     * highlight a cell.
     */
    int mCurrentFilterIndex;
    /**
     * Null means no category filter, and getLoadTask then sends an empty category id.
     */
    CategoryThree mCureentCategoryThree;
    /**
     * Filled once by onFetchSuccess; positions in the filter grid match indices in this list.
     */
    ArrayList<CategoryThree> categoryThrees = new ArrayList<>();


    @Override
    public void initView() {
        super.initView();
    }

    protected boolean needSet = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With needSet true, its default, the inherited isVisibleToUser flag is set before the
        // base class builds the view.
        if (needSet) {
            isVisibleToUser = true;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void enableSwipeRefresh(){
        mSuperRecyclerView.getSwipeToRefresh().setEnabled(true);
    }

    public void disableSwipeRefresh(){
        mSuperRecyclerView.getSwipeToRefresh().setEnabled(false);
    }

    //shop_id商家id
    @Override
    public Observable getLoadTask(boolean b) {
        // Only the price tabs send a direction: tab 2 gives DESC, tab 3 gives ASC, and tabs 0 and
        // 1 an empty string. For example, tab 3 sends GOODS_PRICE with ASC.
        String orderType = "";
        if (mCurrentIndex == 2) {
            orderType = "DESC";
        } else if (mCurrentIndex == 3) {
            orderType = "ASC";
        }
        // Sends the selected city id, the shop id and the category id or an empty string, plus the
        // base class's current page and page size.
        return DecorateGoodApiService.Factory.create(new DefaultRequestInterceptor(mContext)).goodsSearch("", "" + CityManager.getSelectedCityId(mContext), "" + mMerchant.shop_id, "", (mCureentCategoryThree != null ? ("" + mCureentCategoryThree.category_three_id) : ""), "", ORDER_BY[mCurrentIndex], orderType, getCurrentToPage(), getCurrentPageSize());
    }

    @Override
    protected LayoutManager getLayoutManager() {
        return new GridLayoutManager(mContext, 2);
    }

    @Override
    protected com.chad.library.adapter.base.BaseQuickAdapter getRecyclerAdapter() {
        // Created once, so every call returns the same adapter.
        if (merchantGoodAdapter == null) {
            merchantGoodAdapter = new MerchantGoodRecyclerAdapter(new ArrayList<>(), mContext);
        }
        return merchantGoodAdapter;
    }

    @Override
    public int getInflateLayout() {
        return R.layout.fragment_merchant_good_lay;
    }

    @Override
    public boolean enableCache() {
        return false;
    }

    @Override
    protected String getFetchUrl() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("http://api.shop.example/app/");
        stringBuilder.append("/jc/goods/v1.0/search");
        stringBuilder.append("GET_MERCHANT_DEOCRATE_GOOD_LIST");
        return stringBuilder.toString();
    }

    @Override
    protected void setupBizLogic(View rootView) {
        // setupFilter runs after the base setup and finds its views through mRootView rather than
        // the rootView argument.
        super.setupBizLogic(rootView);
        setupFilter();

        tv_apply_no_tab = ButterKnife.findById(rootView, R.id.tv_apply_no_tab);
        tv_new_tab = ButterKnife.findById(rootView, R.id.tv_new_tab);
        tv_price_high_to_low_tab = ButterKnife.findById(rootView, R.id.tv_price_high_to_low_tab);
        tv_price_low_to_high_tab = ButterKnife.findById(rootView, R.id.tv_price_low_to_high_tab);

        tv_apply_no_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(0);
            }
        });
        tv_new_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(1);
            }
        });
        tv_price_high_to_low_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(2);
            }
        });
        tv_price_low_to_high_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(3);
            }
        });

        tv_filter_all_flag = ButterKnife.findById(rootView, R.id.tv_filter_all_flag);

        ll_tab_bar = ButterKnife.findById(rootView, R.id.ll_tab_bar);
        ll_filter_rootview = ButterKnife.findById(rootView, R.id.ll_filter_rootview);
        // Until showFilter runs, tapping the backdrop calls hideFilterView; showFilter replaces
        // this listener with one that calls hideFilter, and hideFilter removes it.
        ll_filter_rootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFilterView();
            }
        });
    }

    /**
     * Reads the overlay's visibility, not the isFilterShow field.
     */
    final boolean isFilterShowing() {
        return (this.ll_filter_rootview.getVisibility() == View.VISIBLE);
    }


    /**
     * Hides the overlay and its flag and drops the backdrop listener that showFilter installed.
     */
    final void hideFilter() {
        this.ll_filter_rootview.setVisibility(View.GONE);
        tv_filter_all_flag.setVisibility(View.GONE);
        ll_filter_rootview.setOnClickListener(null);
    }

    /**
     * Hides the overlay and its flag and clears isFilterShow, but keeps the current backdrop
     * listener.
     */
    final void hideFilterView() {
        isFilterShow=false;
        this.ll_filter_rootview.setVisibility(View.GONE);
        tv_filter_all_flag.setVisibility(View.GONE);
    }


    /**
     * Shows the overlay and installs a backdrop listener that closes it through hideFilter.
     */
    final void showFilter() {
        this.ll_filter_rootview.setVisibility(View.VISIBLE);
        tv_filter_all_flag.setVisibility(View.VISIBLE);

        ll_filter_rootview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideFilter();
            }
        });
    }


    /*筛选逻辑*/
    private void setupFilter() {
        tv_filter_all_flag = ButterKnife.findById(mRootView, R.id.tv_filter_all_flag);
        ll_filter_rootview = ButterKnife.findById(mRootView, R.id.ll_filter_rootview);
        line_grid_view = ButterKnife.findById(mRootView, R.id.line_grid_view);
        img_filter = ButterKnife.findById(mRootView, R.id.img_filter);

        // The host listener is told first, then the overlay toggles by its current visibility.
        img_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onResetAppBarListener != null) {
                    onResetAppBarListener.onReset();
                }
                if (isFilterShowing()) {
                    hideFilter();
                } else {
                    showFilter();
                }
            }
        });

        line_grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the "all" entry and clears the category; any other position takes
                // the same index in categoryThrees, so position 2 is the second category the
                // server sent.
                if (position == 0) {
                    mCureentCategoryThree = null;
                } else {
                    mCureentCategoryThree = categoryThrees.get(position);
                }
                // The index is stored before notifying so the adapter highlights the new cell;
                // then the list reloads and the overlay closes.
                mCurrentFilterIndex = position;
                mFilterGridAdapter.notifyDataSetChanged();
                pullStartLoad();
                hideFilter();
            }
        });
    }

    final void switchTab(int index) {
        // Tapping the active tab does nothing; otherwise the list reloads and only the chosen tab
        // keeps the primary colour. For example, switchTab(2) from tab 0 reloads with GOODS_PRICE
        // and DESC.
        if (mCurrentIndex != index) {
            mCurrentIndex = index;
            pullStartLoad();

            tv_apply_no_tab.setTextColor(getResources().getColor(R.color.statement_text_color));
            tv_new_tab.setTextColor(getResources().getColor(R.color.statement_text_color));
            tv_price_high_to_low_tab.setTextColor(getResources().getColor(R.color.statement_text_color));
            tv_price_low_to_high_tab.setTextColor(getResources().getColor(R.color.statement_text_color));

            switch (mCurrentIndex) {
                case 0:
                    tv_apply_no_tab.setTextColor(getResources().getColor(R.color.colorPrimary));
                    break;
                case 1:
                    tv_new_tab.setTextColor(getResources().getColor(R.color.colorPrimary));
                    break;
                case 2:
                    tv_price_high_to_low_tab.setTextColor(getResources().getColor(R.color.colorPrimary));
                    break;
                case 3:
                    tv_price_low_to_high_tab.setTextColor(getResources().getColor(R.color.colorPrimary));
                    break;
            }
        }
    }

    @Override
    public void onFetchSuccess(GoodsWrap response) {
        super.onFetchSuccess(response);
        // The category list is built only from the first response that carries categories; later
        // pages and reloads keep the existing list and adapter.
        if (response != null && response.infoMap != null && response.infoMap.category != null) {
            if (categoryThrees.isEmpty()) {
                categoryThrees = response.infoMap.category;
                CategoryThree all = new CategoryThree();
                all.category_three_name = "全部";
                // The "all" entry goes in front, moving each server category one position later.
                categoryThrees.add(0, all);

                // The adapter reads mCurrentFilterIndex through this fragment reference.
                mFilterGridAdapter = new FilterGridAdapter(this, mContext, new int[]{R.layout.item_filter}, categoryThrees);
                line_grid_view.setAdapter(mFilterGridAdapter);
            }
        }
    }

    /**
     * Returns this so setters can be chained.
     */
    public MerchantGoodFragment serMerchant(Merchant merchant) {
        this.mMerchant = merchant;
        return this;
    }

    public MerchantGoodFragment setOnResetAppBarListener(OnResetAppBarListener onResetAppBarListener) {
        this.onResetAppBarListener = onResetAppBarListener;
        return this;
    }

    private void resetCategoryThreeTagColor() {
    }

    private boolean isFilterShow = false;

    /**
     * Fired by the filter icon click before the overlay toggles.
     */
    public interface OnResetAppBarListener {
        void onReset();
    }

}
