/*
 * Lets the user set filter values for brand experience results. The filter rows come from the
 * intent. Tapping a type 1 row opens CategoryTwoActivity with the goods category list, and tapping
 * a type 2 row opens CategoryThreeActivity with the district list. The chosen option returns as a
 * CategorythreeEvent, and onEvent writes its id and a prefixed label into the matching rows.
 * Confirm posts the rows in a BrandEcperienceEvent and closes. The goods categories are loaded in
 * getLoadTask, from the one-day cache or the API, after an "全部" entry. The districts are built
 * from CityCategoryManager after an "上海" entry.
 */
package com.telravo.joe.misshome.activity.filter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.telravo.joe.core.cache.simplecache.ACache;
import com.telravo.joe.core.eventbus.BrandEcperienceEvent;
import com.telravo.joe.core.eventbus.CategorythreeEvent;
import com.telravo.joe.core.manager.category.CityCategoryManager;
import com.telravo.joe.core.model.biz.category.Category;
import com.telravo.joe.core.model.biz.category.CategoryThree;
import com.telravo.joe.core.model.biz.category.GoodCategory;
import com.telravo.joe.core.model.biz.category.GoodCategoryWrap;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.network.api.DecorateGoodApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.view.activity.BaseActivity;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.search.FilterGategoryTwoAdapter;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

/**
 * 筛选过滤选择页面
 */
public class CategoryOneActivity extends BaseActivity {

    @Bind(R.id.img_back)
    ImageView img_back;

    @Bind(R.id.tv_right_title)
    TextView tv_right_title;

    ListView mylistview;

    /**
     * Filter rows shown in the list; the adapter and the confirm event use this list.
     */
    ArrayList<CategoryThree> categorys = new ArrayList<>();

    FilterGategoryTwoAdapter filterCategoryAdapter;

    /**
     * Entry named "全部" with id 0 that heads the goods category list; getLoadTask adds it, so it
     * relies on initView having created it first.
     */
    GoodCategory builddate;
    /**
     * Holds the last category response, from the cache or the network.
     */
    GoodCategoryWrap mGoodCategoryWrap;

    ArrayList<Category> catadeat = new ArrayList<>();
    /**
     * District options: "上海" with id 0 first, then one entry per city config.
     */
    ArrayList<CategoryThree> categorydistrict = new ArrayList<>();
    /**
     * Goods category options: builddate first, then the server list.
     */
    ArrayList<GoodCategory> categorybuildings = new ArrayList<>();

    @Override
    public int getInflateLayout() {
        return R.layout.activity_category_one;
    }

