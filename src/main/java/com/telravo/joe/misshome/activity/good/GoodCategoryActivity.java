/*
 * Shows a two-pane category browser, with top-level categories in a list and the selected
 * category's subcategories in a grid. getLoadTask fills both panes from an ACache entry keyed by
 * the category endpoint URL, or from a network call whose result is then cached for a day.
 * mSelectIndex is shared by three places: the list adapter uses it to style the selected row,
 * switchTwoLevelCategory uses it to pick the sub-list, and the grid click handler uses it to find
 * the tapped subcategory. It therefore has to stay a valid index into
 * mGoodCategoryWrap.resultList. Tapping a subcategory opens GoodCategoryListActivity with that
 * GoodCategory under "pojo_intent_flag".
 */
package com.telravo.joe.misshome.activity.good;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.telravo.joe.core.cache.simplecache.ACache;
import com.telravo.joe.core.model.biz.category.GoodCategory;
import com.telravo.joe.core.model.biz.category.GoodCategoryWrap;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.network.api.DecorateGoodApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.view.activity.BaseActivity;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.misshome.R;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

/**
 * 商品分类
 */
public class GoodCategoryActivity extends BaseActivity {


    /**
     * Holds the subcategories of the row at mSelectIndex and is refilled by
     * switchTwoLevelCategory.
     */
    private TwoCategoryGridAdapter mTwoCategoryGridAdapter;
    OneCategoryListAdapter mOneCategoryListAdapter;
    /**
     * Last category tree loaded from the cache or the network; it is null until getLoadTask
     * delivers a result.
     */
    GoodCategoryWrap mGoodCategoryWrap;

    /**
     * Position of the selected top-level row, starting at the first row.
     */
    int mSelectIndex = 0;

    @Override
    protected Fragment getContentFragment() {
        return null;
    }


    @Override
    public int getInflateLayout() {
        return R.layout.activity_good_category;
    }


    @Override
    protected boolean needHideTitleView() {
        return false;
    }


