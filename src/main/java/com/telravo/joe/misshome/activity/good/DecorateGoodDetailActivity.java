/*
 * Shows the detail page for one goods series whose id arrives in the launching intent. getLoadTask
 * fetches the detail off the main thread, stores it and hands it to a DecorateGoodDetailFragment,
 * then builds a bottom-sheet dialog where the user picks one value per spec group. specHashMap and
 * mSpecFlagList are filled together in fillSpecs and stay index-aligned, one flag per spec_id
 * group, so group i of the map is flag i of the list. Each selection change recomputes the
 * matching sub-goods and its prices, and that sub-goods is what checkGoodApply submits; scroll
 * callbacks fade the page title and the masks.
 */
package com.telravo.joe.misshome.activity.good;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telravo.joe.core.callback.CollectCallback;
import com.telravo.joe.core.manager.CollectManager;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.biz.good.GoodParams;
import com.telravo.joe.core.model.biz.good.GoodsDetail;
import com.telravo.joe.core.model.biz.good.GoodsDetailImage;
import com.telravo.joe.core.model.biz.good.GoodsDetailWrap;
import com.telravo.joe.core.model.biz.good.GoodsSpec;
import com.telravo.joe.core.model.biz.good.SubGoods;
import com.telravo.joe.core.network.api.DecorateGoodApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.utils.StringUtil;
import com.telravo.joe.core.view.fragment.base.good.ISlideCallback;
import com.telravo.joe.core.widget.AutoLineBreakLinearLayout;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.activity.login.LoginActivity;
import com.telravo.joe.misshome.fragment.good.DecorateGoodDetailFragment;
import com.telravo.joe.misshome.listener.IScrollListener;
import com.telravo.joe.misshome.navigator.DecorateApplyNavigator;
import com.telravo.joe.misshome.widget.CheckLoginLikeButton;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

public class DecorateGoodDetailActivity extends AppBaseActivity implements ISlideCallback, IScrollListener {

    /**
     * Dialog views: these stay null until setupGoodSpec inflates the dialog content, so price
     * updates only work after the detail has loaded.
     */
    private LinearLayout ll_specs_rootview;
    private TextView tv_xj_dialog_price;

    private TextView tv_market_dialog_price;

    private View view_right_mask_bg;

    private View view_mask_bg;

    private View mPageTitleRootView;
    private View mPageTitleDivider;

    /**
     * Series id read in parseIntent and sent with the detail request.
     */
    private int mGoodsSeriesId;
    GoodsDetail mGoodsDetail;
    ArrayList<GoodsDetailImage> mShowRoomImageList;
    ArrayList<GoodsDetailImage> mDetailImageList;
    DecorateGoodDetailFragment mGoodFragment;
    boolean bTitleShowing = false;
    /**
     * Distinct spec values grouped by spec_id. Insertion order is kept, so iterating the keys
     * walks groups in the same order as mSpecFlagList.
     */
    LinkedHashMap<Integer, ArrayList<GoodsSpec>> specHashMap = new LinkedHashMap<>();
    private Dialog mSpecBottomSheetDialog;
    private View mSpecDialogContentView;

    /**
     * One SpecFlag per specHashMap key, in key order; checkSpecValid relies on this by indexing
     * the list with a counter over the keys.
     */
    ArrayList<SpecFlag> mSpecFlagList = new ArrayList<>();
    /**
     * Views currently highlighted as selected, kept up to date by SpecFlag.setCheckedView.
     */
    ArrayList<TextView> mSelecteTextViews = new ArrayList<>();
    /**
     * Holds every option view created in fillSpecs, not only the selected ones.
     */
    private ArrayList<TextView> mAllSelectedTextViews = new ArrayList<>();
    /**
     * Sub-goods that matches the full selection, or null. For goods without specs, checkGoodApply
     * sets it to the first sub-goods.
     */
    SubGoods mSelectedGoods;

    CheckLoginLikeButton mCheckLoginLikeButton;
    /**
     * Set from goods_series_id once the detail loads, and used as the id in collect and cancel
     * calls.
     */
    int source_id;

