/*
 * Runs a goods-detail screen: image banner, name and price block, shop activity badges, a
 * bottom-sheet dialog for picking one value per spec group, param and service entries, merchant
 * info, the latest comment and a recommendation grid. setupDetail builds each section in a fixed
 * order from data already handed in through setGoods, setDetailImages and setShowRoomImages plus
 * mGoodsDetail. Merchant, comment and recommendation data are then fetched with Rx on the io
 * scheduler and delivered on the main thread. In the dialog, fillSpecs groups values by spec_id
 * into specHashMap with one SpecFlag per group in the same order. Each pick runs
 * SpecFlag.setCheckedView, then updateSpecPrice, which looks for the sub-goods matching the full
 * selection.
 */
package com.telravo.joe.misshome.activity.good;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.telravo.joe.core.view.fragment.base.good.ISlideCallback;
import com.telravo.joe.core.widget.AutoLineBreakLinearLayout;
import com.telravo.joe.core.widget.CirclePageIndicator;
import com.telravo.joe.core.widget.image.ScaleSimpleDraweeView;
import com.telravo.joe.core.widget.slidedetail.SlideDetailsLayout;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.activity.login.LoginActivity;
import com.telravo.joe.misshome.adapter.good.DecorateGoodBannerPagerAdapter;
import com.telravo.joe.misshome.fragment.good.DecorateGoodImageTxtFragment;
import com.telravo.joe.misshome.listener.IScrollListener;
import com.telravo.joe.misshome.navigator.DecorateApplyNavigator;
import com.telravo.joe.misshome.widget.CheckLoginLikeButton;
import com.telravo.joe.misshome.widget.SquareGridLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscription;

public class DecorateGoodDetailActivityEx extends AppBaseActivity implements ISlideCallback, IScrollListener {
    /**
     * Set by findSelectedGoods when a full selection matches a sub-goods, cleared by
     * updateSpecPrice while a group is unpicked, and set to the first sub-goods by checkGoodApply
     * when there are no spec groups.
     */
    public SubGoods mSelectedGoods; // 通过代码找到的选中商品
    /**
     * Stored by setcollectStatus together with the like state.
     */
    int source_id;
    ArrayList<GoodParams> goodParamses;
    private ArrayList<GoodsDetailImage> detailImages;
    SimpleDraweeView img_shop;
    TextView tv_shop_name;
    TextView tv_public_praise;
    TextView tv_apply_no;
    /**
     * Supplied through setGoods; feeds the name and price block and gives the shop_id and
     * goods_series_id used by the merchant and comment requests.
     */
    GoodsDetail mGoods;
    Merchant mMerchant;
    CheckLoginLikeButton mCheckLoginLikeButton;
    RatingBar service_star_rb;
    RelativeLayout rl_merchant_root;
    private ArrayList<GoodsDetailImage> showRoomImages;
    private Subscription mMerchantDetailSubscription;
    private Subscription mCommentAndRecommendSubscrition;
    private DecorateGoodBannerPagerAdapter mBannerPagerAdapter;
    private TextView tv_spec;
    private TextView tv_good_params;
    private TextView tv_good_name, tv_price_range, tv_market_price, tv_good_tips;
    private TextView tv_comment_number, tv_service_assurance, tv_pull_up_show_detail;
    private RatingBar rb_merchant_service;
    private RatingBar rb_good_quality;
    private View mSpecDialogContentView;
    private TextView tv_xj_dialog_price;
    private TextView tv_market_dialog_price;
    private Dialog mSpecBottomSheetDialog;
    /**
     * Read from the int extra "pojo_intent_flag" in parseIntent; it is 0 when that key is absent,
     * and getLoadTask uses it for the detail request.
     */
    private int mGoodsSeriesId;
    private ImageView img_mask_view;
    private LinearLayout ll_specs_rootview;
    private TextView tv_comment_name;
    private TextView tv_comment_time;
    private TextView tv_comment_content;
    private TextView tv_reply_content;
    private LinearLayout ll_goods_recommend;
    private ImageView mGotoPrePageImageView;
    private ImageView mGotoNextPageImageView;
    private ViewPager mAutoScrollViewPager;
    private SlideDetailsLayout mSlideDetailLayout;
    ScrollView mFrontScrollView;
    private HorizontalScrollView hs_images;
    private LinearLayout ll_comment_images;
    private RelativeLayout rl_last_comment_cell;
    private View slidedetails_behind;
    private DecorateGoodImageTxtFragment mBehindFagment;
    private DecorateGoodImageTxtFragment mRightFragment;
    private LinearLayout ll_merchant_reply;
    private SquareGridLayout recommend_grid_layout;
    private CirclePageIndicator mCirclePageIndicator;
    private FrameLayout fl_right_detail;
    /**
     * Set by showRightFragmentWithAnimation and hideRightFragmentWithAnimation and read by
     * popRightFragment.
     */
    boolean isRightFragmentShowing = false;
    boolean bTitleShowing = false;
    private View view_mask_bg, view_right_mask_bg;
    private View mPageTitleRootView, mBannerRootView, rl_merchant_divider, mPageTitleDivider;
    private RelativeLayout rl_shop_activity_rootview;
    IScrollListener mIScrollListener;
    /**
     * Assigned this in initView, so every parent.hasX() call runs on this same instance; setup
     * methods that use it fail if initView has not run first.
     */
    DecorateGoodDetailActivityEx parent;
    /**
     * Maps each spec_id to its distinct values in first-seen order. Being a LinkedHashMap keeps
     * key order stable, so the n-th key lines up with the n-th entry of mSpecFlagList and with the
     * keyIndex handed to each option listener.
     */
    LinkedHashMap<Integer, ArrayList<GoodsSpec>> specHashMap = new LinkedHashMap<>();
    /**
     * One SpecFlag per specHashMap key, added by fillSpecs in key order; checkSpecValid and
     * isSpecFull rely on that one-to-one order.
     */
    ArrayList<DecorateGoodDetailActivityEx.SpecFlag> mSpecFlagList = new ArrayList<>();
    /**
     * Option views that are selected now, across all groups; SpecFlag.setCheckedView keeps at most
     * one view per group in it.
     */
    ArrayList<TextView> mSelecteTextViews = new ArrayList<>();
    ArrayList<GoodsDetailImage> mShowRoomImageList;
    /**
     * Every option TextView that fillSpecs creates, selected or not.
     */
    private ArrayList<TextView> mAllSelectedTextViews = new ArrayList<>();
    ArrayList<GoodsDetailImage> mDetailImageList;

