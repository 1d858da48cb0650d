/*
 * Builds the main detail page of one decorated good and fills it from data handed in before the
 * view is created. The setters (setGoods, setDetailImages, setShowRoomImages, setGoodParamses)
 * must run first, because setupBizLogic reads those fields once, in a fixed order. That order sets
 * up the slide-up detail panel, the image banner, name and prices, spec, params, service rows,
 * merchant card, and latest comment plus recommendations. The merchant request and a zipped
 * comment-and-recommend request run on the io scheduler and deliver on the main thread to listener
 * objects. Those requests are held as Subscriptions and cancelled in onDestroy.
 */
package com.telravo.joe.misshome.fragment.good;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.Paint;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.biz.company.CommentImage;
import com.telravo.joe.core.model.biz.good.GoodParams;
import com.telravo.joe.core.model.biz.good.GoodsActivity;
import com.telravo.joe.core.model.biz.good.GoodsComment;
import com.telravo.joe.core.model.biz.good.GoodsCommentAndRecommend;
import com.telravo.joe.core.model.biz.good.GoodsDetail;
import com.telravo.joe.core.model.biz.good.GoodsDetailImage;
import com.telravo.joe.core.model.biz.good.GoodsSpec;
import com.telravo.joe.core.model.biz.good.SubGoods;
import com.telravo.joe.core.model.biz.merchant.Merchant;
import com.telravo.joe.core.network.api.DecorateGoodApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.utils.StringUtil;
import com.telravo.joe.core.utils.image.ImageLoadUtil;
import com.telravo.joe.core.view.fragment.base.BaseFragment;
import com.telravo.joe.core.view.fragment.base.good.ISlideCallback;
import com.telravo.joe.core.widget.CirclePageIndicator;
import com.telravo.joe.core.widget.image.ScaleSimpleDraweeView;
import com.telravo.joe.core.widget.slidedetail.SlideDetailsLayout;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.good.DecorateGoodDetailActivity;
import com.telravo.joe.misshome.adapter.good.DecorateGoodBannerPagerAdapter;
import com.telravo.joe.misshome.listener.IScrollListener;
import com.telravo.joe.misshome.widget.SquareGridLayout;

import java.math.BigDecimal;
import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscription;

/**
 * Implements ISlideCallback, but its openDetails and closeDetails are empty; slide events go
 * through the listener set on the SlideDetailsLayout instead.
 */
public class DecorateGoodDetailFragment extends BaseFragment implements ISlideCallback
{
    private View mBannerRootView;
    private ViewPager mAutoScrollViewPager; // 顶部的图片展示 viewpager

    private TextView tv_good_name;
    private TextView tv_price_range;
    private TextView tv_market_price;

    private TextView tv_good_tips;
    private RelativeLayout rl_shop_activity_rootview;

    private TextView tv_spec;

    private TextView tv_good_params;

    private TextView tv_service_assurance;

    SimpleDraweeView img_shop;
    TextView tv_shop_name;
    TextView tv_public_praise;
    TextView tv_apply_no;

    private TextView tv_apply;
    RelativeLayout rl_merchant_root;

    private View rl_merchant_divider;

    private TextView tv_comment_name;
    private TextView tv_comment_time;
    private RatingBar rb_merchant_service;
    private RatingBar rb_good_quality;
    private TextView tv_comment_content;
    private HorizontalScrollView hs_images;
    private LinearLayout ll_comment_images;
    private LinearLayout ll_merchant_reply;

    private RelativeLayout rl_last_comment_cell;

    private TextView tv_comment_number;

    private TextView tv_reply_content;
    private LinearLayout ll_goods_recommend;

    private SquareGridLayout recommend_grid_layout;

    private LinearLayout ll_specs_rootview;

    private CirclePageIndicator mCirclePageIndicator;

    private ImageView mGotoPrePageImageView;
    private ImageView mGotoNextPageImageView;

    /**
     * Fragment placed in the slidedetails_behind container; it receives the same showroom image
     * list as mRightFragment.
     */
    private DecorateGoodImageTxtFragment mBehindFagment;
    /**
     * Second image-and-text fragment, hosted in fl_right_detail, which the show and hide methods
     * slide in from and out to the right edge.
     */
    private DecorateGoodImageTxtFragment mRightFragment;
    private DecorateGoodBannerPagerAdapter mBannerPagerAdapter;