    @Override
    public void initView() {
        super.initView();
        // The apply button is wired before loading, so it can be tapped while mGoodsDetail is
        // still null.
        setupApply();
        showCloseImage();
        view_mask_bg = ButterKnife.findById(this, R.id.view_mask_bg);
        view_right_mask_bg = ButterKnife.findById(this, R.id.view_right_mask_bg);
        mPageTitleRootView = ButterKnife.findById(this, R.id.ll_page_title);
        mPageTitleDivider = ButterKnife.findById(this, R.id.view_divider);

        mCheckLoginLikeButton = (CheckLoginLikeButton) ButterKnife.findById(this, R.id.checkLoginLikeButton);

        mCheckLoginLikeButton.setActivityContext(mThis);
        mCheckLoginLikeButton.setOnLikeListener(new CheckLoginLikeButton.OnLikeListener() {
            @Override
            public void liked(CheckLoginLikeButton button) {

                // When the collect request reports failure, the button is switched back to
                // unliked, so it never shows a like the server refused.
                CollectManager.doCollect(mThis, 7, source_id, 7, new CollectCallback() {
                    @Override
                    public void returnstaus(boolean status) {
                        if (!status)
                            mCheckLoginLikeButton.setLiked(false);

                    }
                });

            }

            @Override
            public void unLiked(CheckLoginLikeButton button) {
                // The same rollback in the other direction: a failed cancel restores the liked
                // state.
                CollectManager.cancelCollect(mThis, 7, source_id, 7, new CollectCallback() {
                    @Override
                    public void returnstaus(boolean status) {
                        if (!status)
                            mCheckLoginLikeButton.setLiked(true);

                    }
                });

            }
        });

    }

    /**
     * Status 1 shows liked and any other value shows unliked. The button stays hidden until this
     * is first called from the load result.
     */
    public void setcollectStatus(int status, int source_id) {
        this.source_id = source_id;
        mCheckLoginLikeButton.setVisibility(View.VISIBLE);

        if (status == 1) {
            mCheckLoginLikeButton.setLiked(true);
        } else {
            mCheckLoginLikeButton.setLiked(false);
        }

    }

