/*
 * Shows a decoration company's detail page: a header with logo, name, score, reservation count,
 * badges, business types and regions, a like toggle, a comment link, a reserve button and a
 * five-page tabbed pager. parseIntent takes the shop id and an optional ShowRoomCase from the
 * extras. initView wires the views, pager and tabs, and fills the header from that ShowRoomCase
 * when one was passed. getCompanyData then loads the company record. On success it sets the like
 * state and the comment row, fills the header only if no ShowRoomCase was given, and hands images
 * and service items to the fourth and fifth pages. The fragment list, the title list and the tabs
 * all share one index order.
 */
package com.telravo.joe.misshome.activity.company;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TabLayout.OnTabSelectedListener;
import android.support.design.widget.TabLayout.Tab;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telravo.joe.core.callback.CollectCallback;
import com.telravo.joe.core.manager.CollectManager;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.biz.company.CompanyData;
import com.telravo.joe.core.model.biz.company.CompanyDataWrap;
import com.telravo.joe.core.model.biz.company.Security;
import com.telravo.joe.core.model.biz.reserve.ReserveInfo;
import com.telravo.joe.core.model.biz.showroom.ShowRoomCase;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.utils.image.ImageLoadUtil;
import com.telravo.joe.core.view.adapter.fragment.DefaultFragmentAdapter;
import com.telravo.joe.core.widget.scrollable.ScrollableHelper;
import com.telravo.joe.core.widget.scrollable.ScrollableLayout;
import com.telravo.joe.misshome.App;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.fragment.company.CompanyCaseFragment;
import com.telravo.joe.misshome.fragment.company.CompanySecurityImgFragment;
import com.telravo.joe.misshome.fragment.company.CompanyTemplateFragement;
import com.telravo.joe.misshome.fragment.company.StylistFragment;
import com.telravo.joe.misshome.navigator.ReservNavihgator;
import com.telravo.joe.misshome.widget.CheckLoginLikeButton;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

/**
 * 装修公司详情
 */
public class CompanyDetailActivityEx extends AppBaseActivity {
    @Bind(R.id.company_detail_topimg)
    SimpleDraweeView company_detail_topimg;
    @Bind(R.id.company_xjb_img)
    ImageView company_xjb_img;
    @Bind(R.id.company_name_tv)
    TextView company_name_tv;
    @Bind(R.id.company_sorce_tv)
    TextView company_sorce_tv;
    @Bind(R.id.company_subscribe_tv)
    TextView company_subscribe_tv;
    @Bind(R.id.company_business_type)
    TextView company_business_type;
    @Bind(R.id.company_area_tv)
    TextView company_area_tv;
    @Bind(R.id.company_comment_rl)
    RelativeLayout company_comment_rl;
    @Bind(R.id.companydetails_comment_nums_tv)
    TextView companydetails_comment_nums_tv;
    @Bind(R.id.company_free_submit_btn)
    Button company_free_submit_btn;

    /**
     * Found with findViewById in initView rather than bound. setcollectStatus makes it visible,
     * and that only happens after a successful response.
     */
    CheckLoginLikeButton likeButtons;


    ScrollableLayout scrollable_layout;
    ViewPager mViewPager;
    DefaultFragmentAdapter mDefaultFragmentAdapter;
    /**
     * Built lazily by getFragmentList. The tab listener and setupViewPager index it directly,
     * which works only because setupViewPager calls getFragmentList before either reads the field.
     */
    ArrayList<Fragment> mFragmentList;
    private ArrayList<String> mTitleList = new ArrayList<>();

    /**
     * Starts as an empty CompanyData rather than null, so the reserve button's handler can read
     * shop_logo and shop_name before any response has replaced it.
     */
    CompanyData datinfo = new CompanyData();


