/*
 * Shows the result page of a goods search: the keyword comes from the fragment arguments, and the
 * goods are requested page by page through ApiService and shown in a two-column grid. initView
 * wires the search box, a single-shop card, four sort tabs and a horizontal shop strip.
 * getLoadTask builds each request from the filter and sort fields, and the subscriber from
 * getLoadTaskListener either replaces the list (pull to refresh) or appends to it (load more). The
 * first successful response after a new keyword also fills the matched-shop area and the category
 * list, gated by isshopload. Sort tabs, a new keyword and a CategorythreeEvent from the category
 * picker each change those fields and then call pullStartLoad.
 */
package com.telravo.joe.misshome.fragment.search;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TabLayout.OnTabSelectedListener;
import android.support.design.widget.TabLayout.Tab;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView.LayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.eventbus.CategorythreeEvent;
import com.telravo.joe.core.model.biz.category.CategoryThree;
import com.telravo.joe.core.model.biz.good.Goods;
import com.telravo.joe.core.model.biz.search.BuildingSearchWarp;
import com.telravo.joe.core.model.biz.search.SearchShop;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.utils.StringUtil;
import com.telravo.joe.core.utils.image.ImageLoadUtil;
import com.telravo.joe.core.view.fragment.base.BaseRecyclerViewFragment;
import com.telravo.joe.core.view.helper.PageLoadHelper;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.filter.CategoryThreeActivity;
import com.telravo.joe.misshome.adapter.search.BuildingHorAdapter;
import com.telravo.joe.misshome.navigator.GoodsNavigator;
import com.telravo.joe.misshome.recycleradapter.MerchantGoodRecyclerAdapter;
import com.telravo.joe.misshome.widget.MyHorizontalScrollView;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;

/**
 * 搜索结果fragment
 *
 */

public class BuildingSearchResultFragment extends BaseRecyclerViewFragment<BuildingSearchWarp> {
    @Override
    public boolean enableCache() {
        return false;
    }

    private MerchantGoodRecyclerAdapter merchantGoodAdapter;

    //关键字
    String keyword;
    //商家id
    private String shops = "";
    /**
     * Empty strings mean the request carries no category filter; category_three holds a decimal
     * category id once one is picked in onEvent.
     */
    String category_two = "";
    String category_three = "";
    private String series = "";
    /**
     * The defaults equal what tab 0 sets, so the first load and a tab-0 selection send the same
     * ordering.
     */
    String order_by = "GOODS_RESERVE";
    String order_type = "DESC";
    /**
     * shops, series and is_just_load_goods are private and never reassigned in this class, so
     * every request sends "", "" and 0 for them.
     */
    private int is_just_load_goods = 0;
    ImageView common__bank_iv;
    EditText common_search_hint_et;
    ImageView common_search_chose_tv;
    TabLayout seachr_table;
    private ArrayList<CategoryThree> categorydate = new ArrayList<>();
    BuildingHorAdapter buildingHorAdapter;
    MyHorizontalScrollView mMyHorizontalScrollView;
    /**
     * This same list instance is handed to buildingHorAdapter, so setshopdate refills it in place
     * with clear and addAll instead of replacing it.
     */
    ArrayList<SearchShop> searchShops = new ArrayList<>();
    /**
     * While true, the next successful response rewrites the shop area and the category list; it is
     * set back to true when a new keyword is submitted.
     */
    boolean isshopload = true;
    /**
     * Position of the selected sort tab, read by the search box to decide whether selecting tab 0
     * will trigger the reload on its own.
     */
    int tabopen = 0;
    private RelativeLayout shop_rl;
    private SimpleDraweeView img_shop;
    private TextView tv_shop_name;
    private RatingBar service_star_rb;
    private TextView tv_public_praise;
    private TextView tv_apply_no;
    SearchShop shopinfo;

