/*
 * Abstract search list screen whose subclass picks a filter_type: 1 for cases, 2 for reputation
 * decorating shops, 3 for premium cases. That choice sets the hint text, the suggestion endpoint
 * and the default sort. Typing fills a suggestion list from the server. Pressing the keyboard
 * action or tapping a suggestion sets keyword, resets the category filter fields and reloads
 * through pullStartLoad. The sort tabs set order_by and reload the same way. The filter strings,
 * keyword and order_by are shared protected state, and checkNeedSaveCache reads them to decide
 * whether a result may be cached.
 */
package com.telravo.joe.misshome.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TabLayout.OnTabSelectedListener;
import android.support.design.widget.TabLayout.Tab;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.model.biz.category.Category;
import com.telravo.joe.core.model.biz.search.SearchHintWrap;
import com.telravo.joe.core.model.biz.search.SearchResult;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragmentForAct;
import com.telravo.joe.core.widget.filter.FilterInfo;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.company.CompanyDetailActivityEx;
import com.telravo.joe.misshome.activity.filter.FilterActivity;
import com.telravo.joe.misshome.activity.search.SearchPopupWindow;
import com.telravo.joe.misshome.adapter.search.SearchAdapter;
import com.telravo.joe.misshome.widget.SeacrchDialog;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public abstract class BaseHomeSeachFragment<T extends ModelWrap> extends BaseListViewFragmentForAct<T> {
    /**
     * 搜索
     */
    private RelativeLayout comment_search_rl, comment_search_under_rl;
    protected ImageView common_search_chose_tv;
    protected EditText common_search_hint_et;
    protected ImageView common__bank_iv;
    // 筛选key
    int filter_type = 1;
    /**
     * Sent to FilterActivity as serializable data. clearupdata resets the check flags of its
     * entries.
     */
    protected ArrayList<FilterInfo> filterinfos = new ArrayList<>();

    /**
     * Holds the names of checked categories added by getfilterstr. When it is non-empty,
     * showfilterImg shows the selected filter icon.
     */
    public List<String> mTags=new ArrayList<>();
    /**
     * The tabs set this to DEFAULT or PAGEVIEWS, RESERVE, or NEW. setSearchEthint starts type 3 on
     * PAGEVIEWS.
     */
    protected String order_by = "DEFAULT";
    protected String keyword = "";
    protected String district = "";
    protected String design_style = "";// 风格
    protected String shop_ids = "";// 口碑装修id
    protected String functions = "";// 功能
    protected String house_type = "";// 户型
    protected String subdistricts = "";// 小区id
    protected String progress = "";// 案例进度
    protected String designers = "";// 设计师id
    protected String business_type = "";// 工程等级
    protected String shop_region = "";// 口碑装修所在区域

    TabLayout home_seachr_table;
    SeacrchDialog seacrchDialog;
    SearchPopupWindow searchPopupWindow;
    protected ListView seacher_hint_listview;
    protected SearchAdapter searchAdapter;
    /**
     * When true, onCreateView marks the fragment visible, so it must be set before the view is
     * created.
     */
    public boolean isForAct=false;
    /**
     * Sent with getCaseSearch: "2" while filter_type is 1 and "1" while it is 3.
     */
    String case_type="1";
    /**
     * clearet sets this to false while it empties the field, so the text watcher neither fetches
     * suggestions nor reloads.
     */
    protected boolean isseach=true;


    @Override
    public int getInflateLayout() {
        return R.layout.fragment_home_search_base;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
     if(isForAct){
         // Set before delegating, so the flag already holds while super.onCreateView runs.
         isVisibleToUser=true;
     }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        // Must come before the other steps, because the hint text, the adapter show types and the
        // text watcher branches all depend on filter_type.
        filter_type = getFilter_type();
        initSearchView();
        initsearchlistview();
        setSearchEthint();
        showfilterImg();
    }
    protected void setSearchEthint() {
        if (filter_type == 1) {
            // 案例
            common_search_hint_et.setHint("搜小区名，找样板间");
        } else if (filter_type == 2) {
            // 口碑装修
            common_search_hint_et.setHint("找口碑装修公司");
        } else if (filter_type == 3) {
            // 精品案例
            common_search_hint_et.setHint("搜小区名，赏精品案例");
            // Premium cases sort by PAGEVIEWS by default, the same value tab 0 picks for this
            // type.
            order_by="PAGEVIEWS";
        }
    }

    /**
     * Joins the config_id of every checked category with commas and skips id 0, the "all" entry.
     * For example, checked ids 0, 3 and 7 give "3,7", and the names of 3 and 7 are appended to
     * mTags without clearing it first. An empty list or no checked entries gives "".
     */
    public String getfilterstr(ArrayList<Category> config_list) {
        String config_str = "";
        Category config;
        for (int i = 0; i < config_list.size(); i++) {
            config = config_list.get(i);
            if (config.ischeck) {
                if (config.config_id == 0) {
                    //全部
                } else {
                    if ("".equals(config_str)) {
                        config_str = config.config_id + "";
                    } else {
                        config_str = config_str + "," + config.config_id;
                    }
                    mTags.add(config.config_name);
                }
            }
        }
        return config_str;
    }


    /**
     * Unchecks every category whose name equals str, including duplicates. str must not be null,
     * because equals is called on it.
     */
    public void updatefilterstr(ArrayList<Category> config_list, String str) {
        Category config;
        for (int i = 0; i < config_list.size(); i++) {
            config = config_list.get(i);
            if (str.equals(config.config_name)) {
                config.ischeck = false;
            }
        }
    }

    private void initSearchView() {
        comment_search_rl = (RelativeLayout) mRootView.findViewById(R.id.comment_search_rl);
        comment_search_under_rl = (RelativeLayout) mRootView.findViewById(R.id.comment_search_under_rl);
        common_search_chose_tv = (ImageView) mRootView.findViewById(R.id.common_search_chose_tv);
        common__bank_iv = (ImageView) mRootView.findViewById(R.id.common__bank_iv);
        common_search_hint_et = (EditText) mRootView.findViewById(R.id.common_search_hint_et);
        home_seachr_table = (TabLayout) mRootView.findViewById(R.id.home_seachr_table);
        // Tab positions 0, 1 and 2 match the branches in the tab listener below.
        home_seachr_table.addTab(home_seachr_table.newTab().setText("默认"));
        home_seachr_table.addTab(home_seachr_table.newTab().setText("预约"));
        home_seachr_table.addTab(home_seachr_table.newTab().setText("最新"));
        home_seachr_table.setTabMode(TabLayout.MODE_FIXED);
        // An empty listener still makes the layout clickable, so taps on it are consumed here.
        comment_search_under_rl.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        home_seachr_table.setOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                // Each branch sets order_by, starts a reload, then jumps the list back to its
                // first row.
                int type = tab.getPosition();
                if (type == 0) {// order
                    if(filter_type==3){
                        order_by = "PAGEVIEWS";
                    }else{
                        order_by = "DEFAULT";
                    }
                    pullStartLoad();
                    mListView.setSelectionFromTop(0, 0);
                } else if (type == 1) {
                    order_by = "RESERVE";
                    pullStartLoad();
                    mListView.setSelectionFromTop(0, 0);
                } else if (type == 2) {
                    order_by = "NEW";
                    pullStartLoad();
                    mListView.setSelectionFromTop(0, 0);
                }
            }

            @Override
            public void onTabUnselected(Tab tab) {

            }

            @Override
            public void onTabReselected(Tab tab) {

            }
        });

        common__bank_iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The back icon closes the hosting activity.
                getActivity().finish();
            }
        });

        common_search_chose_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FilterActivity receives the current filter type and the current filter groups.
                Bundle bundle = new Bundle();
                bundle.putInt("filter_type_flag", filter_type);
                bundle.putSerializable("filter_data_flag", filterinfos);// filter数据
                Navigator.navigate(mContext, bundle, FilterActivity.class);
            }
        });
        common_search_hint_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips all work while clearet is emptying the field.
                if(isseach) {
                    // Empty text clears the suggestions. Otherwise the suggestion request matching
                    // filter_type is sent.
                    if (s.length() == 0) {
                        dismissshow();
                    } else {
                        //search 关键字
                        if (filter_type == 1) {
                            // 案例
                            case_type = "2";
                            // case_type is set just before the call because getcutocpCase reads
                            // the field.
                            getcutocpCase(s.toString());
                        } else if (filter_type == 2) {
                            // 口碑装修
                            getShophint(s.toString());
                        } else if (filter_type == 3) {
                            // 精品案例
                            case_type = "1";
                            getcutocpCase(s.toString());
                        }
                    }
                    if (s== null || s.length() == 0) {
                        // When the field is emptied while a keyword was active, the keyword is
                        // dropped and the list reloads without it. An empty field with no keyword
                        // does not reload.
                        if (keyword != null && !TextUtils.isEmpty(keyword)) {
                            keyword = "";
                            pullStartLoad();

                        }
                    }
                }

            }
        });

        common_search_hint_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String text= common_search_hint_et.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    keyword=text;
                }else{
                    keyword="";
                }
                // Hides the soft keyboard if the input method is active.
                InputMethodManager imm = (InputMethodManager) v.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);

                }
                dismissshow();
                keyword=text;
                // A keyword search runs with the category filters reset, so showfilterImg then
                // shows the normal icon because mTags is now empty.
                initSearchfilter();
                showfilterImg();
                pullStartLoad();
                // Returning true marks the editor action as handled.
                return true;
            }
        });
    }
    /**
     * Clears the category filter strings and tags and resets the check flags through clearupdata.
     * keyword, order_by, designers and shop_region are left as they are.
     */
    final void initSearchfilter(){
        district = "";// 区域
        design_style = "";// 风格
        shop_ids = "";// 口碑装修id
        functions = "";// 功能
        house_type = "";// 户型
        subdistricts = "";// 小区id
        progress = "";// 案例进度
        business_type = "";// 工程等级
        mTags.clear();
        clearupdata();
    }
    private void initsearchlistview() {
        seacher_hint_listview = (ListView) mRootView.findViewById(R.id.seacher_hint_listview);
        // The adapter is created only once, but each call binds it to the list view just looked
        // up.
        if (null == searchAdapter) {
            searchAdapter = new SearchAdapter(mContext, new int[]{R.layout.item_search_hint});
            searchAdapter.setShowtypes(filter_type);
            searchAdapter.setRlchargeOnclick(new SearchAdapter.Searchonchick() {
                @Override
                public void setInfo(SearchResult editListInfo) {
                    // A tapped suggestion closes the keyboard, clears the list, empties the field
                    // without triggering the watcher and resets the filters before acting.
                    colseKeyboard(seacher_hint_listview);
                    dismissshow();
                    clearet();
                    initSearchfilter();
                    showfilterImg();
                    if (filter_type == 2) {
                        // 口碑装修
                        Bundle bundle = new Bundle();
                        // The shop id arrives as a string, and a non-numeric value makes parseInt
                        // throw NumberFormatException.
                        bundle.putInt("company_shop_id_flag", Integer.parseInt(editListInfo.id));
                        Navigator.navigate(mContext, bundle, CompanyDetailActivityEx.class);
                    } else {
                        //普通案例
                        keyword = editListInfo.name;
                        pullStartLoad();
                    }
                }
            });
        }
        seacher_hint_listview.setAdapter(searchAdapter);
    }

    protected abstract int getFilter_type();

    @Override
    public rx.Observable getLoadTask(boolean forceRefresh) {
        return null;
    }

    /**
     * The parameter shadows the keyword field, so this request never changes the list's search
     * keyword.
     */
    final void getShophint(String keyword) {

        // The request runs on the io scheduler and its result is delivered on the main thread,
        // where the adapter is touched.
        ApiService.Factory.create(new DefaultRequestInterceptor(mContext))
                .getShopSearch(keyword, CityManager.getSelectedCityId(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SearchHintWrap>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissshow();
                    }

                    @Override
                    public void onNext(SearchHintWrap searchResults) {
                        // If the field was emptied while the request was in flight, the reply is
                        // dropped. A successful non-empty reply replaces the suggestions, and any
                        // other reply clears them.
                        if(TextUtils.isEmpty(common_search_hint_et.getText().toString())){
                            dismissshow();
                        } else  if(searchResults.isRequestSuccess()&&searchResults.resultList.size()>0){
                            searchAdapter.clearAllData();
                            searchAdapter.addData(searchResults.resultList);
                        }else{
                            dismissshow();
                        }

                    }
                });

    }


    final void getcutocpCase(String keyword) {

        // Same flow as getShophint, but it calls getCaseSearch and passes case_type, which the
        // caller sets beforehand.
        ApiService.Factory.create(new DefaultRequestInterceptor(mContext))
                .getCaseSearch(keyword, CityManager.getSelectedCityId(mContext), case_type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SearchHintWrap>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissshow();
                    }

                    @Override
                    public void onNext(SearchHintWrap searchResults) {
                        // The same three outcomes as in getShophint: the field is empty, the reply
                        // has results, or anything else.
                        if(TextUtils.isEmpty(common_search_hint_et.getText().toString())){
                            dismissshow();
                        } else  if(searchResults.isRequestSuccess()&&searchResults.resultList.size()>0){
                            searchAdapter.clearAllData();
                            searchAdapter.addData(searchResults.resultList);
                        }else{
                            dismissshow();
                        }

                    }
                });

    }


    @Override
    public boolean enableCache() {
        return true;
    }

    @Override
    public int cacheTime() {
        return 3600;
    }

    @Override
    public boolean checkNeedSaveCache() {

        // Only the plain list may be cached. Any non-empty keyword or filter string returns false.
        // For example, an empty keyword with district "5" still returns false. order_by is not
        // checked.
        if (!TextUtils.isEmpty(keyword)) {
            return false;
        }

        if (!TextUtils.isEmpty(district)) {
            return false;
        }

        if (!TextUtils.isEmpty(design_style)) {
            return false;
        }

        if (!TextUtils.isEmpty(shop_ids)) {
            return false;
        }

        if (!TextUtils.isEmpty(functions)) {
            return false;
        }

        if (!TextUtils.isEmpty(house_type)) {
            return false;
        }

        if (!TextUtils.isEmpty(subdistricts)) {
            return false;
        }

        if (!TextUtils.isEmpty(progress)) {
            return false;
        }

        if (!TextUtils.isEmpty(designers)) {
            return false;
        }

        if (!TextUtils.isEmpty(business_type)) {
            return false;
        }

        if (!TextUtils.isEmpty(shop_region)) {
            return false;
        }

        return true;
    }

    @Override
    protected String getFetchUrl() {
        return null;
    }

    public void clearet(){
        // The flag is lowered only for the setText call, so the watcher ignores this change and
        // works again right after.
        isseach=false;
        common_search_hint_et.setText("");
        isseach=true;
    }
    @Override
    protected AdapterBase getListAdapter() {
        return null;
    }

    public void colseKeyboard(View view) {
        InputMethodManager m = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (m.isActive()) {
            m.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        }
    }
    public void dismissshow() {
        // Empties the adapter, which leaves the suggestion list showing no rows.
        searchAdapter.clearAllData();
    }


    /**
     * Drops the stored filter groups, the keyword, subdistricts, the field text and the
     * suggestions. It does not start a reload.
     */
    public void initSearchetDate() {
        //清空过滤数据
        filterinfos.clear();
        keyword="";
        subdistricts = "";
        clearet();
        dismissshow();
    }
    public void showfilterImg() {
        // Any collected tag switches the filter button to its selected icon, and none gives the
        // normal icon.
        if(mTags!=null&&mTags.size()>0){
            common_search_chose_tv.setBackgroundResource(R.drawable.android_filter_selected_icon);
        }else{
            common_search_chose_tv.setBackgroundResource(R.drawable.android_filter_normal_icon);
        }
    }
/**
 * In every filter group the first entry is checked and all the others are unchecked. Each entry is
 * cast to Category, so the groups must hold Category items.
 */
private void clearupdata(){
    Category config;
    for (int i = 0; i < filterinfos.size(); i++) {
        for (int j = 0; j < filterinfos.get(i).getFilter().size(); j++) {
            if(j==0) {
                config=(Category) filterinfos.get(i).getFilter().get(0);
                config.ischeck=true;
            }else{
                config=(Category) filterinfos.get(i).getFilter().get(j);
                config.ischeck=false;
            }
        }
    }
}
}
