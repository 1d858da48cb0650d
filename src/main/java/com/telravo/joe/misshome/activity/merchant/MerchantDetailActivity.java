/*
 * Shows the detail page of one merchant, identified by the shop id read in parseIntent. initView
 * binds the header views, the like and apply buttons and the app bar listener. getLoadTask fetches
 * the merchant on an io thread and handles the result on the main thread: on success it stores
 * mMerchant, sets the like state, fills the header and builds a four-page ViewPager with matching
 * tabs. Both setupPageDetailAfterFetch and setcollectStatus use the views bound in initView, so
 * those views must be bound before a result arrives. The goods fragment and the app bar talk both
 * ways: the bar's state turns the fragment's swipe refresh on or off, and the fragment can
 * collapse the bar through onReset.
 */
package com.telravo.joe.misshome.activity.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TabLayout.OnTabSelectedListener;
import android.support.design.widget.TabLayout.Tab;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telravo.joe.core.callback.CollectCallback;
import com.telravo.joe.core.manager.CollectManager;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.model.biz.merchant.Merchant;
import com.telravo.joe.core.model.biz.merchant.MerchantWrap;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.network.api.DecorateGoodApiService.Factory;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.network.listener.FetchListener;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.utils.StringUtil;
import com.telravo.joe.core.utils.image.ImageLoadUtil;
import com.telravo.joe.core.view.activity.BaseActivity;
import com.telravo.joe.core.view.adapter.fragment.DefaultFragmentAdapter;
import com.telravo.joe.core.widget.image.ScaleSimpleDraweeView;
import com.telravo.joe.misshome.App;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.login.LoginActivity;
import com.telravo.joe.misshome.fragment.good.MerchantGoodFragment;
import com.telravo.joe.misshome.fragment.good.MerchantGoodFragment.OnResetAppBarListener;
import com.telravo.joe.misshome.fragment.shop.BrandStoryFragment;
import com.telravo.joe.misshome.fragment.shop.DecorateShopCommentFragment;
import com.telravo.joe.misshome.listener.AppBarStateChangeListener;
import com.telravo.joe.misshome.listener.AppBarStateChangeListener.State;
import com.telravo.joe.misshome.navigator.DecorateApplyNavigator;
import com.telravo.joe.misshome.widget.CheckLoginLikeButton;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

public class MerchantDetailActivity extends BaseActivity implements OnResetAppBarListener {
    private AppBarLayout appBarLayout;
    private ArrayList<String> mTitleList = new ArrayList<>();
    private ArrayList<Fragment> mFragmentList;
    private int shop_id;
    Merchant mMerchant;
    int source_id;
    private ScaleSimpleDraweeView img_merchant_detail;
    private Button merchant_poi_btn;
    private TextView tv_title;
    private SimpleDraweeView img_shop;
    private TextView tv_shop_name;
    private RatingBar service_star_rb;
    private TextView tv_public_praise;
    private TextView tv_apply_no;
    CheckLoginLikeButton btn_like;
    MerchantGoodFragment mMerchantGoodFragment;
    ViewPager mViewPager;

    /**
     * Builds the page fragments lazily and only once, so later calls return the same list. The
     * order (goods, brand story, services, comments) must match the titles in mTitleList. It reads
     * fields of mMerchant, so it may run only after a successful fetch. The goods fragment is kept
     * in a field so the app bar listener can reach it.
     */
    private ArrayList<Fragment> getFragmentList() {
        if (mFragmentList == null) {
            mFragmentList = new ArrayList<Fragment>();
            mMerchantGoodFragment = new MerchantGoodFragment().serMerchant(mMerchant).setOnResetAppBarListener(this);
            mFragmentList.add(mMerchantGoodFragment);
            mFragmentList.add(new BrandStoryFragment().setbrandinfo(mMerchant.brand_intro));
            mFragmentList.add(new BrandStoryFragment().setbrandinfo(mMerchant.services));
            mFragmentList.add(new DecorateShopCommentFragment()
                    .serMerchant(mMerchant)
                    .setOverallRating((int) Math.rint(mMerchant.overall_rating)));
        }
        return mFragmentList;
    }