    private SlideDetailsLayout mSlideDetailLayout;

    private TextView tv_pull_up_show_detail;

    private View slidedetails_behind;

    private ImageView img_mask_view;

    private FrameLayout fl_right_detail;

    ScrollView mFrontScrollView;

    // get data
    ArrayList<GoodParams> goodParamses;
    private ArrayList<GoodsDetailImage> showRoomImages;
    private ArrayList<GoodsDetailImage> detailImages;
    /**
     * Public so other code can set the chosen sub-good before setupGoodSpec runs; it is only read
     * there, for the single-spec label.
     */
    public SubGoods mSelectedGoods;
    GoodsDetail mGoods;
    Merchant mMerchant;
    /**
     * Read by fillGoodsComment and fillGoodsRecommend without a null check, so it must be assigned
     * before either is called.
     */
    GoodsCommentAndRecommend mGoodsCommentAndRecommend;
    private View mSpecDialogContentView;
    private Dialog mSpecBottomSheetDialog;
    private TextView tv_xj_dialog_price;
    private TextView tv_market_dialog_price;

    IScrollListener mIScrollListener;
    DecorateGoodDetailActivity parent;

    /**
     * True from the moment showRightFragmentWithAnimation starts until
     * hideRightFragmentWithAnimation starts; popRightFragment uses it to decide whether to act.
     */
    boolean isRightFragmentShowing = false;

    /**
     * Kept so onDestroy can cancel the merchant request if it is still running.
     */
    private Subscription mMerchantDetailSubscription;
    /**
     * Kept so onDestroy can cancel the zipped comment and recommend request if it is still
     * running.
     */
    private Subscription mCommentAndRecommendSubscrition;
    @Override
    public int getInflateLayout()
    {
        return R.layout.fragment_decorate_goodstab_detail;
    }

    public void setIScrollListener(IScrollListener listener)
    {
        this.mIScrollListener = listener;
    }

    @Override
    protected void setupBizLogic(View rootView)
    {
        super.setupBizLogic(rootView);
        // Assigned first because the setup steps below call hasSpec, hasParms, hasServers and
        // checkOnlyOneSpec on it; this cast fails with ClassCastException if the host is any other
        // activity.
        parent = ((DecorateGoodDetailActivity) getActivity());
        // The order matters for data: setupRootView and setupBanner read showRoomImages and
        // detailImages, setupGoodDesc reads mGoods, and the last two steps start network requests
        // keyed by mGoods.shop_id and goods_series_id.
        setupRootView();
        setupBanner();
        setupGoodDesc();
        setupGoodSpec();
        setupGoodParams();
        setupAfterSalesService();
        setupBrandDesc();
        setupGoodCommentAndRecommend();
    }

    private void setupAfterSalesService()
    {
        // The lookup, visibility choice and click listener happen only while the field is still
        // null, so calling this again does not attach a second listener.
        if (tv_service_assurance == null)
        {
            tv_service_assurance = (TextView) ButterKnife.findById(mRootView, R.id.tv_service_assurance); // 售后保障
            if (parent.hasServers())
            {
                tv_service_assurance.setVisibility(View.VISIBLE);
            }
            else
            {
                tv_service_assurance.setVisibility(View.GONE);
                ButterKnife.findById(mRootView, R.id.view_right_arrow_service_assurance).setVisibility(View.GONE);

                // Reached only when the service row is hidden; if spec and params rows are hidden
                // as well, the spacer and top divider views are hidden too.
                if (!parent.hasSpec() && !parent.hasParms())
                {
                    ButterKnife.findById(mRootView, R.id.view_air_banner).setVisibility(View.GONE);
                    ButterKnife.findById(mRootView, R.id.good_spec_top_divider).setVisibility(View.GONE);

                }

            }
            // The listener object gets a reference to this fragment; the row stays clickable
            // whether it is visible or gone.
            tv_service_assurance.setOnClickListener(new DecorateGoodDetailFragmentClosure6(this));
        }
    }