    @Override
    public void showCloseImage() {
        super.showCloseImage();
        if (mCloseImage != null) {
            mCloseImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Close first tries to pop a nested fragment inside the detail fragment. The
                    // activity finishes only when nothing was popped or the fragment does not
                    // exist yet.
                    if (mGoodFragment == null)
                        finishSelf();
                    else {
                        if (!mGoodFragment.popRightFragment()) {
                            finishSelf();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // Bundle.getInt returns 0 when the key is absent, so a missing id becomes series 0.
        mGoodsSeriesId = intent.getExtras().getInt("pojo_intent_flag");
    }

    @Override
    public int getInflateLayout() {
        return R.layout.activity_good_detail_layout;
    }

    /**
     * fill spec
     */
    private void fillSpecs() {
        LayoutInflater inflater = LayoutInflater.from(mThis);

        if (mGoodsDetail != null) {

            //specs fill
            ArrayList<SubGoods> goodsArrayList = mGoodsDetail.goods;
            // First pass: each sub-goods' specs are grouped by spec_id, and duplicates are dropped
            // through List.contains, which relies on GoodsSpec equality. Example: goods A {red, L}
            // and goods B {blue, L} give color:[red, blue], size:[L].
            for (SubGoods subGoods : goodsArrayList) {
                ArrayList<GoodsSpec> goods = subGoods.specs;
                if (goods != null && !goods.isEmpty()) {
                    for (GoodsSpec spec : goods) {
                        if (specHashMap.keySet().contains(spec.spec_id)) {
                            //未必包含
                            if (!specHashMap.get(spec.spec_id).contains(spec)) {
                                specHashMap.get(spec.spec_id).add(spec);
                            }
                        } else {
                            ArrayList<GoodsSpec> list = new ArrayList<>();
                            list.add(spec);
                            specHashMap.put(spec.spec_id, list);
                        }
                    }
                }
            }
            // Second pass: a SpecFlag is added for every key, even an empty group, and groupIndex
            // advances outside the if, so flag indices keep matching key positions.
            Set<Integer> keys = specHashMap.keySet();
            LinearLayout.LayoutParams ly = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            int groupIndex = 0;
            for (Integer key : keys) {
                ArrayList<GoodsSpec> goods = specHashMap.get(key);
                final SpecFlag flag = new SpecFlag(goods);
                mSpecFlagList.add(flag);
                if (goods != null && !goods.isEmpty()) {
                    // Option chips are 30dp high with 20dp horizontal padding and a right gap of
                    // half the height, which is 15dp.
                    int p_h = HmUtil.dipToPx(mThis, 30);
                    int p_w = HmUtil.dipToPx(mThis, 20);
                    int p_g = p_h / 2;

                    View ll_group = inflater.inflate(R.layout.good_detail_spec_layout, mTitleRootView, false);
                    TextView tipString = (TextView) ButterKnife.findById(ll_group, R.id.tv_mark);
                    AutoLineBreakLinearLayout groupLayout = (AutoLineBreakLinearLayout) ButterKnife.findById(ll_group, R.id.autoLineBreakLinearLayout);
                    // Group label is the prompt word followed by the group's spec_name and a
                    // colon, taken from the first value because all values in a group share one
                    // spec_id.
                    tipString.setText(StringUtil.appendAll("选择", goods.get(0).spec_name, " :"));
                    AutoLineBreakLinearLayout.LayoutParams r_ly = new AutoLineBreakLinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            p_h
                    );
                    r_ly.bottomMargin = HmUtil.dipToPx(mThis, 5);
                    r_ly.rightMargin = p_g;
                    // Final copy of the index so each option's listener knows which SpecFlag it
                    // belongs to.
                    final int group_position = groupIndex;
                    for (GoodsSpec spec : goods) {
                        TextView unSelectedTextView = new TextView(mThis);
                        mAllSelectedTextViews.add(unSelectedTextView);
                        // The link runs both ways: the tag lets SpecFlag.getGoodsSpec recover the
                        // spec from a view, and spec.textView lets the one-value auto-select find
                        // the view from the spec.
                        spec.textView = unSelectedTextView;
                        unSelectedTextView.setTag(spec);
                        unSelectedTextView.setGravity(Gravity.CENTER);
                        unSelectedTextView.setPadding(p_w, 0, p_w, 0);
                        unSelectedTextView.setBackgroundResource(R.drawable.spec_base_selector);
                        unSelectedTextView.setText(spec.spec_value_name);
                        unSelectedTextView.setTextColor(ContextCompat.getColor(mThis, R.color.white_primary));
                        groupLayout.addView(unSelectedTextView, r_ly);

                        // Each option's listener is built with this activity, its group index and
                        // its own view.
                        unSelectedTextView.setOnClickListener(new DecorateGoodDetailActivityClosure8(this, group_position, unSelectedTextView));
                    }
                    ll_specs_rootview.addView(ll_group, ly);
                }
                groupIndex++;
            }
        }

    }

    /**
     * Only acts when every group is checked. It builds the selected specs in group order and
     * compares them with each sub-goods' specs through List.equals, so order and length must match
     * exactly. Selected [red, L] matches specs [red, L] but not [L, red]. With no match
     * mSelectedGoods becomes null; when the selection is incomplete it is left unchanged.
     */
    final void findSelectedGoods() {
        if (isSpecFull()) {
            ArrayList<SubGoods> goodsList = mGoodsDetail.goods;
            if (goodsList != null) {
                ArrayList<GoodsSpec> specs = new ArrayList<>();

                for (SpecFlag specflag : mSpecFlagList) {
                    GoodsSpec spec = specflag.getGoodsSpec();
                    specs.add(spec);
                }

                boolean findGoods = false;
                for (SubGoods subGoods : goodsList) {
                    ArrayList<GoodsSpec> tempSpecs = subGoods.specs;
                    if (tempSpecs != null && !tempSpecs.isEmpty()) {
                        if (tempSpecs.equals(specs)) {
                            findGoods = true;
                            mSelectedGoods = subGoods;
                            break;
                        }
                    }
                }
                if (!findGoods)
                    mSelectedGoods = null;
            }
        }
    }

    /**
     * Returns true for an empty flag list, as with goods that have no specs.
     */
    private boolean isSpecFull() {
        for (SpecFlag flag : mSpecFlagList) {
            if (!flag.hasChecked()) {
                return false;
            }
        }
        return true;
    }

    private void setupApply() {
        TextView applyView = (TextView) ButterKnife.findById(DecorateGoodDetailActivity.this, R.id.tv_apply);
        applyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkGoodApply();
            }
        });
    }

    /**
     * Whether some goods contains all checked specs together with the given spec.
     */
    private boolean checkSpecValid(GoodsSpec spec) {

        // Collects the already-checked values in group order and appends the candidate. A
        // sub-goods passes when its specs contain all of them in any order, which differs from the
        // ordered match in findSelectedGoods. Example: red checked, candidate L passes if some
        // goods has both red and L.
        boolean specValid = false;

        Set<Integer> keys = specHashMap.keySet();
        ArrayList<GoodsSpec> specList = new ArrayList<>();
        int i = 0;
        // The key loop only drives the counter i, which indexes the parallel mSpecFlagList.
        for (Integer key : keys) {
            SpecFlag specFlag = mSpecFlagList.get(i);
            if (specFlag.hasChecked) {
                if (specFlag.specs != null) {
                    GoodsSpec selected = specFlag.getGoodsSpec();
                    specList.add(selected);
                }
            }
            i++;
        }

        specList.add(spec);

        ArrayList<SubGoods> goodsArrayList = mGoodsDetail.goods;
        if (goodsArrayList != null && !goodsArrayList.isEmpty()) {
            for (SubGoods subGoods : goodsArrayList) {
                ArrayList<GoodsSpec> goods = subGoods.specs;

                boolean hasCheckSuccess = true;
                for (GoodsSpec temp : specList) {
                    if (!goods.contains(temp)) {
                        hasCheckSuccess = false;
                        break;
                    }
                }
                if (hasCheckSuccess) {
                    specValid = true;
                    break;
                }
            }
        }

        return specValid;
    }

    // update good price
    final void updateSpecPrice() {
        // not every spec group checked: reset
        if (!isSpecFull()) {
            // Incomplete selection: the lowest price and the generic prompt come back, and any
            // previous match is cleared.
            tv_xj_dialog_price.setText(StringUtil.appendAll("¥", mGoodsDetail.xj_low_price));
            mGoodFragment.setSpecTvString("选择 规格");
            mSelectedGoods = null;
        } else {
            tv_market_dialog_price.setVisibility(View.VISIBLE);
            // When nothing matches, the price texts keep whatever they showed before.
            findSelectedGoods();
            if (mSelectedGoods != null) {
                tv_market_dialog_price.setText(StringUtil.appendAll("市场价:" + "¥", mSelectedGoods.market_price));
                tv_xj_dialog_price.setText(StringUtil.appendAll("¥", mSelectedGoods.xj_price));
                ArrayList<GoodsSpec> specs = mSelectedGoods.specs;
                if (specs != null) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("已选择: ");
                    for (GoodsSpec spec : specs) {
                        String spec_name = spec.spec_value_name;
                        builder.append(spec_name);
                        builder.append(", ");
                    }
                    String finalS = builder.toString();
                    // Drops the trailing ", ". For example, "已选择: red, L, " becomes "已选择: red, L".
                    finalS = finalS.substring(0, finalS.length() - 2);
                    mGoodFragment.setSpecTvString(finalS);
                }
            }
        }

    }

    /**
     * True only when at least one group exists and each group has exactly one value. It is used to
     * preselect everything after loading.
     */
    public boolean checkOnlyOneSpec() {
        boolean onlyOneSpec = true;
        Set<Integer> key = specHashMap.keySet();
        if (!key.isEmpty()) {
            for (Integer specId : key) {
                ArrayList<GoodsSpec> specs = specHashMap.get(specId);
                if (specs.size() != 1) {
                    onlyOneSpec = false;
                    break;
                }
            }
        } else {
            onlyOneSpec = false;
        }
        return onlyOneSpec;
    }

    final void setupGoodSpec() {
        // Builds the dialog once; the guard stops later calls from running fillSpecs again and
        // appending duplicate groups and flags. mGoodsDetail must already be set because its
        // prices are read here.
        if (mSpecDialogContentView == null || mSpecBottomSheetDialog == null) {
            mSpecDialogContentView = LayoutInflater.from(mThis).inflate(R.layout.dialog_good_spec_select_layout, mTitleRootView, false);
            ll_specs_rootview = (LinearLayout) ButterKnife.findById(mSpecDialogContentView, R.id.ll_specs_rootview);
            tv_xj_dialog_price = (TextView) ButterKnife.findById(mSpecDialogContentView, R.id.tv_xj_dialog_price);

            tv_market_dialog_price = (TextView) ButterKnife.findById(mSpecDialogContentView, R.id.tv_market_dialog_price);
            HmUtil.addUnderLineForTextView(tv_market_dialog_price);

            TextView confirmView = (TextView) ButterKnife.findById(mSpecDialogContentView, R.id.tv_apply);
            tv_market_dialog_price.setText(StringUtil.appendAll("市场价 : ", mGoodsDetail.market_high_price));
            tv_xj_dialog_price.setText(StringUtil.appendAll("¥", mGoodsDetail.xj_low_price));

            fillSpecs();
            mSpecBottomSheetDialog = new Dialog(mThis, R.style.MMTheme_BottomSheet);
            mSpecBottomSheetDialog.setContentView(mSpecDialogContentView);
            mSpecBottomSheetDialog.setCancelable(true);
            Window window = mSpecBottomSheetDialog.getWindow();
            // The sheet is full width, 400dp high and anchored to the bottom of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, HmUtil.dipToPx(mThis, 400));
            mSpecBottomSheetDialog.getWindow().setGravity(Gravity.BOTTOM);

            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkGoodApply();
                }
            });
        }
    }

    public void checkGoodApply() {
        // With specs, apply proceeds only with a matched sub-goods. Without one, the first tap
        // opens the spec dialog and a tap while it is open shows a prompt to pick a spec.
        if (hasSpec()) {
            if (mSelectedGoods != null) {
                DecorateApplyNavigator.onlineApply(mThis,
                        2,
                        mGoodsDetail.shop_id,
                        mSelectedGoods.goods_id,
                        mGoodsDetail.brand_id,
                        new DecorateGoodDetailActivityClosure6(this), LoginActivity.class);

            } else {
                if (!isGoodSpecDialogShowing()) {
                    showGoodSpecDialog();
                } else {
                    HmUtil.showTip(mThis, "请选择商品规格");
                }
            }
        } else {
            // No-spec path: nothing happens before the detail loads or when it has no sub-goods.
            // hasSpec is false until fillSpecs runs, so early taps land here.
            if (mGoodsDetail == null || mGoodsDetail.goods == null || mGoodsDetail.goods.isEmpty()) {
                return;
            }
            // is not a spec goods, need get goods good_id to apply
            mSelectedGoods = mGoodsDetail.goods.get(0);
            DecorateApplyNavigator.onlineApply(mThis,
                    2,
                    mGoodsDetail.shop_id,
                    mSelectedGoods.goods_id,
                    mGoodsDetail.brand_id,
                    new DecorateGoodDetailActivityClosure7(this),
                    LoginActivity.class
            );
        }
    }

    /**
     * Needs setupGoodSpec to have created the dialog first.
     */
    public boolean isGoodSpecDialogShowing() {
        return mSpecBottomSheetDialog.isShowing();
    }

    public void showGoodSpecDialog() {
        mSpecBottomSheetDialog.show();
    }

    public void dismissGoodSpecDialog() {
        if (isGoodSpecDialogShowing()) {
            mSpecBottomSheetDialog.dismiss();
        }
    }

    @Override
    protected Subscription getLoadTask() {
        // The request runs on the IO scheduler and its callbacks are delivered on the main thread,
        // so the UI updates in onNext and onError happen on that thread.
        showLoading();
        Subscription ovb = DecorateGoodApiService.Factory.create(new DefaultRequestInterceptor(mThis)).getGoodsDetail(
                mGoodsSeriesId,
                UserManager.getUserIdStr(mThis)
        ).subscribeOn(
                Schedulers.io()
        ).observeOn(
                AndroidSchedulers.mainThread()
        ).subscribe(new Subscriber<GoodsDetailWrap>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                showLoadError();
            }

            @Override
            public void onNext(GoodsDetailWrap wrap) {
                // An empty or null wrapper counts as a load error; otherwise only the first result
                // is used.
                if (wrap == null || wrap.isEmpty()) {
                    showLoadError();
                } else {
                    GoodsDetail detail = wrap.resultList.get(0);
                    mGoodsDetail = detail;
                    setcollectStatus(mGoodsDetail.collect_status, mGoodsDetail.goods_series_id);
                    mShowRoomImageList = detail.detail_images;
                    // The detail list merges in-page images first and in-page videos after them,
                    // skipping either when null.
                    mDetailImageList = new ArrayList<>();
                    if (detail.in_page_images != null)
                        mDetailImageList.addAll(detail.in_page_images);
                    if (detail.in_page_video != null)
                        mDetailImageList.addAll(detail.in_page_video);
                    mGoodFragment = new DecorateGoodDetailFragment();

                    mGoodFragment.setIScrollListener(DecorateGoodDetailActivity.this);

                    mGoodFragment.setGoods(mGoodsDetail);
                    mGoodFragment.setGoodParamses(mGoodsDetail.params);
                    mGoodFragment.setShowRoomImages(mShowRoomImageList);
                    mGoodFragment.setDetailImages(mDetailImageList);

                    //setup spec
                    setupGoodSpec();
                    if (checkOnlyOneSpec()) {
                        // Each group's single value is selected directly on the flag, without
                        // setCheckedView, so no highlight is applied and updateSpecPrice is not
                        // called.
                        for (SpecFlag flag : mSpecFlagList) {
                            flag.setSelectedTextView((TextView) flag.specs.get(0).textView);
                            flag.setHasChecked(true);
                        }
                        findSelectedGoods();
                        mGoodFragment.mSelectedGoods = mSelectedGoods;
                    }

                    replaceContentWithFragment(R.id.detail_content, mGoodFragment);
                    hideLoading();
                }
            }
        });
        return ovb;
    }

    /**
     * Records in bTitleShowing that the title is visible; hidePageTitle clears it.
     */
    public void showPageTitle(String title) {
        TextView titleTv = (TextView) ButterKnife.findById(this, R.id.tv_page_title);
        titleTv.setBackgroundColor(ContextCompat.getColor(mThis, R.color.home_page_title_ground_color));
        titleTv.setText(title);
        titleTv.setVisibility(View.VISIBLE);

        bTitleShowing = true;

    }

    public void hidePageTitle() {
        ((TextView) ButterKnife.findById(this, R.id.tv_page_title)).setVisibility(View.GONE);
        // Also restores the light back icon that onScroll may have swapped.
        mCloseImage.setImageResource(R.drawable.ic_arrow_back_black_24dp);
        bTitleShowing = false;
    }

    public boolean hasSpec() {
        // Groups exist only after fillSpecs, so this stays false until the detail has loaded and
        // the dialog has been built.
        return specHashMap != null && !specHashMap.isEmpty();
    }

    public boolean hasParms() {
        // True when at least one param has a non-empty name; params with empty names alone count
        // as none.
        if (mGoodsDetail.params != null && mGoodsDetail.params.size() > 0) {
            for (GoodParams p : mGoodsDetail.params) {
                if (!TextUtils.isEmpty(p.param_name))
                    return true;
            }
        }
        return false;
    }

    public boolean hasServers() {
        return (mGoodsDetail.services != null && mGoodsDetail.services.size() > 0);
    }

    @Override
    public void onBackPressed() {
        // Back follows the same order as the close image: pop a nested fragment first, then leave.
        if (mGoodFragment == null) {
            super.onBackPressed();
        } else {
            if (!mGoodFragment.popRightFragment()) {
                super.onBackPressed();
            }
        }
    }

    /**
     * Both ISlideCallback hooks intentionally do nothing here.
     */
    @Override
    public void openDetails(boolean isFathersDetail) {
    }


    @Override
    public void closeDetails(boolean close) {

    }

    /**
     * Selection state for one spec group: its values plus the view currently chosen. The chosen
     * GoodsSpec is read back from that view's tag.
     */
    class SpecFlag {
        boolean hasChecked = false;
        private ArrayList<GoodsSpec> specs;
        private TextView textView;

        SpecFlag(ArrayList<GoodsSpec> specs) {
            this.specs = specs;
        }

        /**
         * Compares by identity with the selected view; it returns false when nothing is selected.
         */
        boolean isSelected(View view) {
            if (textView != null) {
                return view == textView;
            }
            return false;
        }

        TextView getSelectedTextView() {
            return textView;
        }

        GoodsSpec getGoodsSpec() {
            if (textView == null) {
                return null;
            } else {
                return (GoodsSpec) textView.getTag();
            }
        }

        void setSelectedTextView(TextView selectedTextView) {
            this.textView = selectedTextView;
        }

        boolean hasChecked() {
            return hasChecked;
        }

        void setHasChecked(boolean hasChecked) {
            this.hasChecked = hasChecked;
        }

        /**
         * Tapping the selected view clears the group. Tapping another view moves the highlight
         * from the old view to the new one. Both paths keep mSelecteTextViews in step and finish
         * by recomputing the price.
         */
        void setCheckedView(TextView checkedView) {
            if (textView == checkedView) {
                hasChecked = false;
                mSelecteTextViews.remove(textView);
                checkedView.setBackgroundResource(R.drawable.border_rect_2dp_gary_border_white_solid);
                textView = null;
            } else {
                hasChecked = true;
                if (textView != null) {
                    mSelecteTextViews.remove(textView);
                    textView.setBackgroundResource(R.drawable.border_rect_2dp_gary_border_white_solid);
                }
                textView = checkedView;
                mSelecteTextViews.add(textView);
                textView.setBackgroundResource(R.drawable.border_rect_2dp_pink_solid_white_border);
            }
            updateSpecPrice();
        }
    }

    @Override
    public void onScroll(float transX, float transY) {
        // Alpha is the scroll offset divided by the screen height, capped at 1. With a 1920px
        // screen and transY 960, the title alpha is 0.5 and the masks are 0.5.
        float maxHeight = HmUtil.getScreenHeight(mThis);
        float ratio = transY / maxHeight;
        if (ratio > 1) ratio = 1;
        mPageTitleRootView.setAlpha(ratio);

        // At a full screen of scroll the masks are hidden, the divider shows and the dark back
        // icon is used; below that the light icon returns.
        if (transY >= maxHeight) {
            view_mask_bg.setVisibility(View.GONE);
            view_right_mask_bg.setVisibility(View.GONE);
            mPageTitleDivider.setVisibility(View.VISIBLE);
            mCloseImage.setImageResource(R.drawable.ic_arrow_back_black_24dp_black);
        } else {
            view_mask_bg.setVisibility(View.VISIBLE);
            view_mask_bg.setAlpha(1 - ratio);
            view_right_mask_bg.setVisibility(View.VISIBLE);
            view_right_mask_bg.setAlpha(1 - ratio);
            mPageTitleDivider.setVisibility(View.GONE);
            mCloseImage.setImageResource(R.drawable.ic_arrow_back_black_24dp);
        }
    }
}