    /**
     * Does nothing until the fetch has set mMerchant. The shop id, name and store count go as
     * extras to ShopAddressListActivity, which hands them to its fragment.
     */
    final void lookAddessAction() {
        if (mMerchant == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("goodshop_id", shop_id);
        bundle.putString("goodshop_name", mMerchant.shop_name);
        bundle.putInt("goodshop_adressnums", mMerchant.poi_count);
        Navigator.navigate(this, bundle, ShopAddressListActivity.class);
    }


    /**
     * Returns no fragment, because the page content comes from the layout given by
     * getInflateLayout.
     */
    @Override
    protected Fragment getContentFragment() {

        return null;
    }


    @Override
    public int getInflateLayout() {
        return R.layout.activity_merchant_detail;
    }

    /**
     * Requests the detail for shop_id together with the current user id string. The request runs
     * on the io scheduler, and the callbacks run on the main thread because they update views.
     */
    @Override
    protected Subscription getLoadTask() {
        showLoading();
        return Factory.create(new DefaultRequestInterceptor(this))
                .getMerchantDetail(shop_id, UserManager.getUserIdStr(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MerchantWrap>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        showLoadError();
                    }

                    @Override
                    public void onNext(MerchantWrap merchantWrap) {
                        // A result counts only if it is non-null, reports success and has a
                        // non-empty list, and only the first entry is used. Anything else shows
                        // the load error, the same as onError does.
                        if (merchantWrap != null && merchantWrap.isRequestSuccess() && !merchantWrap.isEmpty()) {
                            mMerchant = merchantWrap.resultList.get(0);
                            // Also stores the merchant's shop_id as source_id, which the like
                            // callbacks send to CollectManager.
                            setcollectStatus(mMerchant.collect_status, mMerchant.shop_id);
                            setupPageDetailAfterFetch();
                            hideLoading();
                        } else {
                            hideLoading();
                            showLoadError();
                        }
                    }
                });
    }

    /**
     * Fills the header from mMerchant and then builds the pager before the tabs, so that
     * setupWithViewPager finds an adapter.
     */
    final void setupPageDetailAfterFetch() {
        tv_title.setText(mMerchant.shop_name);
        ImageLoadUtil.loadWithFresco(mMerchant.shop_logo, img_shop);
        tv_shop_name.setText(mMerchant.shop_name);
        // The rating is rounded to whole stars, so 4.5 gives 5 and 4.4 gives 4.
        service_star_rb.setRating((int) Math.round(mMerchant.overall_rating));
        tv_public_praise.setText(StringUtil.appendAll(mMerchant.shop_praise_val, ""));
        tv_apply_no.setText(StringUtil.appendAll(mMerchant.shop_reserve_count, ""));
        // With a positive count the label names it, so a poi_count of 3 gives "查看3家门店". Zero or a
        // negative count falls back to the generic label.
        merchant_poi_btn.setText(mMerchant.poi_count > 0 ? "查看" + mMerchant.poi_count + "家门店" : "查看所有门店");
        setupShopPromotion();
        setupViewPager();
        setupTabLayout();
    }