    private void setupBrandDesc()
    {
        // Each view is looked up once and cached in its field; the merchant request below is
        // started every time this method runs.
        if (img_shop == null)
        {
            img_shop = (SimpleDraweeView) ButterKnife.findById(mRootView, R.id.img_shop); // 店铺icon
        }
        if (tv_shop_name == null)
        {
            tv_shop_name = (TextView) ButterKnife.findById(mRootView, R.id.tv_shop_name); // 店铺名字
        }
        if (tv_public_praise == null)
        {
            tv_public_praise = (TextView) ButterKnife.findById(mRootView, R.id.tv_public_praise); // 用户好评
        }
        if (tv_apply_no == null)
        {
            tv_apply_no = (TextView) ButterKnife.findById(mRootView, R.id.tv_apply_no); // 申请编号
        }
        if (rl_merchant_root == null)
        {
            rl_merchant_root = (RelativeLayout) ButterKnife.findById(mRootView, R.id.rl_merchant_root);
        }
        if (rl_merchant_divider == null)
        {
            rl_merchant_divider = ButterKnife.findById(mRootView, R.id.rl_merchant_divider);
        }
        if (service_star_rb == null)
        {
            service_star_rb = (RatingBar) ButterKnife.findById(mRootView, R.id.service_star_rb);
        }
        // Needs mGoods set, since fetchShopDetail reads mGoods.shop_id directly.
        fetchShopDetail();
    }

    /**
     * Rating bar found in setupBrandDesc; its value is not set in this class.
     */
    RatingBar service_star_rb;

    /**
     * Caches every view the comment and recommendation blocks use, then starts the request whose
     * result fillGoodsComment and fillGoodsRecommend write into these fields.
     */
    private void setupGoodCommentAndRecommend()
    {
        if (tv_comment_name == null)
        {
            tv_comment_name = (TextView) ButterKnife.findById(mRootView, R.id.tv_comment_name);
        }
        if (tv_comment_time == null)
        {
            tv_comment_time = (TextView) ButterKnife.findById(mRootView, R.id.tv_comment_time);
        }
        if (rb_merchant_service == null)
        {
            rb_merchant_service = (RatingBar) ButterKnife.findById(mRootView, R.id.rb_merchant_service);
        }
        if (rb_good_quality == null)
        {
            rb_good_quality = (RatingBar) ButterKnife.findById(mRootView, R.id.rb_good_quality);
        }
        if (tv_comment_content == null)
        {
            tv_comment_content = (TextView) ButterKnife.findById(mRootView, R.id.tv_comment_content);
        }
        if (hs_images == null)
        {
            hs_images = (HorizontalScrollView) ButterKnife.findById(mRootView, R.id.hs_images);
        }
        if (ll_comment_images == null)
        {
            ll_comment_images = (LinearLayout) ButterKnife.findById(mRootView, R.id.ll_comment_images);
        }
        if (ll_merchant_reply == null)
        {
            ll_merchant_reply = (LinearLayout) ButterKnife.findById(mRootView, R.id.ll_merchant_reply);
        }
        if (tv_reply_content == null)
        {
            tv_reply_content = (TextView) ButterKnife.findById(mRootView, R.id.tv_reply_content);
        }
        if (tv_comment_number == null)
        {
            tv_comment_number = (TextView) ButterKnife.findById(mRootView, R.id.tv_comment_number);
        }
        if (rl_last_comment_cell == null)
        {
            rl_last_comment_cell = (RelativeLayout) ButterKnife.findById(mRootView, R.id.rl_last_comment_cell);
        }
        if (ll_goods_recommend == null)
        {
            ll_goods_recommend = (LinearLayout) ButterKnife.findById(mRootView, R.id.ll_goods_recommend);
        }
        if (recommend_grid_layout == null)
        {
            recommend_grid_layout = (SquareGridLayout) ButterKnife.findById(mRootView, R.id.recommend_grid_layout);
        }
        fetchCommentAndRecommendGood();

    }