    @Override
    public void initView() {
        super.initView();

        setPageTitle("全部品类");
        showCloseImage();


        ListView category_list_view = ButterKnife.findById(this, R.id.category_list_view);
        mOneCategoryListAdapter = new OneCategoryListAdapter(mThis, new int[]{R.layout.one_category_item});
        category_list_view.setAdapter(mOneCategoryListAdapter);

        category_list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the already selected row does nothing; otherwise the grid is refilled
                // and the list redrawn so convert restyles both the old and the new selected rows.
                if (position != mSelectIndex) {
                    mSelectIndex = position;
                    switchTwoLevelCategory(mSelectIndex);
                    mOneCategoryListAdapter.notifyDataSetChanged();
                }
            }
        });


        GridView category_gridview = ButterKnife.findById(this, R.id.category_gridview);
        mTwoCategoryGridAdapter = new TwoCategoryGridAdapter(mThis, new int[]{R.layout.two_category_item});
        category_gridview.setAdapter(mTwoCategoryGridAdapter);

        category_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The subcategory is looked up under the current top-level index, matching what
                // switchTwoLevelCategory put into the grid; GoodCategoryListActivity.parseIntent
                // reads the same key.
                bundle.putSerializable("pojo_intent_flag", mGoodCategoryWrap.resultList.get(mSelectIndex).subGoodsCatetoryList.get(position));
                Navigator.navigate(mThis, bundle, GoodCategoryListActivity.class);
            }
        });


    }




    /**
     * Renders a top-level row whose look depends on whether its position equals mSelectIndex.
     */
    class OneCategoryListAdapter extends AdapterEnhancedBase<GoodCategory> {

        public OneCategoryListAdapter(Context context, int[] layout) {
            super(context, layout);
        }

        @Override
        protected void convert(ViewHolderHelper helper, GoodCategory item) {
            super.convert(helper, item);

            String name = item.category_name;
            // Names longer than two characters break onto a second line after the second
            // character, so a four-character name becomes two lines of two; names of two
            // characters or fewer stay on one line.
            if (name.length() > 2) {
                helper.setText(R.id.category_name_tv, String.format("%s\n%s", name.substring(0, 2), name.substring(2)));
            } else {
                helper.setText(R.id.category_name_tv, name);
            }

            if (helper.getPosition() == mSelectIndex) {

                // Selected row: uses the second image of category_image_url_list only when the
                // list has at least two entries, else category_image_url; it also gets a white
                // background, a hidden decorator and text_666 text.
                if (item.category_image_url_list != null && item.category_image_url_list.size() > 1) {
                    helper.setFrescoImageFromUrl(R.id.category_image_iv, item.category_image_url_list.get(1).small_image_url);
                } else {
                    helper.setFrescoImageFromUrl(R.id.category_image_iv, item.category_image_url);
                }
                helper.getView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_white));
                helper.setVisiable(R.id.category_image_iv_decorator, View.GONE);


                helper.setTextColor(R.id.category_name_tv,R.color.text_666);



            } else {

                // Unselected row: uses the first image when the list is non-empty, else
                // category_image_url; it also gets a translucent grey background, a visible
                // decorator and the default font colour.
                if (item.category_image_url_list != null && !item.category_image_url_list.isEmpty()) {
                    helper.setFrescoImageFromUrl(R.id.category_image_iv, item.category_image_url_list.get(0).small_image_url);
                } else {
                    helper.setFrescoImageFromUrl(R.id.category_image_iv, item.category_image_url);
                }

                helper.getView().setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_gray_alpha));
                helper.setVisiable(R.id.category_image_iv_decorator, View.VISIBLE);

                helper.setTextColor(R.id.category_name_tv,R.color.default_font_color);
            }


        }
    }


    /**
     * Grid cell showing one subcategory's name and image.
     */
    class TwoCategoryGridAdapter extends AdapterEnhancedBase<GoodCategory> {

        public TwoCategoryGridAdapter(Context context, int[] layout) {
            super(context, layout);
        }

        @Override
        protected void convert(ViewHolderHelper helper, GoodCategory item) {
            super.convert(helper, item);
            helper.setText(R.id.category_name_tv, item.category_name).setFrescoImageFromUrl(R.id.category_image_iv, item.category_image_url);
        }
    }


    /**
     * Returns null when data comes from the cache, because no request runs; otherwise it returns
     * the Subscription of the network call.
     */
    @Override
    protected Subscription getLoadTask() {

        showLoading();


        final ACache mCache = ACache.get(mThis);


        Object obj = mCache.getAsObject("http://api.decor.example/app//config/jc/v1.0/goods_category");
        // Only a GoodCategoryWrap is accepted from the cache; a missing entry or any other type
        // falls through to the network.
        if (obj != null && obj instanceof GoodCategoryWrap) {
            mGoodCategoryWrap = (GoodCategoryWrap) obj;
            mOneCategoryListAdapter.setData(mGoodCategoryWrap.resultList);
            switchTwoLevelCategory(mSelectIndex);
            hideLoading();
            return null;
        }

        // The request runs on the io scheduler and delivers on the main thread, where the adapters
        // are touched.
        return DecorateGoodApiService.Factory.create(new DefaultRequestInterceptor(mThis)).getGoodsCategory().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GoodCategoryWrap>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showLoadError();
                    }

                    @Override
                    public void onNext(GoodCategoryWrap result) {
                        // A null result or one that isRequestSuccess rejects is neither cached nor
                        // shown, and the load error appears instead.
                        if (result != null && result.isRequestSuccess()) {

                            // cache for one day
                            mCache.put("http://api.decor.example/app//config/jc/v1.0/goods_category", result, 86400);

                            mGoodCategoryWrap = result;
                            mOneCategoryListAdapter.setData(mGoodCategoryWrap.resultList);
                            // Refills the grid for the current mSelectIndex, which keeps its prior
                            // value.
                            switchTwoLevelCategory(mSelectIndex);
                            hideLoading();

                        } else {
                            showLoadError();
                        }
                    }
                });
    }


    /**
     * Stores selectedPosition and, unless the wrap reports itself empty, loads that category's
     * subGoodsCatetoryList into the grid; selectedPosition must lie within resultList.
     */
    public void switchTwoLevelCategory(int selectedPosition) {

        mSelectIndex = selectedPosition;

        if (!mGoodCategoryWrap.isEmpty()) {

            ArrayList<GoodCategory> supportedAreas = mGoodCategoryWrap.resultList.get(selectedPosition).subGoodsCatetoryList;
            mTwoCategoryGridAdapter.setData(supportedAreas);
        }

    }


}