    @Override
    protected boolean showTitleView() {
        return false;
    }
    private void inithorzontalsview(){
        mMyHorizontalScrollView = (MyHorizontalScrollView)mRootView.findViewById(R.id.mHorizontalScrollView);
        mMyHorizontalScrollView.setOnItemClickListener(new MyHorizontalScrollView.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position indexes searchShops, which holds the shops shown in the strip when
                // match_shop is 2.
                GoodsNavigator.navigatorToMerchantDetail(mContext,searchShops.get(position).shop_id);
            }
        });
        buildingHorAdapter=new BuildingHorAdapter(mContext,searchShops);
    }
    private void initsearchView(){
        common_search_chose_tv=(ImageView)mRootView.findViewById(R.id.common_search_chose_tv);
        common__bank_iv=(ImageView)mRootView.findViewById(R.id.common_back_iv);
        common_search_hint_et=(EditText)mRootView.findViewById(R.id.common_search_hint_et);

        common__bank_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        common_search_chose_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseCategory();
            }
        });
        common_search_hint_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String tips = common_search_hint_et.getText().toString();
                // Blank input does nothing, but the method still returns true, so the editor
                // action is consumed either way.
                if (!TextUtils.isEmpty(tips)) {
                    keyword=tips;
                    HmUtil.hideKeyboard(getActivity());
                    // A new keyword resets the category and sort fields to their defaults and
                    // re-arms the shop and category refresh.
                    isshopload=true;
                    category_two = "";
                    category_three = "";
                    order_by = "GOODS_RESERVE";
                    order_type = "DESC";
                    // Only one load runs either way: on tab 0 the reload is direct; otherwise
                    // selecting tab 0 fires onTabSelected, which resets the order and calls
                    // pullStartLoad.
                    if (tabopen==0) {
                       pullStartLoad();
                    }else{
                        seachr_table.getTabAt(0).select();
                    }
                }
                return true;
            }
        });
        common_search_hint_et.setText(keyword);
        showfilterImg();
    }
    private void initshopview(){
        shop_rl=(RelativeLayout)mRootView.findViewById(R.id.shop_rl);
        tv_shop_name=(TextView)mRootView.findViewById(R.id.tv_shop_name);
        img_shop=(SimpleDraweeView)mRootView.findViewById(R.id.img_shop);
        service_star_rb=(RatingBar)mRootView.findViewById(R.id.service_star_rb);
        tv_public_praise=(TextView)mRootView.findViewById(R.id.tv_public_praise);
        tv_apply_no=(TextView)mRootView.findViewById(R.id.tv_apply_no);
        shop_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shopinfo is set only in the match_shop == 1 branch of setshopdate, which is also
                // the only branch that makes shop_rl visible.
                GoodsNavigator.navigatorToMerchantDetail(mContext,shopinfo.shop_id);
            }
        });
    }
    private void inittabView(){
        seachr_table=(TabLayout)mRootView.findViewById(R.id.seachr_table);
        seachr_table.addTab(seachr_table.newTab().setText("预约量"));
        seachr_table.addTab(seachr_table.newTab().setText("最新"));
        seachr_table.addTab(seachr_table.newTab().setText("价格低到高"));
        seachr_table.addTab(seachr_table.newTab().setText("价格高到低"));

        seachr_table.setTabMode(TabLayout.MODE_FIXED);
        // Tab positions map to order pairs: 0 reserve count DESC, 1 newest DESC, 2 price ASC, 3
        // price DESC.
        seachr_table.setOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                tabopen = tab.getPosition();
                switch (tabopen) {
                    case 0:
                        order_by = "GOODS_RESERVE";
                        order_type = "DESC";
                        break;
                    case 1:
                        order_by = "GOODS_NEW";
                        order_type = "DESC";
                        break;
                    case 2:
                        order_by = "GOODS_PRICE";
                        order_type = "ASC";
                        break;
                    case 3:
                        order_by= "GOODS_PRICE";
                        order_type = "DESC";
                        break;
                }
              // Every selection reloads from the first page with the new order. Reselecting the
              // current tab is a no-op, so it does not reload.
              pullStartLoad();
            }

            @Override
            public void onTabUnselected(Tab tab) {

            }

            @Override
            public void onTabReselected(Tab tab) {

            }
        });
    }

    @Override
    public int getInflateLayout() {
        return R.layout.building_search_result_fragment;
    }

    @Override
    public void initView() {
        super.initView();
        // The keyword is read before initsearchView runs, because that method copies it into the
        // search box.
        Bundle bundle = getArguments();
        if (bundle != null) {
            keyword = bundle.getString("home_seach_content_flag");
        }
        initsearchView();
        initshopview();
        inittabView();
        inithorzontalsview();
    }

    @Override
    protected void setupBizLogic(View contentView) {
        super.setupBizLogic(contentView);

    }
    /**
     * category_three_id of the chosen category, where 0 stands for the synthetic "全部" entry; it is
     * set by onEvent and reset by setcatedate.
     */
    private int ischeck=0;
    /**
     * Marks exactly the entries whose id equals ischeck so the picker opens with the current
     * choice highlighted. For example, with ischeck 0 only the "全部" entry added in setcatedate is
     * checked. The list travels as a Serializable extra with filter_type_flag 1, and the pick
     * returns through onEvent.
     */
    final void choseCategory() {
        if (categorydate != null && categorydate.size() > 0) {
            for (int i = 0; i < categorydate.size(); i++) {
                int category_three_id = categorydate.get(i).category_three_id;
                if (ischeck == category_three_id) {
                    categorydate.get(i).ischeck = true;
                } else {
                    categorydate.get(i).ischeck=false;
                }
            }
            Bundle bundle = new Bundle();
            bundle.putInt("filter_type_flag", 1);
            bundle.putSerializable("filter_data_flag", categorydate);
            Navigator.navigate(mContext, bundle, CategoryThreeActivity.class);
        } else {
            HmUtil.showTip(mContext, "暂无分类");
        }
    }


    /**
     * Handles a response that reports failure. When needClearDateWhenEmpty is true the grid is
     * emptied. Otherwise, from page 2 on the loaded items stay and paging is stopped, and on page
     * 1 an error view is shown with an empty message.
     */
    final void nodate() {
        endPullRefreshAnimation();
        if (needClearDateWhenEmpty()) {
            mAdapter.setNewData(new ArrayList<>());
        } else {
            if (getCurrentToPage() >= 2) {
                mPageLoadHelper.onHideAllLoadView();
                mPageLoadHelper.getToPageHelper().setHasNextPage(false);
            } else {
                loadError("");
            }
        }
    }

    /**
     * Shows the empty view only when no shop matched and the goods page is empty too.
     */
    private void nodatesetview(BuildingSearchWarp data) {
        if (searchShops.size()<1&&data.isEmpty()){
            loadEmpty();
        }
    }
    /**
     * A non-empty category list gets a synthetic first entry "全部" with id 0, already checked, and
     * the filter button is shown. An empty list hides the button. Both paths reset ischeck to 0.
     */
    final void setcatedate(BuildingSearchWarp data) {
        ArrayList<CategoryThree> catedate = data.infoMap.category;
        if (catedate != null && catedate.size() > 0) {
            common_search_chose_tv.setVisibility(View.VISIBLE);
            categorydate.clear();
            CategoryThree cate = new CategoryThree();
            cate.category_three_name = "全部";
            cate.category_three_id = 0;
            cate.ischeck = true;
            categorydate.add(cate);
            categorydate.addAll(catedate);
            ischeck = 0;
        } else {
            categorydate.clear();
            ischeck = 0;
            common_search_chose_tv.setVisibility(View.GONE);
        }
    }
    /**
     * match_shop 2 shows every returned shop in the horizontal strip, and match_shop 1 shows only
     * the first one in the card. Any other value with a non-empty list leaves both views as they
     * were. An empty or null list clears the shop state and hides both views.
     */
    final void setshopdate(BuildingSearchWarp data) {
        int match_shop = data.infoMap.match_shop;
        ArrayList<SearchShop> searchShopsdata = data.infoMap.shop;
        if (searchShopsdata != null && searchShopsdata.size() > 0) {
            if (match_shop == 2) {
                mMyHorizontalScrollView.setVisibility(View.VISIBLE);
                shop_rl.setVisibility(View.GONE);
                searchShops.clear();
                searchShops.addAll(searchShopsdata);
                buildingHorAdapter.notifyDataSetChanged();
                mMyHorizontalScrollView.initDatas(buildingHorAdapter,searchShopsdata.size());
            } else if (match_shop == 1) {
                shopinfo = searchShopsdata.get(0);
                mMyHorizontalScrollView.setVisibility(View.GONE);
                shop_rl.setVisibility(View.VISIBLE);
                ImageLoadUtil.loadWithFresco(shopinfo.shop_logo, img_shop);
                tv_shop_name.setText(shopinfo.shop_name);
                // Math.rint rounds half to even before the int cast, so 4.5 gives 4, 3.5 gives 4
                // and 3.4 gives 3.
                service_star_rb.setRating((int) Math.rint(shopinfo.overall_rating));
                tv_public_praise.setText(StringUtil.appendAll(shopinfo.shop_praise_val, ""));
                tv_apply_no.setText(StringUtil.appendAll(shopinfo.shop_reserve_count, ""));
            }
        }else{
            searchShops.clear();
            shopinfo=null;
            mMyHorizontalScrollView.setVisibility(View.GONE);
            shop_rl.setVisibility(View.GONE);
        }
    };

    @Override
    public Subscriber<BuildingSearchWarp> getLoadTaskListener(boolean isPullToRefresh) {
        return new Subscriber<BuildingSearchWarp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

                // An error shows the error page only when loading the first page; a failed later
                // page keeps the items already shown.
                if (mPageLoadHelper.getToPageHelper().getToPage() <= 1) {
                    loadError(e.getMessage());
                }

                endPullRefreshAnimation();

                onFetchError();
            }

            @Override
            public void onNext(BuildingSearchWarp data) {

                endPullRefreshAnimation();
                if (data.isRequestSuccess()) {
                    if(isshopload) {
                        isshopload=false;
                        setshopdate(data);
                        setcatedate(data);
                    }
                    // Pull to refresh replaces the grid. An empty page still keeps the shop
                    // header, and the empty view appears only when no strip shop and no single
                    // shop were found.
                    if (mPageLoadHelper.isPullToRefresh()) {
                        endPullRefreshAnimation();
                        if (!data.isEmpty()) {
                            onFetchSuccess(data);
                            handleComplete(data);
                        }else{
                            mAdapter.setNewData(new ArrayList<>());
                            if (searchShops.size()<1&&shopinfo==null){
                                loadEmpty();
                            }else {
                                handleComplete(data);
                            }
                        }
                    } else {
                        // Load more appends resultList only when the page has items, so an empty
                        // later page just completes.
                        if (!data.isEmpty()) {
                            mAdapter.addData(data.resultList);
                        }
                        endPullRefreshAnimation();
                        handleComplete(data);
                    }
                    handlePageFlag(data);
                    // hasNextPage from the response decides whether the load-more footer stays
                    // available.
                    if (!data.infoMap.hasNextPage) {
                        hideLoadMore();
                    }
                }else{
                    nodate();
                }
            }
        };
    }

    @Override
    public void loadError(String msg) {
        // The swipe spinner is stopped before delegating, so the error and empty views never show
        // under a running refresh animation.
        mSuperRecyclerView.getSwipeToRefresh().setRefreshing(false);
        mPageLoadHelper.onLoadError(msg);
    }

    @Override
    public void loadEmpty() {
        mSuperRecyclerView.getSwipeToRefresh().setRefreshing(false);
        mPageLoadHelper.onLoadEmpty();
    }

    @Override
    public Observable getLoadTask(boolean isPullToRefresh) {
        // A new ApiService is built for every load. Page number and page size come from the base
        // class, so the same call serves both refresh and load more.
        ApiService api = ApiService.Factory.create(new DefaultRequestInterceptor(mContext));

        return api.getSearchGoods(keyword, CityManager.getSelectedCityId(mContext), shops, is_just_load_goods, category_two, category_three, series, order_by, order_type, getCurrentToPage(), getCurrentPageSize());
    }

    @Override
    protected boolean isSwipetoRresh() {
        return true;
    }

    @Override
    protected String getFetchUrl() {
        return null;
    }

    @Override
    protected PageLoadHelper getpageLoadHelper() {
        return new PageLoadHelper() {
            @Override
            protected String getLoadErrorTip() {
                return "网络加载失败";
            }

            @Override
            protected String getLoadEmptyTip() {
                return "暂无数据";
            }
        };
    }

    @Override
    protected LayoutManager getLayoutManager() {
        // Two columns, so goods appear two per row.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        return manager;
    }

    protected boolean needSet = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With needSet left true, isVisibleToUser is forced to true before the base class creates
        // the view.
        if (needSet) isVisibleToUser = true;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected com.chad.library.adapter.base.BaseQuickAdapter<Goods> getRecyclerAdapter() {
        // Created once and then reused, so every call returns the same adapter and its data.
        if (merchantGoodAdapter == null) {
            merchantGoodAdapter = new MerchantGoodRecyclerAdapter(new ArrayList<Goods>(), mContext);
        }
        return merchantGoodAdapter;
    }

    public void showfilterImg(){
        // The filter button uses a highlighted background while a category filter is active, and
        // the default background otherwise.
        if (!TextUtils.isEmpty(category_three)){
            common_search_chose_tv.setBackgroundResource(R.drawable.category_color_bg);
        }else{
            common_search_chose_tv.setBackgroundResource(R.drawable.category_default_bg);
        }
    }

    @Override
    public void onEvent(Object event) {
        if (event != null && event instanceof CategorythreeEvent) {
            CategoryThree cate = ((CategorythreeEvent) event).categoryThree;
            ischeck = cate.category_three_id;
            // Picking "全部" (id 0) clears the filter so no category is sent; any other id is sent
            // as its decimal text, e.g. 12 becomes "12". isshopload is left as it is, so the
            // reload keeps the current shop and category display.
            if (cate.category_three_id == 0) {
                category_three = "";
            }else {
                category_three = "" + cate.category_three_id;
            }
            showfilterImg();
            pullStartLoad();
        }
    }
}