    private void setupShopPromotion() {
        // The banner is hidden when there is no promotion or when its image url is null or empty.
        if (mMerchant.shop_promotion == null || TextUtils.isEmpty(mMerchant.shop_promotion.app_image_url)) {
            img_merchant_detail.setVisibility(View.GONE);
        } else {
            ImageLoadUtil.loadWithFresco(mMerchant.shop_promotion.app_image_url, img_merchant_detail);
            img_merchant_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }


    /**
     * The tab listener switches pages with a smooth scroll to the tapped tab's position.
     */
    private void setupTabLayout() {

        TabLayout tabLayout = ButterKnife.findById(this, R.id.tabLayout);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.addTab(tabLayout.newTab().setText("全部商品"));
        tabLayout.addTab(tabLayout.newTab().setText("品牌故事"));
        tabLayout.addTab(tabLayout.newTab().setText("服务保障"));
        tabLayout.addTab(tabLayout.newTab().setText("用户评论"));
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.setOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(Tab tab) {

            }

            @Override
            public void onTabReselected(Tab tab) {

            }
        });
    }

    /**
     * The titles must stay in the same order as the list from getFragmentList. An offscreen limit
     * of 4 is more than the three other pages, so all four fragments stay alive while swiping.
     */
    private void setupViewPager() {
        mTitleList.add("全部商品");
        mTitleList.add("品牌故事");
        mTitleList.add("服务保障");
        mTitleList.add("用户评论");
        mViewPager = ButterKnife.findById(this, R.id.viewpager);
        DefaultFragmentAdapter adapter = new DefaultFragmentAdapter(getSupportFragmentManager(), getFragmentList(), mTitleList);
        mViewPager.setAdapter(adapter);
        mViewPager.setOffscreenPageLimit(4);
    }

    @Override
    public void initView() {
        super.initView();
        Toolbar toolbar = ButterKnife.findById(this, R.id.toolbar);
        //消除左右两边的空隙
        toolbar.setContentInsetsAbsolute(0, 0);
        ButterKnife.findById(this, R.id.btn_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        appBarLayout = (AppBarLayout) ButterKnife.findById(this, R.id.appbar_layout);
        // Swipe refresh in the goods list is enabled only while the app bar is fully expanded. The
        // null check covers state changes that arrive before the fetch has created the fragment.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (mMerchantGoodFragment != null) {
                    if (state == State.EXPANDED) {
                        mMerchantGoodFragment.enableSwipeRefresh();
                    } else {
                        mMerchantGoodFragment.disableSwipeRefresh();
                    }
                }
            }
        });

        merchant_poi_btn = (Button) ButterKnife.findById(this, R.id.merchant_poi_btn);
        merchant_poi_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lookAddessAction();
            }
        });
        tv_title = (TextView) ButterKnife.findById(this, R.id.tv_title);
        img_shop = (SimpleDraweeView) ButterKnife.findById(this, R.id.img_shop);
        tv_shop_name = (TextView) ButterKnife.findById(this, R.id.tv_shop_name);
        service_star_rb = (RatingBar) ButterKnife.findById(this, R.id.service_star_rb);
        tv_public_praise = (TextView) ButterKnife.findById(this, R.id.tv_public_praise);
        tv_apply_no = (TextView) ButterKnife.findById(this, R.id.tv_apply_no);
        img_merchant_detail = (ScaleSimpleDraweeView) ButterKnife.findById(this, R.id.img_merchant_detail);

        btn_like = (CheckLoginLikeButton) ButterKnife.findById(this, R.id.btn_like);
        // The button shows its new state before the server answers. If the collect or cancel call
        // reports failure, the callbacks set the previous state back.
        btn_like.setOnLikeListener(new CheckLoginLikeButton.OnLikeListener() {
            @Override
            public void liked(CheckLoginLikeButton likeButton) {
                // source_id stays 0 until setcollectStatus has run after a successful fetch.
                CollectManager.doCollect(mThis, 5, source_id, 5, new CollectCallback() {
                    @Override
                    public void returnstaus(boolean status) {
                        if (!status) {
                            btn_like.setLiked(false);
                        }
                    }
                });
            }

            @Override
            public void unLiked(CheckLoginLikeButton likeButton) {
                CollectManager.cancelCollect(mThis, 5, source_id, 5, new CollectCallback() {
                    @Override
                    public void returnstaus(boolean status) {
                        if (!status) {
                            btn_like.setLiked(true);
                        }
                    }
                });
            }
        });
        btn_like.setActivityContext(mThis);

        ((TextView) ButterKnife.findById(this, R.id.but_apply)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Taps are ignored until the merchant has loaded, since its shop_id is needed.
                if (mMerchant == null) {
                    return;
                }
                DecorateApplyNavigator.onlineApply(mThis, 4, mMerchant.shop_id, 0, 0, new FetchListener<ModelWrap>() {
                    @Override
                    public void onComplete(ModelWrap obj) {
                        // A successful result shows the booking tip. A null result shows the
                        // network error, and any other result shows the server's reason from
                        // infoMap.
                        if (obj != null && obj.isRequestSuccess()) {
                            if (obj.isRequestSuccess()) {
                                HmUtil.showTip(mThis, "预约成功");
                            } else {
                                HmUtil.showTip(mThis, "" + obj.infoMap.reason);
                            }
                        } else if (obj == null) {
                            HmUtil.showTip(mThis, "网络异常,请稍后重试");
                        } else {
                            HmUtil.showTip(mThis, "" + obj.infoMap.reason);
                        }

                    }

                    @Override
                    public void onError(String message) {
                        // A request failure shows the same network tip as a null result.
                        HmUtil.showTip(mThis, "网络异常,请稍后重试");
                    }
                }, LoginActivity.class);
            }
        });
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.restartAppWhenNeed(mThis);
    }


    @Override
    public void parseIntent(Intent paramIntent) {
        super.parseIntent(paramIntent);
        // The shop id comes from the "pojo_intent_flag" extra and is 0 when that extra is absent.
        shop_id = getIntent().getIntExtra("pojo_intent_flag", 0);
    }


    /**
     * Makes the like button visible and stores source_id. Only a collect_status of 1 shows the
     * button as liked, and any other value shows it as not liked.
     */
    public void setcollectStatus(int collect_status, int source_id) {
        this.source_id = source_id;
        btn_like.setVisibility(View.VISIBLE);
        if (collect_status == 1) {               //已收藏
            btn_like.setLiked(true);
        } else {
            btn_like.setLiked(false);      //未收藏
        }
    }

    /**
     * Collapses the app bar at once, with no animation, when the goods fragment asks for it.
     */
    @Override
    public void onReset() {
        appBarLayout.setExpanded(false, false);
    }

}