    private void setupGoodParams()
    {
        if (tv_good_params == null)
        {
            tv_good_params = (TextView) ButterKnife.findById(mRootView, R.id.tv_good_params);
            // When params are absent both the row and its arrow are hidden, yet the click listener
            // is still attached below.
            if (parent.hasParms())
            {
                tv_good_params.setVisibility(View.VISIBLE);
            }
            else
            {
                ButterKnife.findById(mRootView, R.id.right_arrow_4_good_params).setVisibility(View.GONE);
                tv_good_params.setVisibility(View.GONE);
            }
            tv_good_params.setOnClickListener(new DecorateGoodDetailFragmentClosure5(this));
        }
    }

    private void setupGoodSpec()
    {
        if (tv_spec == null)
        {
            tv_spec = (TextView) ButterKnife.findById(mRootView, R.id.tv_spec);
            // The spec row and its arrow are hidden when the activity reports no spec.
            if (!parent.hasSpec())
            {
                tv_spec.setVisibility(View.GONE);
                ButterKnife.findById(mRootView, R.id.rightspecarrow).setVisibility(View.GONE);
            }
            else
            {
                tv_spec.setVisibility(View.VISIBLE);
            }

            // With exactly one spec and a preselected sub-good the row only shows the selection
            // and gets no click listener; otherwise the listener is attached and the text is left
            // as the layout sets it.
            if (parent.checkOnlyOneSpec() && mSelectedGoods != null)
            {
                ArrayList<GoodsSpec> specs = mSelectedGoods.specs;
                if (specs != null)
                {
                    // Each spec value is followed by ", " and the last two characters are cut off;
                    // for values Red and Large the builder holds "已选择: Red, Large, ", which
                    // becomes "已选择: Red, Large".
                    StringBuilder sb = new StringBuilder("已选择: ");
                    for (GoodsSpec spec : specs)
                    {
                        sb.append(spec.spec_value_name + ", ");
                    }
                    String temp = sb.toString();
                    temp = temp.substring(0, temp.length() - 2);
                    setSpecTvString(temp);
                }
            }
            else
            {
                tv_spec.setOnClickListener(new DecorateGoodDetailFragmentClosure4(this));
            }
        }
    }

    /**
     * Safe to call before setup: if tv_spec has not been looked up yet the text is dropped.
     */
    public void setSpecTvString(String txt)
    {
        if (tv_spec != null)
        {
            tv_spec.setText(txt);
        }
    }