    TabLayout mTabLayout;
    //店铺id，数据来源
    int shop_id;
    /**
     * Id passed to the collect and cancel calls. It stays 0 until setcollectStatus copies shop_id
     * into it.
     */
    int source_id;
    //服务图片地址
    String  service_img="";
    ShowRoomCase showRoomCase;
    ArrayList<Security> securities =new ArrayList<Security>();
    /**
     * shop_id defaults to 0 and showRoomCase stays null when the extras lack them or there are no
     * extras at all.
     */
    @Override
    public void parseIntent(Intent originIntent) {
        super.parseIntent(originIntent);
        Bundle bundle = originIntent.getExtras();
        if (bundle != null) {
            shop_id = bundle.getInt("company_shop_id_flag", 0);
            showRoomCase = (ShowRoomCase) bundle.getSerializable("company_shopinfo_flag");
            Log.e("想想看", "店铺id: " + shop_id);
        }
    }

    @Override
    public void accessData() {
        super.accessData();
        getCompanyData();
    }

    /**
     * The request runs on the io scheduler and its result is delivered on the main thread, so
     * onNext can update views directly.
     */
    private void getCompanyData() {
        ApiService.Factory.create(new DefaultRequestInterceptor(mThis)).getCompanyData(shop_id, UserManager.getUserIdStr(mThis))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CompanyDataWrap>() {
                    @Override
                    public final void onCompleted() {

                    }

                    public final void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(CompanyDataWrap res) {
                        // Only a successful response with at least one record changes the page,
                        // and only the first record is used. Any other outcome leaves the page as
                        // initView set it.
                        if (res.isRequestSuccess()) {
                            if (res.resultList.size() > 0) {
                                datinfo = res.resultList.get(0);
                                // For example, comment_count 12 shows "全部评论(12条)" and reveals the
                                // row. A count of 0 hides the row.
                                if (datinfo.comment_count > 0) {
                                    companydetails_comment_nums_tv.setText("全部评论(" + datinfo.comment_count + "条)");
                                    company_comment_rl.setVisibility(View.VISIBLE);

                                } else {
                                    company_comment_rl.setVisibility(View.GONE);
                                }
                                // Passes shop_id so that later like and unlike calls use this
                                // company's id as source_id.
                                setcollectStatus(datinfo.collect_status, shop_id);
                                // The header is filled from the server only when no ShowRoomCase
                                // was passed, because setShopInfo has already filled it otherwise.
                                if (null == showRoomCase) {
                                    ImageLoadUtil.loadWithFresco(mThis, datinfo.shop_logo, company_detail_topimg);
                                    company_name_tv.setText(datinfo.shop_name);
                                    company_sorce_tv.setText(datinfo.praise_val + "");
                                    company_subscribe_tv.setText(datinfo.shop_reserve_count + "");

                                    // Any entry equal to 1 shows the badge image. Nothing in this
                                    // class hides it again.
                                    if (datinfo.shop_guarantee_ids != null
                                            && datinfo.shop_guarantee_ids.size() > 0) {
                                        for (int i = 0; i < datinfo.shop_guarantee_ids.size(); i++) {
                                            if (datinfo.shop_guarantee_ids.get(i) == 1) {
                                                company_xjb_img.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                    // Joins names with "、": ["A","B","C"] becomes "A、B、C". The
                                    // separator is skipped while the text built so far is still
                                    // empty, so a leading empty name merges with the next name.
                                    // With no names, the label keeps its layout text.
                                    if (datinfo.shop_biz_type_name.size() > 0) {
                                        String topicTip = "";
                                        for (String type : datinfo.shop_biz_type_name) {
                                            if ("".equals(topicTip)) {
                                                topicTip = topicTip + type;
                                            } else {
                                                topicTip = topicTip + "、" + type;
                                            }
                                        }
                                        company_business_type.setText("业务类型：" + topicTip);
                                    }
                                    if (datinfo.shop_region_name.size() > 0) {
                                        String topicTip = "";
                                        for (String type : datinfo.shop_region_name) {
                                            if ("".equals(topicTip)) {
                                                topicTip = topicTip + type;
                                            } else {
                                                topicTip = topicTip + "、" + type;
                                            }
                                        }
                                        company_area_tv.setText("业务范围：" + topicTip);
                                    }
                                }
                                //相关数据信息对应的赋值
                                if (datinfo.service_img.size()>0){
                                 service_img = datinfo.service_img.get(0);

                                }
                                securities = datinfo.service_item;

                                //动态创建fragment，并set数据
                                    if (datinfo.shop_promotion!=null ){
                                        String shop_promotion = datinfo.shop_promotion.app_image_url;
                                        ((CompanySecurityImgFragment) getFragmentList().get(3)).setupDetail(shop_promotion,securities);
                                    }
                                ((CompanySecurityImgFragment) getFragmentList().get(4)).setupDetail(service_img,securities);

                                // Enabled only once a record has loaded, so a reservation normally
                                // carries the loaded shop name and logo.
                                company_free_submit_btn.setEnabled(true);

                            }
                        }
                    }
                });
    }
    /**
     * The list is built once. Each fragment receives the shop_id current at that moment, so
     * shop_id must be set before the first call. The order of entries defines the page order, and
     * the last two entries are separate instances of the same fragment type.
     */
    final ArrayList<Fragment> getFragmentList() {
        if (mFragmentList == null) {
            mFragmentList = new ArrayList<>();
            mFragmentList.add(new CompanyTemplateFragement().setShop_id(shop_id));
            mFragmentList.add(new CompanyCaseFragment().setShop_id(shop_id).setNeedSetVisible(false));
            mFragmentList.add(new StylistFragment().setShop_id(shop_id).setNeedSetVisible(false));
            mFragmentList.add(new CompanySecurityImgFragment());
            mFragmentList.add(new CompanySecurityImgFragment());
        }
        return mFragmentList;
    }

    @Override
    public int getInflateLayout() {
        return R.layout.activity_company_detail;
    }

    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        setPageTitle("公司详情");
        scrollable_layout = ButterKnife.findById(this, R.id.scrollable_layout);
        likeButtons = (CheckLoginLikeButton) findViewById(R.id.likeButtons);

        //关注方法
        likeButtons.setActivityContext(mThis);
        likeButtons.setOnLikeListener(new CheckLoginLikeButton.OnLikeListener() {
            @Override
            public void liked(CheckLoginLikeButton likeButton) {
                // On a failed collect the button is turned back to unliked, so it matches the
                // server's state again.
                CollectManager.doCollect(mThis, 5, source_id, 3, new CollectCallback() {
                    @Override
                    public void returnstaus(boolean isSucces) {
                        if (!isSucces) {
                            likeButtons.setLiked(false);
                        }
                    }
                });
            }

            @Override
            public void unLiked(CheckLoginLikeButton likeButton) {
                // Mirror of liked: a failed cancel turns the button back to liked.
                CollectManager.cancelCollect(mThis, 5, source_id, 3, new CollectCallback() {
                    @Override
                    public void returnstaus(boolean isSucces) {
                        if (!isSucces) {
                            likeButtons.setLiked(true);
                        }
                    }
                });

            }
        });

        // setupViewPager must run first, because setupTabLayout attaches the tabs to mViewPager
        // and mDefaultFragmentAdapter, which are both assigned in setupViewPager.
        setupViewPager();
        setupTabLayout();

        company_comment_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mbundle = new Bundle();
                // Uses the same key that parseIntent reads for the shop id.
                mbundle.putInt("company_shop_id_flag", shop_id);
                Navigator.navigate(mThis, mbundle, CompanyCommentActivity.class);
            }
        });

        company_free_submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // shop_id fills both the shop and reservation ids. The name and logo come from
                // datinfo, so they are empty if no record has loaded yet.
                ReserveInfo info = new ReserveInfo();
                info.shop_id = shop_id;
                info.reserce_id = shop_id;
                info.shop_logo = datinfo.shop_logo;
                info.shop_name = datinfo.shop_name;
                info.reserce_type = 1;
                info.from_source = "装修公司设计页";
                info.from_source_name = datinfo.shop_name;
                ReservNavihgator.jumpRerver(mThis, info);
            }
        });

        // Fills the header straight away from the passed ShowRoomCase, without waiting for the
        // network. It does nothing when none was passed.
        setShopInfo(showRoomCase);

    }

    /**
     * Each list is null-checked and empty lists leave their labels unchanged. The joining rule is
     * the same as in the response handler: names are separated by "、".
     */
    private void setShopInfo(ShowRoomCase showRoomCase) {

        if (null == showRoomCase) return;
        {
            ImageLoadUtil.loadWithFresco(mThis, showRoomCase.shop_logo, company_detail_topimg);
            company_name_tv.setText(showRoomCase.shop_name);
            company_sorce_tv.setText(showRoomCase.praise_val + "");
            company_subscribe_tv.setText(showRoomCase.shop_reserve_count + "");

            if (showRoomCase.shop_guarantee_ids != null
                    && showRoomCase.shop_guarantee_ids.size() > 0) {
                for (int i = 0; i < showRoomCase.shop_guarantee_ids.size(); i++) {
                    if (showRoomCase.shop_guarantee_ids.get(i) == 1) {
                        company_xjb_img.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (showRoomCase.shop_biz_type_name != null
                    && showRoomCase.shop_biz_type_name.size() > 0) {
                String topicTip = "";
                for (String type : showRoomCase.shop_biz_type_name) {
                    if ("".equals(topicTip)) {
                        topicTip = topicTip + type;
                    } else {
                        topicTip = topicTip + "、" + type;
                    }
                }
                company_business_type.setText("业务类型：" + topicTip);
            }
            if (showRoomCase.shop_region_name != null
                    && showRoomCase.shop_region_name.size() > 0) {
                String topicTip = "";
                for (String type : showRoomCase.shop_region_name) {
                    if ("".equals(topicTip)) {
                        topicTip = topicTip + type;
                    } else {
                        topicTip = topicTip + "、" + type;
                    }
                }
                company_area_tv.setText("业务范围：" + topicTip);
            }
        }
    }

    private void setupTabLayout() {
        mTabLayout = ButterKnife.findById(this, R.id.tabLayout);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.addTab(mTabLayout.newTab().setText("样板间"));
        mTabLayout.addTab(mTabLayout.newTab().setText("精品案例"));
        mTabLayout.addTab(mTabLayout.newTab().setText("设计师"));
        mTabLayout.addTab(mTabLayout.newTab().setText("店铺活动"));
        mTabLayout.addTab(mTabLayout.newTab().setText("服务保障"));
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mDefaultFragmentAdapter);
        // Selecting a tab tells the scrollable layout which fragment now scrolls, then moves the
        // pager to that page. The cast requires every fragment in the list to be a
        // ScrollableContainer.
        mTabLayout.setOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                scrollable_layout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) mFragmentList.get(tab.getPosition()));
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
     * The titles are added in the same order as getFragmentList, so tab position, title and
     * fragment index line up.
     */
    private void setupViewPager() {
        mTitleList.add("样板间");
        mTitleList.add("精品案例");
        mTitleList.add("设计师");
        mTitleList.add("店铺活动");
        mTitleList.add("服务保障");
        mViewPager = ButterKnife.findById(this, R.id.viewpager_tab);

        mDefaultFragmentAdapter = new DefaultFragmentAdapter(getSupportFragmentManager(), getFragmentList(), mTitleList);
        mViewPager.setAdapter(mDefaultFragmentAdapter);
        // With five pages, a limit of 5 keeps all of them alive. This lets the data set on pages 3
        // and 4 survive swiping between tabs.
        mViewPager.setOffscreenPageLimit(5);

        // The first page is the one shown at start, so its fragment becomes the initial scroll
        // container.
        scrollable_layout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) mFragmentList.get(0));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.restartAppWhenNeed(mThis);
    }


    /**
     * A collect_status of 1 shows the button as liked, and any other value shows it as unliked. It
     * also records company_id as the id used by later like and unlike calls.
     */
    public void setcollectStatus(int collect_status, int company_id) {
        source_id = company_id;
        likeButtons.setVisibility(View.VISIBLE);
        if (collect_status == 1) {
            likeButtons.setLiked(true);
        } else {
            likeButtons.setLiked(false);
        }
    }
}
