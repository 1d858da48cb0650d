/*
 * Shows one category received from GoodCategoryActivity, with two tabs that switch between a brand
 * fragment and a goods fragment. parseIntent reads the GoodCategory, and initView hands it to both
 * fragments, shows the brand fragment and wires up the tabs. getLoadTask then runs a goods search
 * for that category in the selected city. On success, the category's third-level list, with a "全部"
 * entry of id 0 at the front, is passed to the goods fragment. mShowingFlag records which tab is
 * showing so that repeat taps are ignored.
 */
package com.telravo.joe.misshome.activity.good;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.model.biz.category.GoodCategory;
import com.telravo.joe.core.model.biz.good.GoodsWrap;
import com.telravo.joe.core.network.api.DecorateGoodApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.view.activity.BaseActivity;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.fragment.good.BrandCategoryListFragment;
import com.telravo.joe.misshome.fragment.good.GoodCategoryListFragment;

import java.io.Serializable;
import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

/**
 * 两级分类列表页
 */
public class GoodCategoryListActivity extends BaseActivity {
    /**
     * Category from the intent, read by initView, setupTitle and getLoadTask.
     */
    GoodCategory mGoodCategory;
    TextView tv_brand, tv_goods;
    View content_brand, content_goods;
    private BrandCategoryListFragment brandCategoryListFragment;
    GoodCategoryListFragment goodCategoryListFragment;
    ArrayList<GoodCategory> mCategoryThreeList;
    /**
     * Tab flags; mShowingFlag starts on SHOW_BRAND because initView attaches only the brand
     * fragment.
     */
    public static final int SHOW_BRAND = 1;
    public static final int SHOW_GOODS = 2;
    int mShowingFlag = SHOW_BRAND;

    @Override
    protected Fragment getContentFragment() {
        return null;
    }

    @Override
    protected Subscription getLoadTask() {
        showLoading();
        // Only the selected city id and this category's id are filled in, both turned into
        // strings; the other text arguments are empty, followed by 1 and 10.
        return DecorateGoodApiService.Factory.create(new DefaultRequestInterceptor(mThis)).goodsSearch("", CityManager.getSelectedCityId(mThis) + "", "", mGoodCategory.id + "", "", "", "", "", 1, 10)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GoodsWrap>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        showLoadError();
                    }

                    @Override
                    public void onNext(GoodsWrap goodsWrap) {
                        // The third-level list is built and passed on only after a successful
                        // response; loading is hidden either way, and no error is shown for a
                        // failed response.
                        if (goodsWrap != null && goodsWrap.isRequestSuccess()) {
                            mCategoryThreeList = mGoodCategory.subGoodsCatetoryList;
                            // When the category already has a sub-list, the entry is inserted into
                            // that same list object, so it also appears in mGoodCategory;
                            // otherwise a new list holds only that entry.
                            if (mCategoryThreeList != null) {
                                GoodCategory goodCategory = new GoodCategory();
                                goodCategory.id = 0;
                                goodCategory.category_name = "全部";
                                mCategoryThreeList.add(0, goodCategory);

                            } else {
                                mCategoryThreeList = new ArrayList<>();

                                GoodCategory goodCategory = new GoodCategory();
                                goodCategory.id = 0;
                                goodCategory.category_name = "全部";
                                mCategoryThreeList.add(0, goodCategory);
                            }
                            goodCategoryListFragment.setCategoryThreeList(mCategoryThreeList);

                        }
                        hideLoading();
                    }
                });
    }

    @Override
    public int getInflateLayout() {
        return R.layout.activity_good_category_list;
    }

    @Override
    protected boolean needHideTitleView() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        // The base title view is hidden, and setupTitle labels the two tabs instead.
        mTitleView.setVisibility(View.GONE);
        showCloseImage();
        tv_brand = (TextView) ButterKnife.findById(this, R.id.tv_brand);
        tv_goods = (TextView) ButterKnife.findById(this, R.id.tv_goods);
        content_brand = ButterKnife.findById(this, R.id.content_brand);
        content_goods = ButterKnife.findById(this, R.id.content_goods);
        // Both fragments get the category up front; only the brand fragment is attached now, and
        // the goods fragment is attached on the first switch to its tab.
        brandCategoryListFragment = new BrandCategoryListFragment();
        brandCategoryListFragment.setGoodCategory(mGoodCategory);
        goodCategoryListFragment = new GoodCategoryListFragment();
        goodCategoryListFragment.setGoodCategory(mGoodCategory);
        replaceContentWithFragment(R.id.content_brand, brandCategoryListFragment);
        tv_brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Brand tab: shows content_brand and swaps backgrounds and text colours so the
                // brand tab looks selected.
                if (mShowingFlag != SHOW_BRAND) {
                    mShowingFlag = SHOW_BRAND;
                    content_goods.setVisibility(View.GONE);
                    content_brand.setVisibility(View.VISIBLE);
                    tv_brand.setBackgroundResource(R.drawable.good_category_list_left_bg_on);
                    tv_brand.setTextColor(getResources().getColor(R.color.white_color));
                    tv_goods.setBackgroundResource(R.drawable.good_category_list_right_bg);
                    tv_goods.setTextColor(getResources().getColor(R.color.text_666));
                }
            }
        });
        tv_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mShowingFlag != SHOW_GOODS) {
                    mShowingFlag = SHOW_GOODS;
                    content_goods.setVisibility(View.VISIBLE);
                    content_brand.setVisibility(View.GONE);
                    tv_brand.setBackgroundResource(R.drawable.good_category_list_left_bg);
                    tv_brand.setTextColor(getResources().getColor(R.color.text_666));
                    tv_goods.setBackgroundResource(R.drawable.good_category_list_right_bg_on);
                    tv_goods.setTextColor(getResources().getColor(R.color.white_color));

                    // Attached only once; later switches just toggle visibility.
                    if (!goodCategoryListFragment.isAdded()) {
                        replaceContentWithFragment(R.id.content_goods, goodCategoryListFragment);
                    }
                }
            }
        });
        setupTitle();
    }

    /**
     * Names longer than four characters are cut to their first three plus "..", so a
     * five-character name shows three characters and two dots; the result is quoted inside both
     * tab labels.
     */
    private void setupTitle() {
        if (mGoodCategory != null) {
            String title = mGoodCategory.category_name;
            if (title.length() > 4) {
                title = title.substring(0, 3) + "..";
            }
            tv_brand.setText("\"" + title + "\"相关品牌");
            tv_goods.setText("\"" + title + "\"相关商品");
        }
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // mGoodCategory stays null if the extra is absent or has another type.
        Serializable obj = intent.getExtras().getSerializable("pojo_intent_flag");
        if (obj != null && obj instanceof GoodCategory) {
            mGoodCategory = (GoodCategory) obj;
        }
    }

    @Override
    public void accessData() {
        super.accessData();
    }
}