    private void setupGoodDesc()
    {
        if (tv_good_name == null)
        {
            tv_good_name = (TextView) ButterKnife.findById(mRootView, R.id.tv_good_name);
        }

        if (tv_price_range == null)
        {
            tv_price_range = (TextView) ButterKnife.findById(mRootView, R.id.tv_price_range);
        }

        if (tv_market_price == null)
        {
            tv_market_price = (TextView) ButterKnife.findById(mRootView, R.id.tv_market_price);
            // Makes the market price draw struck through, so it reads as the old price next to the
            // range above.
            tv_market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        if (tv_good_tips == null)
        {
            tv_good_tips = (TextView) ButterKnife.findById(mRootView, R.id.tv_good_tips);
        }

        // 加载数据
        if (mGoods != null)
        {
            tv_good_name.setText(mGoods.goods_name);
            // Prices are compared as BigDecimal rather than as strings, so "99" and "99.00" count
            // as equal; in that case only the low price is shown, e.g. "¥99.00", while "99" and
            // "199" give "¥99-199".
            BigDecimal lowPrice = new BigDecimal(mGoods.xj_low_price);
            BigDecimal highPrice = new BigDecimal(mGoods.xj_high_price);

            if (lowPrice.compareTo(highPrice) == 0)
            {
                tv_price_range.setText("¥" + mGoods.xj_low_price);
            }
            else
            {
                tv_price_range.setText("¥" + mGoods.xj_low_price + "-" + mGoods.xj_high_price);
            }

            tv_market_price.setText("市场价"+" : " + "¥" + mGoods.market_high_price);

            if (mGoods.options != null && !mGoods.options.isEmpty())
            {
                tv_good_tips.setVisibility(View.VISIBLE);
                StringBuilder tips = new StringBuilder();

                // cnt counts only non-empty options and a separator is added while cnt is below
                // the list size minus one; for options A and B the text becomes "A  ·  B".
                int cnt = 0;
                for (String option : mGoods.options)
                {
                    if (!TextUtils.isEmpty(option))
                    {
                        tips.append(option);
                        if (cnt < mGoods.options.size()-1)
                        {
                            tips.append("  ·  ");
                        }
                        cnt ++;
                    }
                }
                tv_good_tips.setText(tips.toString());
            }
            else
            {
                tv_good_tips.setVisibility(View.GONE);
            }
            // The activity tags are built only on the first call, so repeated setup does not stack
            // duplicate views into the container.
            if (rl_shop_activity_rootview == null)
            {
                rl_shop_activity_rootview = (RelativeLayout) ButterKnife.findById(mRootView, R.id.rl_shop_activity_rootview);

                // Tag backgrounds cycle through three drawables by index, so the fourth activity
                // reuses the first background.
                int[] bgs = new int[]{R.drawable.bg_jian, R.drawable.bg_gou, R.drawable.bg_ling};
                // View ids come from a resource array so each tag has a known id that the next tag
                // and its description can be positioned against.
                final int[] ids = getResources().getIntArray(R.array.rl_activities_ids);
                // Tag height is 25dp converted to pixels; each tag is twice that wide.
                int height = HmUtil.dipToPx(mThis, 25);

                if (mGoods.shop_activity != null && !mGoods.shop_activity.isEmpty()) //商品活动
                {
                    int count = 0;
                    for (GoodsActivity item : mGoods.shop_activity)
                    {
                        //标题
                        TextView tvActivityName = new TextView(mThis);
                        tvActivityName.setBackgroundResource(bgs[count % 3]);
                        // Only the first two characters of the name are shown, e.g. "Sale" becomes
                        // "Sa"; shorter or null names pass through and unNullStr handles null.
                        tvActivityName.setText(StringUtil.unNullStr(item.name != null && item.name.length() > 2 ? item.name.substring(0, 2) : item.name));
                        tvActivityName.setTextColor(getResources().getColor(R.color.white));
                        tvActivityName.setId(ids[count]);
                        tvActivityName.setTextSize(14);
                        tvActivityName.setGravity(Gravity.CENTER_VERTICAL);
                        tvActivityName.setPadding(20, 0, 0, 0);

                        RelativeLayout.LayoutParams lpActivityName = new RelativeLayout.LayoutParams(height * 2, height);
                        if (count > 0)
                        {
                            // Every tag after the first sits below the previous tag, so the
                            // activities stack as rows inside the RelativeLayout.
                            lpActivityName.addRule(RelativeLayout.BELOW, ids[count - 1]);
                        }
                        lpActivityName.topMargin = 10;
                        lpActivityName.bottomMargin = 10;
                        rl_shop_activity_rootview.addView(tvActivityName, lpActivityName);

                        //表述

                        TextView tvActivityDesc = new TextView(mThis);
                        tvActivityDesc.setSingleLine();
                        tvActivityDesc.setText("" + StringUtil.unNullStr(item.description));
                        tvActivityDesc.setTextColor(getResources().getColor(R.color.black));
                        tvActivityDesc.setTextSize(16);
                        tvActivityDesc.setGravity(Gravity.CENTER_VERTICAL);

                        RelativeLayout.LayoutParams lpActivityDesc = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, height);
                        // The description is placed right of its own tag and aligned to its top,
                        // so each row is tag plus one-line text.
                        lpActivityDesc.addRule(RelativeLayout.RIGHT_OF, ids[count]);
                        lpActivityDesc.addRule(RelativeLayout.ALIGN_TOP, ids[count]);
                        rl_shop_activity_rootview.addView(tvActivityDesc, lpActivityDesc);

                        count++;
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy()
    {
       // Cancels any request still in flight so its result is not delivered to this fragment's
       // views after destruction.
       if(mCommentAndRecommendSubscrition!=null&&!mCommentAndRecommendSubscrition.isUnsubscribed())
       {
           mCommentAndRecommendSubscrition.unsubscribe();
       }

        if(mMerchantDetailSubscription!=null&&!mMerchantDetailSubscription.isUnsubscribed())
        {
            mMerchantDetailSubscription.unsubscribe();
        }

        super.onDestroy();
    }

    private void setupRootView()
    {
        // The slide listener object holds this fragment and handles the front-to-behind panel
        // switch.
        mSlideDetailLayout = (SlideDetailsLayout) ButterKnife.findById(mRootView, R.id.good_slidedetails_layout);
        mSlideDetailLayout.setOnSlideDetailsListener(new DecorateGoodDetailFragmentClosure(this));

        mBehindFagment = new DecorateGoodImageTxtFragment();
        // The showroom list must already be set through setShowRoomImages, since it is handed to
        // both image fragments here.
        mBehindFagment.setShowRoomImages(showRoomImages);

        slidedetails_behind = ButterKnife.findById(mRootView, R.id.slidedetails_behind);
        tv_pull_up_show_detail = (TextView) ButterKnife.findById(mRootView, R.id.tv_pull_up_show_detail);
        img_mask_view = (ImageView) ButterKnife.findById(mRootView, R.id.img_mask_view);
        fl_right_detail = (FrameLayout) ButterKnife.findById(mRootView, R.id.fl_right_detail);

        mRightFragment = new DecorateGoodImageTxtFragment();
        mRightFragment.setShowRoomImages(showRoomImages);
        // With showroom images both panels get their fragment through the child fragment manager,
        // in two separate transactions.
        if (showRoomImages != null && !showRoomImages.isEmpty())
        {

            FragmentManager fm = this.getChildFragmentManager();

            slidedetails_behind.setVisibility(View.VISIBLE);
            fm.beginTransaction().replace(R.id.slidedetails_behind, mBehindFagment).commit();
            fm.beginTransaction().replace(R.id.fl_right_detail, mRightFragment).commit();
        }
        else
        {
            // Without showroom images the pull-up hint keeps its space but is invisible, the
            // behind panel is removed from layout and sliding is disabled.
            tv_pull_up_show_detail.setVisibility(View.INVISIBLE);
            slidedetails_behind.setVisibility(View.GONE);
            mSlideDetailLayout.setEnabled(false);
        }
    }

    public void setupBanner()
    {// banner
        mBannerRootView = ButterKnife.findById(mRootView, R.id.figure_image_viewpager_container);
        mAutoScrollViewPager = (ViewPager) ButterKnife.findById(mRootView, R.id.vp_good);
        // The offscreen limit is the image count plus one, e.g. 4 images gives 5, so every banner
        // page stays created while swiping.
        mAutoScrollViewPager.setOffscreenPageLimit((detailImages != null ? detailImages.size() : 0) + 1);
        mCirclePageIndicator = (CirclePageIndicator) ButterKnife.findById(mRootView, R.id.indicator);
        mCirclePageIndicator.setbRed(true);

        // The adapter shares the detailImages list, so refreshBanner can show changes to that list
        // by notifying the adapter.
        mBannerPagerAdapter = new DecorateGoodBannerPagerAdapter(mThis, detailImages, mAutoScrollViewPager);
        mAutoScrollViewPager.setAdapter(mBannerPagerAdapter);
        // The indicator gets the image count, or 0 when there is no list.
        if(detailImages!=null)
            mCirclePageIndicator.attachTo(mThis, mAutoScrollViewPager, detailImages!=null?detailImages.size():0);
        else
            mCirclePageIndicator.attachTo(mThis, mAutoScrollViewPager,0);
        mCirclePageIndicator.setNeedResetWhenReachTail(true); // 滑动到最后一个时，跳到第一个
        // The reset listener receives this fragment and is registered right after enabling
        // jump-to-first at the tail.
        mCirclePageIndicator.setOnResetListener(new DecorateGoodDetailFragmentClosure2(this));

        mFrontScrollView = (ScrollView) ButterKnife.findById(mRootView, R.id.mFrontScrollView);
        // Scroll changes of the front ScrollView go to a listener object holding this fragment.
        mFrontScrollView.getViewTreeObserver().addOnScrollChangedListener(new DecorateGoodDetailFragmentClosure3(this));

        // With no detail images the whole banner container is hidden, though the adapter and
        // indicator are still created above.
        if (detailImages == null || detailImages.isEmpty())
        {
            mBannerRootView.setVisibility(View.GONE);
        }
    }

    public void setShowRoomImages(ArrayList<GoodsDetailImage> showRoomImages)
    {
        this.showRoomImages = showRoomImages;
    }

    /**
     * Does nothing before setupBanner has created the adapter.
     */
    public void refreshBanner()
    {
        if (mBannerPagerAdapter != null)
        {
            mBannerPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns true only when the right panel was showing and its hide animation was started;
     * otherwise it returns false and leaves the panel alone.
     */
    public boolean popRightFragment()
    {
        // 关闭右侧页
        if (isRightFragmentShowing)
        {
            hideRightFragmentWithAnimation();
            return true;
        }

        return false;
    }

    public void hideRightFragmentWithAnimation()
    {
        // The flag is cleared before the animation starts, so a second call right away returns
        // false from popRightFragment.
        isRightFragmentShowing = false;
        fl_right_detail.setVisibility(View.VISIBLE);
        // Slides the panel from its resting place to one screen width to the right over 350 ms;
        // the view stays VISIBLE and ends off screen.
        ObjectAnimator moveToRight = ObjectAnimator.ofFloat(
                fl_right_detail, "translationX", 0,
                HmUtil.getScreenWidth(mThis))
                .setDuration(350);
        moveToRight.setInterpolator(new AccelerateDecelerateInterpolator());
        moveToRight.start();
        ((DecorateGoodDetailActivity) getActivity()).hidePageTitle();
    }

    public void showRightFragmentWithAnimation()
    {
        isRightFragmentShowing = true;
        fl_right_detail.setVisibility(View.VISIBLE);
        // The reverse slide, from one screen width to the right back to 0, after which the page
        // title is set to "图文详情".
        ObjectAnimator moveToRight = ObjectAnimator.ofFloat(
                fl_right_detail, "translationX",
                HmUtil.getScreenWidth(mThis), 0)
                .setDuration(350);
        moveToRight.setInterpolator(new AccelerateDecelerateInterpolator());
        moveToRight.start();
        ((DecorateGoodDetailActivity) getActivity()).showPageTitle("图文详情");
    }

    @Override
    public void closeDetails(boolean bottom)
    {
    }

    @Override
    public void openDetails(boolean bottom)
    {
    }

    /**
     * Must be called before the view is set up: setupGoodDesc reads it and both fetch methods
     * dereference it.
     */
    public void setGoods(GoodsDetail goods)
    {
        this.mGoods = goods;
    }

    public void setGoodParamses(ArrayList<GoodParams> goodParamses)
    {
        this.goodParamses = goodParamses;
    }

    public void setDetailImages(ArrayList<GoodsDetailImage> detailImages)
    {
        this.detailImages = detailImages;
    }


    /**************************
     * fetch data region begin
     ****************************/
    private void fetchShopDetail()
    {
        // async fetch detail
        mMerchantDetailSubscription = DecorateGoodApiService.Factory.create(new DefaultRequestInterceptor(mThis)).getMerchantDetail(mGoods.shop_id,
                UserManager.getUserIdStr(mThis))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DecorateGoodDetailFragmentClosure7(this));
    }

    /**
     * zip emits once, after both the comment and recommendation requests have each emitted; the
     * combining object merges the two and the subscriber gets the merged result on the main
     * thread.
     */
    private void fetchCommentAndRecommendGood()
    {
        // 主要是为了获取推荐列表，评论也要拿第一个
        mCommentAndRecommendSubscrition = rx.Observable.zip(
                DecorateGoodApiService.Factory.create(new DefaultRequestInterceptor(mThis)).getDecorateGoodsComments(CityManager.getSelectedCityId(mThis) + "",
                        mGoods.goods_series_id,
                        mGoods.shop_id, 0, 1, 10),
                DecorateGoodApiService.Factory.create(new DefaultRequestInterceptor(mThis)).getGoodsRecommend(CityManager.getSelectedCityId(mThis) + "",
                        UserManager.getUserIdStr(mThis),
                        mGoods.goods_series_id),
                new DecorateGoodDetailFragmentClosure9(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DecorateGoodDetailFragmentClosure8(this));
    }

    /**
     * 填充商品最新的一条评论
     */
    final void fillGoodsComment()
    {
        // The whole comment block, its count link and both divider views are hidden when the
        // comment result is missing, failed or has no entries.
        if (mGoodsCommentAndRecommend.goodsCommentWrap == null || !mGoodsCommentAndRecommend.goodsCommentWrap.isRequestSuccess() || mGoodsCommentAndRecommend.goodsCommentWrap.isEmpty())
        {
            rl_last_comment_cell.setVisibility(View.GONE);
            tv_comment_number.setVisibility(View.GONE);
            ButterKnife.findById(mRootView, R.id.comment_divide_bg).setVisibility(View.GONE);
            ButterKnife.findById(mRootView, R.id.comment_divide_bg2).setVisibility(View.GONE);
            return;
        }

        // Only the first comment in the result list is shown.
        GoodsComment comment = mGoodsCommentAndRecommend.goodsCommentWrap.resultList.get(0);

        tv_comment_name.setText(comment.user_name);
        tv_comment_time.setText(HmUtil.getTime(comment.create_time));

        // Both ratings are set only when the comment carries order ratings; otherwise the rating
        // bars keep their previous value.
        if (comment.orderComment != null)
        {
            rb_merchant_service.setRating(comment.orderComment.service);
            rb_good_quality.setRating(comment.orderComment.construction_quality);
        }

        tv_comment_content.setText(comment.content);

        if (comment.commentImages != null)
        {
            // Old thumbnails are removed first so filling again does not append duplicates.
            ll_comment_images.removeAllViews();
            // Each thumbnail is 80dp square with a 15dp right margin; the single params object is
            // reused for every image.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(HmUtil.dipToPx(mThis, 80), HmUtil.dipToPx(mThis, 80));
            lp.rightMargin = HmUtil.dipToPx(mThis, 15);
            int i = 0;
            for (final CommentImage commentImage : comment.commentImages)
            {
                ScaleSimpleDraweeView img = new ScaleSimpleDraweeView(mThis);
                img.setBackgroundResource(R.drawable.bg_image_round);
                ll_comment_images.addView(img, lp);

                ImageLoadUtil.loadWithFresco(commentImage.getImage(), img);
                // The click listener gets the comment and this image's position i, counting from
                // 0.
                img.setOnClickListener(new DecorateGoodDetailFragmentClosure10(this, comment, i));
                i++;
            }
        }

        // The merchant reply block is shown only for a non-empty reply.
        if (!TextUtils.isEmpty(comment.reply_content))
        {
            tv_reply_content.setText(comment.reply_content);
            ll_merchant_reply.setVisibility(View.VISIBLE);
        }
        else
        {
            ll_merchant_reply.setVisibility(View.GONE);
        }

        // The total from the result's info map drives the link text, e.g. 12 gives "查看所有评论 (共 12
        // 条)"; with 0 or fewer the cell and link are hidden again.
        int total = mGoodsCommentAndRecommend.goodsCommentWrap.infoMap.totalRecords;
        if (total >= 1)
        {
            tv_comment_number.setText("查看所有评论" + " (" + "共 " + total + " 条)");
            tv_comment_number.setVisibility(View.VISIBLE);
            rl_last_comment_cell.setVisibility(View.VISIBLE);

            tv_comment_number.setOnClickListener(new DecorateGoodDetailFragmentClosure11(this));
        }
        else if (total <= 0)
        {
            tv_comment_number.setVisibility(View.GONE);
            rl_last_comment_cell.setVisibility(View.GONE);
            return;
        }
    }

    /**
     * 填充商品推荐
     */
    final void fillGoodsRecommend()
    {
        // A missing or failed recommend result returns early and leaves the recommend block as it
        // was.
        if (mGoodsCommentAndRecommend.goodsRecommendWrap == null || !mGoodsCommentAndRecommend.goodsRecommendWrap.isRequestSuccess())
        {
            return;
        }

        // A non-empty list is handed to the grid and the block shown; an empty list hides the
        // block.
        if (mGoodsCommentAndRecommend.goodsRecommendWrap.resultList.size() > 0)
        {
            recommend_grid_layout.setGoods(mGoodsCommentAndRecommend.goodsRecommendWrap.resultList);
            ll_goods_recommend.setVisibility(View.VISIBLE);
        }
        else
        {
            ll_goods_recommend.setVisibility(View.GONE);
        }
    }

    /**************************
     * fetch data region end
     ****************************/

}