    @Override
    public void initView() {
        super.initView();
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_right_title.setVisibility(View.VISIBLE);
        tv_right_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmAction();
            }
        });

        mylistview = (ListView) findViewById(R.id.activity_categroy_listview);
        mylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes categorys directly, because the adapter was built on that
                // same list.
                setlistAction(categorys.get(position));
            }
        });
        filterCategoryAdapter = new FilterGategoryTwoAdapter(mThis, categorys);
        mylistview.setAdapter(filterCategoryAdapter);
        setdistrictDate();

        builddate = new GoodCategory();
        builddate.category_name = "全部";
        builddate.id = 0;
    }

    final void confirmAction(){
        BrandEcperienceEvent brandEcperienceEvent = new BrandEcperienceEvent();
        // Sends the row list itself, carrying the ids and labels that onEvent wrote into it.
        brandEcperienceEvent.categorydate = categorys;
        HmUtil.sendEvent(brandEcperienceEvent);
        finish();
    }

    /**
     * 设置区域的数据
     */
    private void setdistrictDate(){
        // When the manager returns null or an empty list, no district entry is added, and
        // setlistAction then shows the waiting tip for districts.
        catadeat = CityCategoryManager.getCityCategory(mThis);
        if (catadeat != null && catadeat.size() > 0) {

            // Header entry with id 0; with two city configs the list ends up with three entries.
            CategoryThree categoryThree = new CategoryThree();
            categoryThree.catetype = 2;
            categoryThree.category_three_id = 0;
            categoryThree.category_three_name = "上海";
            categorydistrict.add(categoryThree);
            for (int i = 0; i < catadeat.size(); i++) {
                CategoryThree categoryThree1 = new CategoryThree();
                categoryThree1.catetype = 2;
                categoryThree1.category_three_id = catadeat.get(i).config_id;
                categoryThree1.category_three_name = catadeat.get(i).config_name;
                categorydistrict.add(categoryThree1);
            }
        }

    }

    /**
     * Row types other than 1 and 2 do nothing.
     */
    final void setlistAction(CategoryThree categoryThree){
        Bundle bundle = new Bundle();
        if(categoryThree.catetype == 1){
            // A size of 1 or less means only the "全部" entry, or nothing, is present, so the server
            // categories have not arrived yet.
            if(categorybuildings == null || categorybuildings.size() <= 1){
                HmUtil.showTip(mThis,"正在获取分类数据，请稍等...");
                return;
            }
            bundle.putInt("filter_type_flag",1);
            bundle.putSerializable("filter_data_flag", categorybuildings);
            Navigator.navigate(mThis, bundle, CategoryTwoActivity.class);
        }else if(categoryThree.catetype == 2){
            // Likewise, at most the "上海" header means no district data was added.
            if(categorydistrict == null || categorydistrict.size() <= 1){
                HmUtil.showTip(mThis,"正在获取区域数据，请稍等...");
                return;
            }
            bundle.putInt("filter_type_flag", 2);
            bundle.putSerializable("filter_data_flag",categorydistrict);
            Navigator.navigate(mThis, bundle, CategoryThreeActivity.class);
        }
    }

    @Override
    public void onEvent(Object object) {
        if (object != null && object instanceof CategorythreeEvent) {
            CategoryThree categoryThree = ((CategorythreeEvent) object).categoryThree;
            for (int i = 0; i < categorys.size(); i++) {
                // Every row whose catetype matches is updated. A district option named "上海" with
                // id 0 makes that row's label "区域： 上海" and its id 0.
                if (categorys.get(i).catetype == categoryThree.catetype) {
                    categorys.get(i).category_three_id = categoryThree.category_three_id;
                    if (categoryThree.catetype == 1) {
                        categorys.get(i).category_three_name = "品类： " + categoryThree.category_three_name;
                    } else if (categoryThree.catetype == 2) {
                        categorys.get(i).category_three_name = "区域： " + categoryThree.category_three_name;
                    }
                }
            }
            // The adapter holds categorys, so refreshing it shows the new labels.
            filterCategoryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        if (intent != null) {
            // Replaces the initial empty list with the rows passed by the caller under
            // "filter_data_flag".
            categorys = (ArrayList<CategoryThree>) intent.getExtras().getSerializable("filter_data_flag");
        }
    }

    @Override
    protected Fragment getContentFragment() {
        // No fragment is used; the list lives directly in this activity's layout.
        return null;
    }

    @Override
    protected Subscription getLoadTask() {
        showLoading();
        // The categories are cached by ACache, keyed by the goods category endpoint string.
        final ACache mCache = ACache.get(mThis);
        Object object = mCache.getAsObject("http://api.51xj.com/xiangjia//config/jc/v1.0/goods_category");
        // On a cache hit no request is made, and null is returned as there is no subscription.
        if(object != null && object instanceof GoodCategoryWrap){
            mGoodCategoryWrap = (GoodCategoryWrap)object;
            categorybuildings.add(builddate);
            categorybuildings.addAll(mGoodCategoryWrap.resultList);
            hideLoading();
            return null;
        }
        return DecorateGoodApiService.Factory.create(new DefaultRequestInterceptor(mThis)).getGoodsCategory()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GoodCategoryWrap>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showLoadError();
                    }

                    @Override
                    public void onNext(GoodCategoryWrap brandCategoryWrap) {
                        if (brandCategoryWrap != null && brandCategoryWrap.isRequestSuccess()) {
                            // Stores the successful response for 24*60*60 = 86400 seconds, one
                            // day.
                            mCache.put("http://api.51xj.com/xiangjia//config/jc/v1.0/goods_category", brandCategoryWrap, 24 * 60 * 60);
                            mGoodCategoryWrap = brandCategoryWrap;
                            // Builds the list the same way as the cached path: builddate first,
                            // then the server entries.
                            categorybuildings.add(builddate);
                            categorybuildings.addAll(mGoodCategoryWrap.resultList);
                            hideLoading();
                        } else {
                            // A null wrap or one that did not succeed shows the load error view,
                            // as onError does.
                            showLoadError();
                        }
                    }
                });
    }
}