    /**
     * Only refreshes once setupBanner has created the adapter; before that it does nothing.
     */
    public void refreshBanner() {
        if (mBannerPagerAdapter != null) {
            mBannerPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Scroll progress reported through IScrollListener is ignored here.
     */
    @Override
    public void onScroll(float percentage, float offset) {

    }

    /**
     * Returns true when at least one sub-goods carries every value already picked plus checkSpec,
     * so the pick would still lead to a real product. Example: with red picked and size L checked,
     * sub-goods [red, M] fails and [red, L] passes, so the result is true. Returning !result on a
     * match gives true, because result is still false there.
     */
    private boolean checkSpecValid(GoodsSpec checkSpec) {
        // 检查已选规格加上当前规格后，是否有商品同时包含它们
        boolean result = false;
        Set<Integer> keys = specHashMap.keySet();
        List<GoodsSpec> specList = new ArrayList<>(); // 包含当前被检查的spec的的所有被选中的goodspec

        // Walks mSpecFlagList by index up to the key count, which assumes fillSpecs built exactly
        // one flag per key in key order.
        for (int i = 0; i < keys.size(); i++) {
            DecorateGoodDetailActivityEx.SpecFlag flag = mSpecFlagList.get(i);//拿到每一个分类,判断下面的每一个规格是否有选中
            if (flag.hasChecked && flag.specs != null) {
                specList.add(flag.getGoodsSpec());
            }
        }
        // checkSpec is appended even if its own group already has a pick, so both values of that
        // group must then occur in one sub-goods.
        specList.add(checkSpec);// 添加测试这一项
        // With no sub-goods list the method falls through and returns false.
        if (mGoodsDetail.goods != null) {
            for (SubGoods goods : mGoodsDetail.goods) {
                ArrayList<GoodsSpec> specs = goods.specs;
                boolean isSpecListInSpecs = true;// specList中所有商品都拿出去穿上specs判断是否全部包含
                for (GoodsSpec spec : specList) {
                    // contains relies on GoodsSpec equality; the order of values inside a
                    // sub-goods does not matter here, unlike the equals comparison in
                    // findSelectedGoods.
                    if (!specs.contains(spec)) {
                        isSpecListInSpecs = false;
                        break;
                    }
                }
                if (isSpecListInSpecs) {//判断出来有一项满足
                    return !result;

                }
            }
        }
        return result;  //没有找到相对应的规格,
    }

    /**
     * Zips the comment request and the recommendation request, so the combiner and subscriber run
     * once, after both have answered. Both requests are keyed by the selected city and
     * mGoods.goods_series_id; the comment request also takes mGoods.shop_id and the recommendation
     * request the user id. mGoods must be set before this runs. The subscription is kept so
     * onDestroy can cancel it.
     */
    private void fetchCommentAndRecommendGood() {

        mCommentAndRecommendSubscrition = rx.Observable.zip(DecorateGoodApiService.Factory.create(new DefaultRequestInterceptor(mThis)).getDecorateGoodsComments(CityManager.getSelectedCityId(mThis) + "", mGoods.goods_series_id, mGoods.shop_id, 0, 1, 10), DecorateGoodApiService.Factory.create(new DefaultRequestInterceptor(mThis)).getGoodsRecommend(CityManager.getSelectedCityId(mThis) + "", UserManager.getUserIdStr(mThis), mGoods.goods_series_id),
                new DecorateGoodDetailActivityExClosure15(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DecorateGoodDetailActivityExClosure14(this));
    }

    /**
     * Read by fillGoodsComment and fillGoodsRecommend, which dereference it directly, so it must
     * be assigned before either runs.
     */
    GoodsCommentAndRecommend mGoodsCommentAndRecommend;

    /**
     * Loads the merchant for mGoods.shop_id and the current user. Results arrive on the main
     * thread, and the subscription is kept for onDestroy.
     */
    private void fetchShopDetail() {
        mMerchantDetailSubscription = DecorateGoodApiService.Factory.create(new DefaultRequestInterceptor(mThis)).getMerchantDetail(mGoods.shop_id, UserManager.getUserIdStr(mThis))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DecorateGoodDetailActivityExClosure13(this));
    }

    /**
     * Source of sub-goods, params, services and the shop and brand ids. fillSpecs null-checks it,
     * but hasParms, hasServers, checkSpecValid, checkGoodApply and updateSpecPrice dereference it
     * directly.
     */
    GoodsDetail mGoodsDetail;


    /**
     * Shows only the first comment of the result and only when that wrapper exists, reports
     * success and is not empty. In every other case it hides the comment cell, the count link and
     * the two divider lines around the section.
     */
    final void fillGoodsComment() {
        if (mGoodsCommentAndRecommend.goodsCommentWrap != null && mGoodsCommentAndRecommend.goodsCommentWrap.isRequestSuccess() && !mGoodsCommentAndRecommend.goodsCommentWrap.isEmpty()) {
            GoodsComment goodsComment = mGoodsCommentAndRecommend.goodsCommentWrap.resultList.get(0);

            goodsComment.fillTestData();


            tv_comment_name.setText(goodsComment.user_name);
            tv_comment_time.setText(HmUtil.getTime(goodsComment.create_time));
            if (goodsComment.orderComment != null) {
                rb_merchant_service.setRating(goodsComment.orderComment.service);
                rb_good_quality.setRating(goodsComment.orderComment.construction_quality);
            }
            tv_comment_content.setText(goodsComment.content);
            if (goodsComment.commentImages != null) {
                // Clears old thumbnails first so a repeated fill does not stack duplicates.
                ll_comment_images.removeAllViews();
                // Each thumbnail is an 80dp square with a 15dp gap to its right.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(HmUtil.dipToPx(mThis, 80), HmUtil.dipToPx(mThis, 80));
                lp.rightMargin = HmUtil.dipToPx(mThis, 15);
                for (final CommentImage commentImage : goodsComment.commentImages) {
                    ScaleSimpleDraweeView simpleDraweeView = new ScaleSimpleDraweeView(mThis);
                    simpleDraweeView.setBackgroundResource(R.drawable.def_image_loading);
                    ll_comment_images.addView(simpleDraweeView, lp);
                    ImageLoadUtil.loadWithFresco(commentImage.getImage(), simpleDraweeView);
                    // Each thumbnail's click listener is built from the whole comment and the
                    // fixed index 0.
                    simpleDraweeView.setOnClickListener(new DecorateGoodDetailActivityExClosure16(this, goodsComment, 0));
                }
            }

            // The merchant reply block is shown only when reply_content is non-empty.
            if (!TextUtils.isEmpty(goodsComment.reply_content)) {
                tv_reply_content.setText(goodsComment.reply_content);
                ll_merchant_reply.setVisibility(View.VISIBLE);
            } else {
                ll_merchant_reply.setVisibility(View.GONE);
            }
            int totalCount = mGoodsCommentAndRecommend.goodsCommentWrap.infoMap.totalRecords;
            // Uses the server total, not the list size. Example: totalRecords 5 gives "查看所有评论 (共 5
            // 条)" with the link and cell shown. A total of 1 or less hides both the link and
            // rl_last_comment_cell.
            if (totalCount > 1) {
                tv_comment_number.setText("查看所有评论 (共 " + totalCount + " 条)");
                tv_comment_number.setVisibility(View.VISIBLE);
                rl_last_comment_cell.setVisibility(View.VISIBLE);
                tv_comment_number.setOnClickListener(new DecorateGoodDetailActivityExClosure17(this));
            } else {
                tv_comment_number.setVisibility(View.GONE);
                rl_last_comment_cell.setVisibility(View.GONE);
            }

        } else {
            rl_last_comment_cell.setVisibility(View.GONE);
            tv_comment_number.setVisibility(View.GONE);
            ButterKnife.findById(this, R.id.v_good_desc_comment_line).setVisibility(View.GONE);
            ButterKnife.findById(this, R.id.v_good_desc_recommend_line).setVisibility(View.GONE);
        }
    }

    /**
     * When the recommendation wrapper is null or not successful, the section keeps whatever
     * visibility it had; only a successful answer shows or hides it.
     */
    final void fillGoodsRecommend() {
        if (mGoodsCommentAndRecommend.goodsRecommendWrap != null && mGoodsCommentAndRecommend.goodsRecommendWrap.isRequestSuccess()) {
            if (mGoodsCommentAndRecommend.goodsRecommendWrap.resultList.size() > 0) {
                recommend_grid_layout.setGoods(mGoodsCommentAndRecommend.goodsRecommendWrap.resultList);
                ll_goods_recommend.setVisibility(View.VISIBLE);
            } else {
                ll_goods_recommend.setVisibility(View.GONE);
            }
        }
    }


    /**
     * True only when every spec group has a pick. An empty mSpecFlagList also gives true, since no
     * flag is unchecked.
     */
    private boolean isSpecFull() {
        boolean hasFull = true;
        for (SpecFlag specFlag : mSpecFlagList) {
            if (!specFlag.hasChecked) {
                hasFull = false;
                break;
            }
        }
        return hasFull;
    }

    /**
     * Builds the picked values in group order and compares them with each sub-goods list using
     * List.equals, so length and order must match exactly. Example: picks [red, L] match specs
     * [red, L] but not [L, red]. A full selection with no match sets mSelectedGoods to null. An
     * incomplete selection or a null goods list leaves it unchanged.
     */
    private void findSelectedGoods() {
        if (isSpecFull()) {
            if (mGoodsDetail.goods != null) {
                ArrayList<GoodsSpec> specList = new ArrayList<>();
                for (SpecFlag flag : mSpecFlagList) {
                    specList.add(flag.getGoodsSpec());
                }
                boolean isExist = false;
                for (SubGoods goods : mGoodsDetail.goods) {
                    ArrayList<GoodsSpec> specs = goods.specs;
                    if (specs != null && !specs.isEmpty() && specs.equals(specList)) {
                        mSelectedGoods = goods;
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    mSelectedGoods = null;
                }
            }
        }
    }

    /**
     * Two passes: first group every sub-goods' values by spec_id, then inflate one titled row of
     * option buttons per group into the dialog. It appends to specHashMap and mSpecFlagList
     * without clearing them, and is only called from setupGoodSpec's one-time block. The goods
     * list must be non-null here, since only mGoodsDetail itself is checked.
     */
    private void fillSpecs() {
        LayoutInflater inflater = LayoutInflater.from(mThis);
        if (mGoodsDetail != null) {
            for (SubGoods subGoods : mGoodsDetail.goods) {
                ArrayList<GoodsSpec> specs = subGoods.specs;
                if (specs != null && !specs.isEmpty()) {
                    for (GoodsSpec goodsSpec : specs) {
                        // A value already in its group, by GoodsSpec equality, is skipped, so an
                        // option shared by several sub-goods gets one button.
                        if (specHashMap.keySet().contains(goodsSpec.spec_id)) {
                            if (!specHashMap.get(goodsSpec.spec_id).contains(goodsSpec)) {
                                specHashMap.get(goodsSpec.spec_id).add(goodsSpec);
                            }
                        } else {
                            ArrayList<GoodsSpec> specList = new ArrayList<>();
                            specList.add(goodsSpec);
                            specHashMap.put(goodsSpec.spec_id, specList);
                        }
                    }
                }
            }

            Set<Integer> keys = specHashMap.keySet();
            LinearLayout.LayoutParams ll_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            int keyIndex = 0;
            // keyIndex counts every key, so it equals the matching SpecFlag's position in
            // mSpecFlagList.
            for (Integer key : keys) {
                ArrayList<GoodsSpec> goodsSpecs = specHashMap.get(key);
                SpecFlag  specFlag = new SpecFlag(goodsSpecs);
                mSpecFlagList.add(specFlag);
                if (goodsSpecs != null && !goodsSpecs.isEmpty()) {
                    // Buttons are 30dp high with 20dp side padding, and the right margin is half
                    // the height, i.e. 15dp.
                    int mHeigthPx = HmUtil.dipToPx(mThis, 30);
                    int mPaddingPx = HmUtil.dipToPx(mThis, 20);
                    int marginPx = mHeigthPx / 2;
                    // mTitleRootView is passed only so layout params resolve; the row is attached
                    // to ll_specs_rootview below.
                    View specInfoItemView = inflater.inflate(R.layout.dialog_good_soecs_info_item, mTitleRootView, false);
                    TextView spec_key_tv = (TextView) ButterKnife.findById(specInfoItemView, R.id.tv_dialog_spec_title);
                    AutoLineBreakLinearLayout autoLineBreakLinearLayout = (AutoLineBreakLinearLayout) ButterKnife.findById(specInfoItemView, R.id.ll_spec_value);
                    // The title uses the first value's spec_name, since every value in a group
                    // shares one spec_id.
                    spec_key_tv.setText(StringUtil.appendAll("选择", goodsSpecs.get(0).spec_name, " :"));
                    AutoLineBreakLinearLayout.LayoutParams lp = new AutoLineBreakLinearLayout.LayoutParams(AutoLineBreakLinearLayout.LayoutParams.WRAP_CONTENT, mHeigthPx);
                    lp.bottomMargin = HmUtil.dipToPx(mThis, 5);
                    lp.rightMargin = marginPx;
                    for (final GoodsSpec goodsSpec : goodsSpecs) {
                        TextView textView = new TextView(mThis);
                        mAllSelectedTextViews.add(textView);
                        // This back-reference from spec to view lets SpecFlag map a selected view
                        // back to its spec and clear a whole group.
                        goodsSpec.textView = textView;
                        textView.setTag(goodsSpec);
                        textView.setGravity(Gravity.CENTER);
                        textView.setPadding(mPaddingPx, 0, mPaddingPx, 0);
                        textView.setBackgroundResource(R.drawable.selector_bg_gray_red);
                        textView.setText(goodsSpec.spec_value_name);
                        textView.setTextColor(ContextCompat.getColor(mThis, R.color.gray_text_color));
                        autoLineBreakLinearLayout.addView(textView, lp);
                        // The listener is built with the group index and this button.
                        textView.setOnClickListener(new DecorateGoodDetailActivityExClosure6(this, keyIndex, textView));
                    }
                    ll_specs_rootview.addView(specInfoItemView, ll_lp);
                }
                keyIndex++;
            }
        }
    }

    /**
     * Looks up each view only while its field is still null, then fills the name, price range,
     * struck-through market price, option tips and, only on the first call, the shop activity
     * badges. Nothing is filled while mGoods is null.
     */
    private void setupGoodDesc() {
        if (tv_good_name == null) {
            tv_good_name = (TextView) ButterKnife.findById(this, R.id.tv_good_detail_desc_good_name);
        }
        if (tv_price_range == null) {
            tv_price_range = (TextView) ButterKnife.findById(this, R.id.tv_good_detail_desc_price_range);
        }
        if (tv_market_price == null) {
            tv_market_price = (TextView) ButterKnife.findById(this, R.id.tv_good_detail_desc_marketprice);
            tv_market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        }
        if (tv_good_tips == null) {
            tv_good_tips = (TextView) ButterKnife.findById(this, R.id.tv_good_detail_desc_good_tips);
        }
        if (mGoods != null) {
            tv_good_name.setText(mGoods.goods_name);

            // Compared as BigDecimal, so equal amounts written with different scales, such as 100
            // and 100.00, count as one price. Example: 99 and 199 gives "¥99-199"; 99 and 99 gives
            // "¥99".
            BigDecimal lowPrice = new BigDecimal(mGoods.xj_low_price);
            BigDecimal highPrice = new BigDecimal(mGoods.xj_high_price);
            if (lowPrice.compareTo(highPrice) == 0) {
                tv_price_range.setText("¥" + mGoods.xj_low_price);
            } else {
                tv_price_range.setText("¥" + mGoods.xj_low_price + "-" + mGoods.xj_high_price);
            }

            tv_market_price.setText("市场价 : ¥" + mGoods.market_high_price);
            if (mGoods.options != null && !mGoods.options.isEmpty()) {
                tv_good_tips.setVisibility(View.VISIBLE);
                StringBuilder stringBuilder = new StringBuilder();
                int count = 0;
                // count counts only non-empty options but is compared with the full list size.
                // Example: ["a", "b"] gives "a  ·  b".
                for (String option : mGoods.options) {
                    if (!TextUtils.isEmpty(option)) {
                        stringBuilder.append(option);
                        if (count < mGoods.options.size() - 1) {
                            stringBuilder.append("  ·  ");
                        }
                        count++;
                    }

                }
                tv_good_tips.setText(stringBuilder.toString());
            } else {
                tv_good_tips.setVisibility(View.GONE);
            }

            // The badge block runs only while rl_shop_activity_rootview is unfound, so later calls
            // do not add badges again.
            if (rl_shop_activity_rootview == null) {
                rl_shop_activity_rootview = (RelativeLayout) ButterKnife.findById(this, R.id.rl_good_detail_desc_content_rootview);
                // Backgrounds cycle through three drawables by activityCount % 3: 0, 1, 2 use them
                // in order and the fourth activity reuses the first.
                int[] colorBgIds = new int[]{R.drawable.shape_goodactivity_quan_bg, R.drawable.shape_goodactivity_gou_bg, R.drawable.shape_goodactivity_dazhe_bg};
                // These ids let later badges refer to earlier ones in RelativeLayout rules. They
                // are indexed without a modulo, so the array needs at least one id per activity.
                int[] colorTvIds = getResources().getIntArray(R.array.goodActivityTvBgIds);
                int mHeightPx = HmUtil.dipToPx(mThis, 25);

                if (mGoods.shop_activity != null && !mGoods.shop_activity.isEmpty()) {
                    int activityCount = 0;
                    for (GoodsActivity activity : mGoods.shop_activity) {
                        TextView activity_view = new TextView(mThis);
                        activity_view.setBackgroundResource(colorBgIds[activityCount % 3]);
                        // The badge shows at most the first two characters of the activity name.
                        activity_view.setText(StringUtil.unNullStr(activity.name.length() > 2 ? activity.name.substring(0, 2) : activity.name));
                        activity_view.setTextColor(getResources().getColor(R.color.white));
                        activity_view.setId(colorTvIds[activityCount]);
                        activity_view.setTextSize(14);
                        activity_view.setGravity(Gravity.CENTER_VERTICAL);
                        activity_view.setPadding(20, 0, 0, 0);
                        // Each badge is twice as wide as its 25dp height; the padding and margins
                        // set around it are raw pixels, not dp.
                        RelativeLayout.LayoutParams actity_top_lp = new RelativeLayout.LayoutParams(mHeightPx * 2, mHeightPx);
                        // The first badge sits at the top; each later one is placed below the
                        // previous badge's id.
                        if (activityCount > 0) {
                            actity_top_lp.addRule(RelativeLayout.BELOW, colorTvIds[activityCount - 1]);
                        }
                        actity_top_lp.topMargin = 10;
                        actity_top_lp.bottomMargin = 10;
                        rl_shop_activity_rootview.addView(activity_view, actity_top_lp);

                        TextView activity_detail_view = new TextView(mThis);
                        activity_detail_view.setSingleLine();
                        activity_detail_view.setText("" + StringUtil.unNullStr(activity.description));
                        activity_detail_view.setTextColor(getResources().getColor(R.color.gray_text_color));
                        activity_detail_view.setTextSize(16);
                        activity_detail_view.setGravity(Gravity.CENTER_VERTICAL);
                        RelativeLayout.LayoutParams actity_detail_lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, mHeightPx);
                        // The description sits to the right of its badge and is top-aligned with
                        // it, so each row lines up.
                        actity_detail_lp.addRule(RelativeLayout.RIGHT_OF, colorTvIds[activityCount]);
                        actity_detail_lp.addRule(RelativeLayout.ALIGN_TOP, colorTvIds[activityCount]);
                        rl_shop_activity_rootview.addView(activity_detail_view, actity_detail_lp);
                        activityCount++;
                    }
                }

            }
        }
    }

    /**
     * True only if some param has a non-empty param_name; a null or empty list, or only blank
     * names, gives false.
     */
    public boolean hasParms() {
        if (mGoodsDetail.params != null && mGoodsDetail.params.size() > 0) {
            for (GoodParams goodsParams : mGoodsDetail.params) {
                if (!TextUtils.isEmpty(goodsParams.param_name)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Runs its body once, guarded by tv_good_params; without params it hides both the button and
     * the divider above it.
     */
    private void setupGoodParams() {
        if (tv_good_params == null) {
            tv_good_params = (TextView) ButterKnife.findById(this, R.id.tv_good_detail_desc_param_info);
            if (parent.hasParms()) {
                tv_good_params.setVisibility(View.VISIBLE);
            } else {
                ButterKnife.findById(this, R.id.v_good_detail_desc_param_info_top).setVisibility(View.GONE);
                tv_good_params.setVisibility(View.GONE);
            }
            tv_good_params.setOnClickListener(new DecorateGoodDetailActivityExClosure11(this));
        }
    }

    /**
     * True when the services list is non-null and non-empty.
     */
    public boolean hasServers() {
        return mGoodsDetail.services != null && mGoodsDetail.services.size() > 0;
    }

    /**
     * Runs once. Without services it hides its own top divider too. When spec and params are both
     * absent as well, it also hides the spec top and service bottom dividers. hasSpec is only
     * accurate after fillSpecs, so this must follow setupGoodSpec, as setupDetail orders it.
     */
    private void setupAfterSalesService() {
        if (tv_service_assurance == null) {
            tv_service_assurance = (TextView) ButterKnife.findById(this, R.id.tv_good_detail_desc_service_guarantee);
            if (parent.hasServers()) {
                tv_service_assurance.setVisibility(View.VISIBLE);
            } else {
                tv_service_assurance.setVisibility(View.GONE);
                ButterKnife.findById(this, R.id.v_good_service_top).setVisibility(View.GONE);
                if (!parent.hasSpec() && !parent.hasParms()) {
                    ButterKnife.findById(this, R.id.v_good_detail_desc_spec_top).setVisibility(View.GONE);
                    ButterKnife.findById(this, R.id.v_good_service_bom).setVisibility(View.GONE);
                }
            }
            tv_service_assurance.setOnClickListener(new DecorateGoodDetailActivityExClosure12(this));


        }
    }

    /**
     * specHashMap is created with the field, so this is true once fillSpecs has found at least one
     * value.
     */
    public boolean hasSpec() {
        return specHashMap != null && !specHashMap.isEmpty();
    }

    /**
     * 只有一个规格
     */
    public boolean checkOnlyOneSpec() {
        // Example: {color:[red], size:[L]} gives true, while {color:[red, blue]} gives false; an
        // empty map gives false.
        boolean checkOnly = true;
        Set<Integer> keys = specHashMap.keySet();
        if (!keys.isEmpty()) {
            for (Integer key : keys) {
                if (specHashMap.get(key).size() != 1) {
                    checkOnly = false;
                    break;
                }
            }
        } else {
            checkOnly = false;
        }
        return checkOnly;
    }

    /**
     * Builds the spec dialog once, while its view or dialog is missing. fillSpecs runs here before
     * the dialog is created, so the hasSpec and checkOnlyOneSpec checks below see filled data. The
     * sheet is 400dp high and anchored to the bottom. Its apply button is built with the same
     * listener class as the page's apply button in setupApply.
     */
    private void setupGoodSpec() {
        if (mSpecDialogContentView == null || mSpecBottomSheetDialog == null) {
            mSpecDialogContentView = LayoutInflater.from(mThis).inflate(R.layout.dialog_good_spec_select_layout, mTitleRootView, false);
            ll_specs_rootview = (LinearLayout) ButterKnife.findById(mSpecDialogContentView, R.id.ll_specs_rootview);
            tv_xj_dialog_price = (TextView) ButterKnife.findById(mSpecDialogContentView, R.id.tv_xj_dialog_price);
            tv_market_dialog_price = (TextView) ButterKnife.findById(mSpecDialogContentView, R.id.tv_market_dialog_price);
            fillSpecs();
            mSpecBottomSheetDialog = new Dialog(mThis, R.style.MMTheme_BottomSheet);
            mSpecBottomSheetDialog.setContentView(mSpecDialogContentView);
            mSpecBottomSheetDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, HmUtil.dipToPx(mThis, 400));
            mSpecBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);
            ButterKnife.findById(mSpecDialogContentView, R.id.tv_apply).setOnClickListener(new DecorateGoodDetailActivityExClosure(this));
        }
        // The spec entry is configured once, guarded by tv_spec.
        if (tv_spec == null) {
            tv_spec = (TextView) ButterKnife.findById(this, R.id.tv_good_details_desc_spec_info);
            if (!parent.hasSpec()) {
                tv_spec.setVisibility(View.GONE);
                ButterKnife.findById(this, R.id.rightspecarrow).setVisibility(View.GONE);
            } else {
                tv_spec.setVisibility(View.VISIBLE);
            }
            // When every group has one value and mSelectedGoods is already set, the entry just
            // shows the summary and gets no click listener. Otherwise it gets a listener. Nothing
            // in this method sets mSelectedGoods.
            if (parent.checkOnlyOneSpec() && mSelectedGoods != null) {
                // 只有一个规格选项

                // 显示已选的规格
                ArrayList<GoodsSpec> specs = mSelectedGoods.specs;
                if (specs != null) {
                    StringBuilder sb = new StringBuilder("已选择: ");
                    for (final GoodsSpec goodsSpec : specs) {
                        sb.append(goodsSpec.spec_value_name + ", ");
                    }
                    String s = sb.toString();
                    // Drops the trailing ", ". Example: values red and L give "已选择: red, L". An
                    // empty list would cut ": " and leave "已选择".
                    setSpecTvString(s.substring(0, s.length() - 2));
                }
            } else {
                tv_spec.setOnClickListener(new DecorateGoodDetailActivityExClosure10(this));
            }
        }
    }

    /**
     * Safe to call before tv_spec is found; the text is then dropped.
     */
    public void setSpecTvString(String spec) {
        if (tv_spec != null) {
            tv_spec.setText(spec);
        }
    }

    /**
     * Shows the loading state, then requests the detail for mGoodsSeriesId and the current user,
     * delivering the result on the main thread.
     */
    @Override
    protected Subscription getLoadTask() {
        showLoading();
        return DecorateGoodApiService.Factory.create(new DefaultRequestInterceptor(mThis)).getGoodsDetail(mGoodsSeriesId, UserManager.getUserIdStr(mThis)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DecorateGoodDetailActivityExClosure5(this));
    }

    /**
     * Dismisses only while the dialog is open. This and the two methods below require
     * setupGoodSpec to have created the dialog.
     */
    public void dismissGoodSpecDialog() {
        if (isGoodSpecDialogShowing()) {
            mSpecBottomSheetDialog.dismiss();
        }
    }

    public void showGoodSpecDialog() {
        mSpecBottomSheetDialog.show();
    }

    public boolean isGoodSpecDialogShowing() {
        return mSpecBottomSheetDialog.isShowing();
    }

    /**
     * With spec groups, it applies for mSelectedGoods if a full match exists. Otherwise it opens
     * the dialog, or shows a tip if the dialog is already open. Without spec groups it applies for
     * the first sub-goods, so the goods list must not be empty.
     */
    public void checkGoodApply() {
        if (hasSpec()) {
            // 需要刷选规格
            if (mSelectedGoods != null) {

                DecorateApplyNavigator.onlineApply(mThis, 2, mGoodsDetail.shop_id, mSelectedGoods.goods_id, mGoodsDetail.brand_id, new DecorateGoodDetailActivityExClosure2(this), LoginActivity.class);
            } else {
                // 如果弹窗已经弹出
                if (isGoodSpecDialogShowing()) {
                    // 提示先选规格

                    HmUtil.showTip(mThis, "请选择商品规格");
                } else {
                    // 弹窗选规格
                    showGoodSpecDialog();
                }
            }
        } else {
            mSelectedGoods = mGoodsDetail.goods.get(0);// 没有分类就默认选择第一个是选中的
            DecorateApplyNavigator.onlineApply(mThis, 2, mGoodsDetail.shop_id, mSelectedGoods.goods_id, mGoodsDetail.brand_id, new DecorateGoodDetailActivityExClosure3(this), LoginActivity.class);
        }
    }

    @Override
    public void onDestroy() {
        // Both fetch subscriptions are cancelled before super.onDestroy, so late responses are not
        // delivered to views of a destroyed screen.
        if (mCommentAndRecommendSubscrition != null && !mCommentAndRecommendSubscrition.isUnsubscribed()) {
            mCommentAndRecommendSubscrition.unsubscribe();
        }
        if (mMerchantDetailSubscription != null && !mMerchantDetailSubscription.isUnsubscribed()) {
            mMerchantDetailSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Must be set before setupRootView, which hands this list to both detail fragments and uses it
     * to decide whether the pull-up detail is enabled.
     */
    public void setShowRoomImages(ArrayList<GoodsDetailImage> showRoomImages) {
        this.showRoomImages = showRoomImages;
    }

    @Override
    public void initView() {
        // parent is assigned before any setup method calls parent.hasX(); the page apply button
        // and like button are wired here, before any detail data arrives.
        super.initView();
        parent = this;
        setupApply();
        showCloseImage();
        view_mask_bg = ButterKnife.findById(this, R.id.v_good_details_mask_bg);
        view_right_mask_bg = ButterKnife.findById(this, R.id.view_right_mask_bg);
        mPageTitleRootView = ButterKnife.findById(this, R.id.fl_page_title_rootview);
        mPageTitleDivider = ButterKnife.findById(this, R.id.v_good_detail_page_title_divider);
        mCheckLoginLikeButton = (CheckLoginLikeButton) ButterKnife.findById(this, R.id.clb_like);
        mCheckLoginLikeButton.setOnLikeListener(new DecorateGoodDetailActivityExClosure4(this));


    }

    @Override
    public int getInflateLayout() {
        return R.layout.act_decorate_good_detail;
    }

    @Override
    public void parseIntent(Intent it) {
        super.parseIntent(it);
        // getExtras() must be non-null, or this throws; the key defaults to 0 when missing.
        mGoodsSeriesId = it.getExtras().getInt("pojo_intent_flag");
        com.telravo.joe.a.a.LogUtil.debug("sss", "parseIntent系列: " + mGoodsSeriesId);
    }


    /**
     * Order matters: the banner needs detailImages, the description needs mGoods, and
     * setupGoodSpec fills specHashMap before setupAfterSalesService reads hasSpec. The merchant
     * and comment sections start their network fetches last.
     */
    public void setupDetail() {
        setupRootView();
        setupBanner();
        setupGoodDesc();
        setupGoodSpec();
        setupGoodParams();
        setupAfterSalesService();
        setupBrandDesc();
        setupGoodCommentAndRecommend();
    }

    /**
     * Finds each comment and recommendation view once, then starts the fetch last, because
     * fillGoodsComment and fillGoodsRecommend write into these views when the zipped result
     * arrives.
     */
    private void setupGoodCommentAndRecommend() {
        if (tv_comment_name == null) {
            tv_comment_name = (TextView) ButterKnife.findById(this, R.id.tv_good_details_comments_name);
        }
        if (tv_comment_time == null) {
            tv_comment_time = (TextView) ButterKnife.findById(this, R.id.tv_good_details_comments_time);
        }
        if (rb_merchant_service == null) {
            rb_merchant_service = (RatingBar) ButterKnife.findById(this, R.id.rb_good_details_comments_services);
        }
        if (rb_good_quality == null) {
            rb_good_quality = (RatingBar) ButterKnife.findById(this, R.id.rb_good_details_comments_quality);
        }
        if (tv_comment_content == null) {
            tv_comment_content = (TextView) ButterKnife.findById(this, R.id.tv_good_details_comments_content);
        }
        if (hs_images == null) {
            hs_images = (HorizontalScrollView) ButterKnife.findById(this, R.id.hs_good_details_comments_images);
        }
        if (ll_comment_images == null) {
            ll_comment_images = (LinearLayout) ButterKnife.findById(this, R.id.ll_good_details_comments_content);
        }
        if (ll_merchant_reply == null) {
            ll_merchant_reply = (LinearLayout) ButterKnife.findById(this, R.id.ll_good_details_comments_merchant);
        }
        if (tv_reply_content == null) {
            tv_reply_content = (TextView) ButterKnife.findById(this, R.id.tv_good_details_comments_merchant_reply);
        }
        if (tv_comment_number == null) {
            tv_comment_number = (TextView) ButterKnife.findById(this, R.id.tv_good_details_comments_number);
        }
        if (rl_last_comment_cell == null) {
            rl_last_comment_cell = (RelativeLayout) ButterKnife.findById(this, R.id.rl_good_details_comments);
        }

        if (ll_goods_recommend == null) {
            ll_goods_recommend = (LinearLayout) ButterKnife.findById(this, R.id.ll_good_details_goods_recommend);
        }
        if (recommend_grid_layout == null) {
            recommend_grid_layout = (SquareGridLayout) ButterKnife.findById(this, R.id.rgl_good_details_goods_recommend_grid);
        }

        // 从云端拿到新的数据，覆盖旧数据
        fetchCommentAndRecommendGood();
    }

    /**
     * Finds the merchant views once, then starts the merchant request.
     */
    private void setupBrandDesc() {
        if (img_shop == null) {
            img_shop = (SimpleDraweeView) ButterKnife.findById(this, R.id.sdv_pic);
        }
        if (tv_shop_name == null) {
            tv_shop_name = (TextView) ButterKnife.findById(this, R.id.tv_shop_name);
        }
        if (tv_public_praise == null) {
            tv_public_praise = (TextView) ButterKnife.findById(this, R.id.tv_like_percent);
        }
        if (tv_apply_no == null) {
            tv_apply_no = (TextView) ButterKnife.findById(this, R.id.tv_apply_no);
        }
        if (rl_merchant_root == null) {
            rl_merchant_root = (RelativeLayout) ButterKnife.findById(this, R.id.rl_merchant_root);
        }
        if (rl_merchant_divider == null) {
            rl_merchant_divider = (View) ButterKnife.findById(this, R.id.v_good_desc_shop_bottom_line);
        }
        if (service_star_rb == null) {
            service_star_rb = (RatingBar) ButterKnife.findById(this, R.id.service_star_rb);
        }
        fetchShopDetail();
    }

    private void setupApply() {
        TextView tv_apply = (TextView) ButterKnife.findById(this, R.id.tv_good_detail_in_apply);
        tv_apply.setOnClickListener(new DecorateGoodDetailActivityExClosure(this));
    }

    /**
     * Creates two detail fragments of the same type, one behind the slide layout and one in the
     * right-hand panel, both given the showroom list. They are committed only when that list has
     * items. Otherwise the pull-up hint is made INVISIBLE, which keeps its space, the behind panel
     * is removed and sliding is disabled.
     */
    private void setupRootView() {
        mSlideDetailLayout = (SlideDetailsLayout) ButterKnife.findById(this, R.id.sdl_good_detail_rootview);
        mSlideDetailLayout.setOnSlideDetailsListener(new DecorateGoodDetailActivityExClosure7(this));
        mBehindFagment = new DecorateGoodImageTxtFragment();
        mBehindFagment.setShowRoomImages(showRoomImages);
        slidedetails_behind = ButterKnife.findById(this, R.id.fl_slidedetais_behind);
        tv_pull_up_show_detail = (TextView) ButterKnife.findById(this, R.id.tv_pull_up_show_detail);
        img_mask_view = (ImageView) ButterKnife.findById(this, R.id.img_mask_view);
        fl_right_detail = (FrameLayout) ButterKnife.findById(this, R.id.fl_right_detail);
        mRightFragment = new DecorateGoodImageTxtFragment();
        mRightFragment.setShowRoomImages(showRoomImages);
        if (showRoomImages != null && !showRoomImages.isEmpty()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            slidedetails_behind.setVisibility(View.VISIBLE);
            fragmentManager.beginTransaction().replace(R.id.fl_slidedetais_behind, mBehindFagment).commit();
            fragmentManager.beginTransaction().replace(R.id.fl_right_detail, mRightFragment).commit();
        } else {
            tv_pull_up_show_detail.setVisibility(View.INVISIBLE);
            slidedetails_behind.setVisibility(View.GONE);
            mSlideDetailLayout.setEnabled(false);
        }
    }

    /**
     * detailImages must be non-null, because its size is read before the null checks further down.
     * An offscreen limit of size + 1 keeps every banner page alive. Example: 4 images give a limit
     * of 5.
     */
    public void setupBanner() {
        mBannerRootView = ButterKnife.findById(this, R.id.rv_good_details_banner_layout);
        mAutoScrollViewPager = (ViewPager) ButterKnife.findById(this, R.id.vp_good_detail_banner);
        mAutoScrollViewPager.setOffscreenPageLimit(detailImages.size() + 1);
        mCirclePageIndicator = (CirclePageIndicator) ButterKnife.findById(this, R.id.cpi_good_detail);
        mCirclePageIndicator.setbRed(true);
        mBannerPagerAdapter = new DecorateGoodBannerPagerAdapter(mThis, detailImages, mAutoScrollViewPager);
        mAutoScrollViewPager.setAdapter(mBannerPagerAdapter);
        mCirclePageIndicator.attachTo(mThis, mAutoScrollViewPager, detailImages != null ? detailImages.size() : 0);
        mCirclePageIndicator.setNeedResetWhenReachTail(true);
        mCirclePageIndicator.setOnResetListener(new DecorateGoodDetailActivityExClosure8(this));
        mFrontScrollView = (ScrollView) ButterKnife.findById(this, R.id.sv_good_detail);
        // The listener is added on each call, so this method should run once per screen.
        mFrontScrollView.getViewTreeObserver().addOnScrollChangedListener(new DecorateGoodDetailActivityExClosure9(this));

        // With no images the whole banner block is hidden, though the adapter and indicator are
        // still set up.
        if (detailImages == null || detailImages.isEmpty()) {
            mBannerRootView.setVisibility(View.GONE);
        }
    }

    /**
     * 关闭图文详情
     */
    public void hideRightFragmentWithAnimation() {

        // The panel stays VISIBLE and slides from x 0 to one screen width over 350ms, ending
        // off-screen on the right. The title is then hidden.
        isRightFragmentShowing = false;
        fl_right_detail.setVisibility(View.VISIBLE);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(fl_right_detail, "translationX", 0f, HmUtil.getScreenWidth(mThis)).setDuration(350);
        animator2.setInterpolator(new AccelerateDecelerateInterpolator());
        animator2.start();
        hidePageTitle();

    }

    /**
     * 显示图文详情
     */
    public void showRightFragmentWithAnimation() {
        // Slides the panel in from the right edge to x 0 over 350ms and shows the "图文详情" title.
        isRightFragmentShowing = true;
        fl_right_detail.setVisibility(View.VISIBLE);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(fl_right_detail, "translationX", HmUtil.getScreenWidth(mThis), 0F).setDuration(350);
        animator2.setInterpolator(new AccelerateDecelerateInterpolator());
        animator2.start();
        showPageTitle("图文详情");

    }

    /**
     * The title view is looked up on each call rather than cached.
     */
    public void showPageTitle(String title) {
        TextView tvTitle = (TextView) ButterKnife.findById(this, R.id.tv_good_detail_page_title);
        tvTitle.setBackgroundColor(ContextCompat.getColor(mThis, R.color.transparent));
        tvTitle.setText(title);
        tvTitle.setVisibility(View.VISIBLE);
        bTitleShowing = true;
    }

    public void hidePageTitle() {
        TextView tvTitle = (TextView) ButterKnife.findById(this, R.id.tv_good_detail_page_title);
        tvTitle.setVisibility(View.GONE);
        // Hiding the title also swaps the close button to its white icon; showPageTitle does not
        // change that icon.
        mCloseImage.setImageResource(R.drawable.bt_bg_white_close);
        bTitleShowing = false;
    }

    /**
     * Slide callbacks for opening and closing details are not handled here.
     */
    @Override
    public void openDetails(boolean isAnimator) {

    }

    @Override
    public void closeDetails(boolean isAnimator) {

    }

    public void setIScrollListener(IScrollListener mIScrollListener) {

        this.mIScrollListener = mIScrollListener;
    }

    public void setGoods(GoodsDetail goods) {
        mGoods = goods;
    }

    public void setDetailImages(ArrayList<GoodsDetailImage> detailImages) {
        this.detailImages = detailImages;
    }

    public void setGoodParamses(ArrayList<GoodParams> goodParamses) {
        this.goodParamses = goodParamses;
    }

    /**
     * Returns true only when the panel was open and is now closing; otherwise nothing changes.
     */
    public boolean popRightFragment() {
        boolean result = false;
        if (isRightFragmentShowing) {
            result = true;
            hideRightFragmentWithAnimation();
        }
        return result;
    }

    /**
     * Only status 1 counts as liked; any other value shows unliked. The button must already have
     * been found in initView.
     */
    public void setcollectStatus(int status, int source_id) {
        this.source_id = source_id;
        mCheckLoginLikeButton.setVisibility(View.VISIBLE);
        mCheckLoginLikeButton.setLiked(status == 1);
    }

    /**
     * With every group picked, it shows the market price, finds the matching sub-goods and, on a
     * match, shows its prices and the "已选择" summary. No match leaves the earlier text in place.
     * With any group unpicked, it shows the series low price, resets the label and clears
     * mSelectedGoods.
     */
    final void updateSpecPrice() {
        if (isSpecFull()) {
            tv_market_dialog_price.setVisibility(View.VISIBLE);
            findSelectedGoods();
            if (mSelectedGoods != null) {
                tv_market_dialog_price.setText(StringUtil.appendAll("市场价:¥", mSelectedGoods.market_price));
                tv_xj_dialog_price.setText(StringUtil.appendAll("¥", mSelectedGoods.xj_price));
                // 显示已选的规格
                ArrayList<GoodsSpec> specs = mSelectedGoods.specs;
                if (specs != null) {
                    StringBuilder sb = new StringBuilder("已选择: ");
                    for (final GoodsSpec goodsSpec : specs) {
                        sb.append(goodsSpec.spec_value_name).append(", ");
                    }
                    String s = sb.toString();
                    setSpecTvString(s.substring(0, s.length() - 2));
                }

            }
        } else {
            tv_xj_dialog_price.setText(StringUtil.appendAll("¥", mGoodsDetail.xj_low_price));
            setSpecTvString("选择 规格");
            mSelectedGoods = null;
        }

    }

    /**
     * Tracks one spec group's pick. It is an inner class so it can share mSelecteTextViews and
     * call updateSpecPrice on the activity.
     */
    public class SpecFlag {
        /**
         * The same list object that specHashMap holds for this group.
         */
        public ArrayList<GoodsSpec> specs;
        public boolean hasChecked;

        public SpecFlag(ArrayList<GoodsSpec> specs) {
            this.specs = specs;
            hasChecked = false;
        }

        /**
         * Scans every selected view and returns the value of this group whose button is that view.
         * Groups never share buttons, so only this group's pick can match. Returns null when
         * nothing in this group is picked.
         */
        public GoodsSpec getGoodsSpec() {
            if (hasChecked && specs != null) {
                for (TextView textView : mSelecteTextViews) {
                    if (textView.isSelected()) {
                        for (GoodsSpec spec : specs) {
                            if (spec.textView == textView) {
                                return spec;
                            }
                        }
                    }
                }
            }
            return null;
        }

        /**
         * Acts as a toggle. Example: red is picked in [red, blue]. Tapping blue clears red and
         * picks blue, so hasChecked becomes true. Tapping blue again clears the group, so
         * hasChecked becomes false. Each tap ends in updateSpecPrice.
         */
        public void setCheckedView(TextView textView) {
            boolean checked = !textView.isSelected();
            for (GoodsSpec spec : specs) {
                spec.textView.setSelected(false);
                // Removing every view of the group keeps at most one entry per group in
                // mSelecteTextViews.
                mSelecteTextViews.remove(spec.textView);
            }
            if (checked) {
                textView.setSelected(true);
                mSelecteTextViews.add(textView);
            }
            hasChecked = checked;
            updateSpecPrice();
        }
    }

}
