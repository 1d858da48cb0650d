/*
 * Builds the detail screen for one showroom case. The list header holds an image banner, the
 * case's attributes and an optional video entry; below it, one list mixes up to three goods, the
 * diary entries and the comments. setShowRoomCase must supply the case before the header is built,
 * because setupListHeaderView, getFetchUrl, getListAdapter and getLoadTask all read mShowRoomCase
 * directly. On pull-to-refresh, getLoadTask zips three requests into one ShopCommentWrap. Its rows
 * are ordered goods, then diaries, then comments, and it tells the host activity which sections
 * exist. navigateListByPhrase relies on that order to scroll to a section by counting rows of each
 * kind.
 */
package com.telravo.joe.misshome.fragment.showroom;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.model.biz.company.Good;
import com.telravo.joe.core.model.biz.company.GoodWrap;
import com.telravo.joe.core.model.biz.company.ShopComment;
import com.telravo.joe.core.model.biz.company.ShopCommentWrap;
import com.telravo.joe.core.model.biz.diary.Diary;
import com.telravo.joe.core.model.biz.diary.DiaryWrap;
import com.telravo.joe.core.model.biz.showroom.ShowRoomCase;
import com.telravo.joe.core.model.biz.showroom.ShowRoomImage;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.utils.StringUtil;
import com.telravo.joe.core.utils.image.ImageLoadUtil;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragmentForAct;
import com.telravo.joe.core.widget.image.ScaleSimpleDraweeView;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.company.ShowRoomCompanyDetailActivity;
import com.telravo.joe.misshome.activity.showroom.UnFinishedShowRoomDetailAct;
import com.telravo.joe.misshome.adapter.CommentListAdapter;
import com.telravo.joe.misshome.adapter.showroom.ShowRoomBannerPagerAdapter;
import com.telravo.joe.misshome.navigator.VideoNavigator;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func3;
import rx.Subscription;

/**
 * 样板间详情界面fragment
 * 显示样板间信息、精品、日记和评论
 */
public class FinishedShowRoomDetailFragment extends BaseListViewFragmentForAct<ShopCommentWrap> {
    ViewPager viewPager;
    TextView tv_page_indicator;
    TextView tv_company;
    TextView tv_comunity;
    TextView tv_house_style;
    TextView tv_house_area;
    TextView tv_design_style;
    TextView tv_designer;
    TextView tv_decorate_type;
    TextView tv_distance;
    TextView tv_visit, tv_address;
    TextView tv_video;

    View distance_rootview;
    private View banner_rootview;
    private ImageView img_distance;

    ImageView ic_visit;
    private LinearLayout ll_real_video;
    private ScaleSimpleDraweeView video_draweeview;
    private ImageView ic_video_play;

    /**
     * Created lazily by getListAdapter. Its row list is also read by navigateListByPhrase to count
     * goods and diaries.
     */
    CommentListAdapter mListAdapter;

    /**
     * Assigned only through setShowRoomCase, which ignores null, so a case set earlier is kept.
     */
    ShowRoomCase mShowRoomCase;

    private Subscription mExtraSubscription;

    private ShopComment mFirstComment, mLastComment;

    View home_dis_see_rootview;
    private GoodWrap mGoodWrap = new GoodWrap();
    private volatile boolean isDiaryReadyForAdd = false;
    private volatile boolean isCommentReadyForAdd = false;

    boolean needShowDiaryMore = false;

    /**
     * 全部精品列表
     */
    ArrayList<Good> mAllGoodList = new ArrayList<>();
    /**
     * During a refresh this holds the latest diary row that did not get the "more" flag, so it
     * ends on the last such row.
     */
    ShopComment mLastDiaryShopComment;
    SimpleDraweeView img_design;

    @Override
    protected void setupListHeaderView() {
        super.setupListHeaderView();
        View view = LayoutInflater.from(mContext).inflate(R.layout.listview_header_shoproom, null);
        // Once added as a header, this view takes list position 0, so data rows start at position
        // 1; navigateListByPhrase counts from 1 for that reason.
        mListView.addHeaderView(view);

        //公司
        view.findViewById(R.id.rl_company).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The whole case is serialised under "pojo_intent_flag"; the address click below
                // sends the same bundle to the same screen.
                bundle.putSerializable("pojo_intent_flag", mShowRoomCase);
                Navigator.navigate(mContext, bundle, ShowRoomCompanyDetailActivity.class);
            }
        });
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("pojo_intent_flag", mShowRoomCase);
                Navigator.navigate(mContext, bundle, ShowRoomCompanyDetailActivity.class);
            }
        });


        tv_video = (TextView) view.findViewById(R.id.tv_video);
        tv_comunity = (TextView) view.findViewById(R.id.tv_comunity);
        banner_rootview = view.findViewById(R.id.banner_rootview);
        img_distance = (ImageView) view.findViewById(R.id.img_distance);
        tv_distance = (TextView) view.findViewById(R.id.tv_distance);

        tv_visit = (TextView) view.findViewById(R.id.tv_visit);
        ic_visit = (ImageView) view.findViewById(R.id.ic_visit);

        distance_rootview = view.findViewById(R.id.distance_rootview);
        tv_company = (TextView) view.findViewById(R.id.tv_company);
        tv_house_style = (TextView) view.findViewById(R.id.tv_house_style);
        tv_house_area = (TextView) view.findViewById(R.id.tv_house_area);
        tv_design_style = (TextView) view.findViewById(R.id.tv_design_style);
        tv_designer = (TextView) view.findViewById(R.id.tv_designer);
        tv_decorate_type = (TextView) view.findViewById(R.id.tv_decorate_type);

        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        tv_page_indicator = (TextView) view.findViewById(R.id.tv_page_indicator);

        ArrayList<String> completion_window_imgs = mShowRoomCase.completion_window_imgs;
        // The banner is hidden only when all three of main_pic, house_type_imgs and function_imgs
        // are empty; these are the only sources setupWindowImages turns into pages.
        if ((mShowRoomCase.function_imgs == null || mShowRoomCase.function_imgs.isEmpty())
                && (mShowRoomCase.house_type_imgs == null || mShowRoomCase.house_type_imgs.isEmpty())
                && TextUtils.isEmpty(mShowRoomCase.main_pic)) {
            //处理未完成或者无轮播的展示
            banner_rootview.setVisibility(View.GONE);
        }

        setupYoukuVideo(view);

        // These two calls write to the TextViews, pager and indicator looked up above, so they
        // must come after every findViewById in this method.
        setupShowRoomStyle();
        setupWindowImages();

    }

    // 优酷视频
    private void setupYoukuVideo(View view) {

        ll_real_video = (LinearLayout) view.findViewById(R.id.ll_real_video);
        // The video row appears only when a video URL exists; the cover image and play icon are
        // shown only if a cover URL is also present.
        if (!TextUtils.isEmpty(mShowRoomCase.video_url)) {
            ll_real_video.setVisibility(View.VISIBLE);

            video_draweeview = (ScaleSimpleDraweeView) view.findViewById(R.id.video_draweeview);
            ic_video_play = (ImageView) view.findViewById(R.id.ic_video_play);
            if (mShowRoomCase.video_big_image_url != null && !TextUtils.isEmpty(mShowRoomCase.video_big_image_url)) {
                ImageLoadUtil.loadWithFresco(mContext, mShowRoomCase.video_big_image_url, video_draweeview);
                ic_video_play.setVisibility(View.VISIBLE);
            }

            ll_real_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click opens the stored video URL through VideoNavigator rather than
                    // playing it in this screen.
                    VideoNavigator.navigatorToVideoWebView(mContext, mShowRoomCase.video_url);
                }
            });
        } else {
            ll_real_video.setVisibility(View.GONE);
        }

    }


    @Override
    protected String getFetchUrl() {
        String queryPara = "?user_id=" + mShowRoomCase.id;
        return "http://api.decor.example/home/zx/order/v1.0/get_shop_comments/unfinishedShowRoomDetail" + queryPara
                + "?user_id=0&topage=1&pagesize=10";
    }

    @Override
    protected boolean showTitleView() {
        return false;
    }

    @Override
    protected AdapterBase getListAdapter() {
        if (mListAdapter == null) {
            // The three layouts match view types 0, 1 and 2 returned by getItemViewType: plain
            // comment, diary and product.
            mListAdapter = new CommentListAdapter(mContext, new int[]{R.layout.home_screen_item,
                    R.layout.home_screen_diary_item, R.layout.home_screen_product_item}) {
                @Override
                public int getItemViewType(int position) {

                    // Good rows are checked first and map to type 2, diary rows to 1, and every
                    // other row, such as a plain comment, to 0.
                    if (mListAdapter.getAllData().get(position).isGood()) {
                        return 2;
                    } else
                        return (mListAdapter.getAllData().get(position).isDiary()) ? 1 : 0;
                }
            };
            mListAdapter.showRoomCase = mShowRoomCase;
        }
        return mListAdapter;
    }

    @Override
    public Observable getLoadTask(boolean pullToRefresh) {
        // Only a refresh fetches goods and diaries; any other load requests the next comment page
        // alone, so later pages append only comments.
        if (pullToRefresh) {
            Observable shopCommentObervable = ApiService.Factory.create(new DefaultRequestInterceptor(mContext)).getCaseComments(mShowRoomCase.id, getCurrentToPage(), getCurrentPageSize());
            Observable diaryObervable = ApiService.Factory.create(new DefaultRequestInterceptor(mContext)).queryCaseNewOld(mShowRoomCase.id);
            // Goods are requested as page 1 with up to 100 items, so mAllGoodList can hold the
            // full set while the list shows three.
            Observable goodObervable = ApiService.Factory.create(new DefaultRequestInterceptor(mContext)).queryGoodsList(mShowRoomCase.id, 1, 100);

            // zip emits once, after all three requests have produced a value, and passes them
            // together to call; an error in any of them ends the combined stream.
            return Observable.zip(shopCommentObervable, diaryObervable, goodObervable, new Func3<ShopCommentWrap, DiaryWrap, GoodWrap, ShopCommentWrap>() {
                @Override
                public ShopCommentWrap call(final ShopCommentWrap commentWrap, final DiaryWrap diaryWrap, final GoodWrap goodWrap) {

                    ShopCommentWrap shopCommentWrap = new ShopCommentWrap();
                    shopCommentWrap.resultList = new ArrayList<>();

                    if (goodWrap != null && !goodWrap.isEmpty()) {
                        mAllGoodList = goodWrap.resultList;
                        // 只显示前3个
                        int index = 0;
                        for (Good good : goodWrap.resultList) {
                            ShopComment shopComment = new ShopComment();
                            // 精品
                            shopComment.good = good;
                            // The third good (index 2) gets showMore, so with five goods rows 0, 1
                            // and 2 appear and only row 2 is flagged; with one or two goods none
                            // is flagged.
                            if (index == 2) {
                                shopComment.good.showMore = true;
                            }
                            shopCommentWrap.resultList.add(shopComment);
                            index++;
                            if (index >= 3) break;
                        }
                    }
                    // Re-assigns the case to the adapter on each refresh, so it sees the case that
                    // is current when the data arrives.
                    mListAdapter.showRoomCase  = mShowRoomCase;

                    if (diaryWrap != null && !diaryWrap.isEmpty()) {
                        // 日记
                        int diaryCount = 0;
                        for (Diary diary : diaryWrap.resultList) {
                            ShopComment shopComment = new ShopComment();
                            shopComment.diary = diary;
                            shopCommentWrap.resultList.add(shopComment);

                            // 日记总数大于2时 第2篇显示“更多”
                            if (diaryCount == 1 && diaryWrap.infoMap.count > 2) {
                                // Only the second diary (diaryCount 1) can be flagged; every other
                                // diary is stored in mLastDiaryShopComment. Example: three diaries
                                // with count 3 flag diary 1 and leave the field on diary 2.
                                shopComment.diary.bShowMore = true;
                            } else {
                                mLastDiaryShopComment = shopComment;
                            }
                            diaryCount++;
                        }
                    }
                    if (commentWrap != null && !commentWrap.isEmpty()) {
                        // 评论
                        shopCommentWrap.resultList.addAll(commentWrap.resultList);
                    }
                    // Paging info comes from the comment response alone, so getCurrentToPage and
                    // later loads follow the comment count, not goods or diaries.
                    shopCommentWrap.infoMap = commentWrap.infoMap;

                    final ShopCommentWrap sCommentWrap = shopCommentWrap;
                    // The zip function may run off the main thread, so the drawer update is posted
                    // to the UI thread. It is skipped when the fragment has no activity.
                    final Activity activity = getActivity();
                    if (activity != null) activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //设置 侧边滑动栏目显示
                            ((UnFinishedShowRoomDetailAct) activity).refreshDrawer(
                                    goodWrap != null && !goodWrap.isEmpty(),
                                    diaryWrap != null && !diaryWrap.isEmpty(),
                                    commentWrap != null && !commentWrap.isEmpty());
                        }
                    });
                    return sCommentWrap;
                }
            });
        }
        // Non-refresh load: the same comment request as above with the current page values, and no
        // goods or diaries.
        return ApiService.Factory.create(new DefaultRequestInterceptor(mContext)).getCaseComments(
                mShowRoomCase.id, getCurrentToPage(), getCurrentPageSize());
    }

    @Override
    protected void extraFetchAction() {
    }

    /**
     * True when house type name and id and both subdistrict fields are unset. setupShowRoomStyle
     * calls the case model's own isOnlyHasId, not this method.
     */
    public boolean isOnlyHasId() {
        return mShowRoomCase.house_type_name == null && mShowRoomCase.house_type_id == 0
                && mShowRoomCase.subdistrict_address == null && mShowRoomCase.subdistrict_name == null;
    }

    @Override
    public void loadEmpty() {
        // Clears every row and hides all loading and empty indicators, leaving just the header in
        // the list.
        mListAdapter.clearAllData();
        mPageLoadHelper.onHideAllLoadView();
    }

    /**
     * phrase takes 1, 2, 4, 8 or 16; any other value keeps index 0 and offset 0, which scrolls to
     * the header.
     */
    public void navigateListByPhrase(int phrase) {

        //当是精品时,直接跳转
        //当是日记时,需要考虑是否有精品
        //当是评论时,需要考虑是否有日记和精品,这时候需要计算这两个的个数
        int listAnchorIndex = 0;
        int listAnchorTop = 0;
        switch (phrase) {
            case 1:
                listAnchorIndex = 0;
                break;
            case 2:
                listAnchorIndex = 1;
                // Puts the first data row 270dp below the list's top edge, so part of the header
                // stays in view above it.
                listAnchorTop = HmUtil.dipToPx(mContext, 270);
                break;
            case 4:
                listAnchorIndex = 1;
                break;
            case 8:
                listAnchorIndex = 1;
                for (ShopComment shopComment : mListAdapter.getAllData()) {
                    // Counting goods from 1 lands on the first diary. With 3 goods the index is 4,
                    // since rows are ordered goods, diaries, comments.
                    listAnchorIndex = shopComment.isGood() ? listAnchorIndex + 1 : listAnchorIndex;
                }
                break;
            case 16:
                listAnchorIndex = 1;
                for (ShopComment shopComment : mListAdapter.getAllData()) {
                    listAnchorIndex = shopComment.isGood() ? listAnchorIndex + 1 : listAnchorIndex;
                }
                for (ShopComment shopComment : mListAdapter.getAllData()) {
                    // Adds the diary count on top of the goods count to reach the first comment.
                    // With 3 goods and 2 diaries the index becomes 6.
                    listAnchorIndex = shopComment.isDiary() ? listAnchorIndex + 1 : listAnchorIndex;
                }

                break;
        }
        mListView.setSelectionFromTop(listAnchorIndex, listAnchorTop);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the extra subscription, if one is still active, so it cannot outlive the
        // fragment.
        if (mExtraSubscription != null && !mExtraSubscription.isUnsubscribed()) mExtraSubscription.unsubscribe();
    }

    public void setShowRoomCase(ShowRoomCase showRoomCase) {
        if (showRoomCase != null) this.mShowRoomCase = showRoomCase;
    }

    /**
     * The whole block is skipped when the case's own isOnlyHasId is true, leaving the header
     * fields as the layout defines them.
     */
    protected void setupShowRoomStyle() {


        if (!mShowRoomCase.isOnlyHasId()) {
            tv_company.setText("" + mShowRoomCase.shop_name);
            tv_house_style.setText("" + mShowRoomCase.house_type_name);
            tv_house_area.setText(mShowRoomCase.area + "m²");
            tv_design_style.setText("" + mShowRoomCase.design_style_name);
            tv_designer.setText("设计师:" + " " + mShowRoomCase.designer_real_name);
            // The price is shown with one decimal and a 万 suffix after the packet type name, e.g.
            // a price of 12.36 gives "12.4万".
            tv_decorate_type.setText(mShowRoomCase.packet_type_name + String.format("%.1f万", mShowRoomCase.price));

            tv_address.setText("地址:" + mShowRoomCase.address);

            tv_comunity.setText("" + mShowRoomCase.subdistrict_name);

            // The designer line is hidden whenever the name is empty, although its text was
            // already set above.
            if (TextUtils.isEmpty(mShowRoomCase.designer_real_name)) {
                tv_designer.setVisibility(View.GONE);
            }


            // The distance text is set first; the check below decides whether it and its icon are
            // visible.
            tv_distance.setText(StringUtil.formatAddress(mShowRoomCase.distance));

            // Distance is shown only when a value exists and the city location has succeeded;
            // otherwise both text and icon are hidden.
            if (!TextUtils.isEmpty(mShowRoomCase.distance) && CityManager.isLocatedSuccess(mContext)) {
                tv_distance.setVisibility(View.VISIBLE);
                img_distance.setVisibility(View.VISIBLE);
            } else {
                tv_distance.setVisibility(View.GONE);
                img_distance.setVisibility(View.GONE);
            }

            if (mShowRoomCase.is_scene_visit > 0) {
                tv_visit.setVisibility(View.VISIBLE);
                ic_visit.setVisibility(View.VISIBLE);
            } else {
                tv_visit.setVisibility(View.GONE);
                ic_visit.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(mShowRoomCase.video_url)) {
                tv_video.setVisibility(View.VISIBLE);
            } else {
                tv_video.setVisibility(View.GONE);
            }

            // The whole row hides only when distance is null, there is no scene visit and no
            // video. An empty but non-null distance keeps the row while the distance item itself
            // is hidden.
            if (mShowRoomCase.distance == null && mShowRoomCase.is_scene_visit <= 0 && TextUtils.isEmpty(mShowRoomCase.video_url)) {
                distance_rootview.setVisibility(View.GONE);
            } else {
                distance_rootview.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each image string is parsed from JSON into a ShowRoomImage, and strings that parse to null
     * are dropped. Pages run main picture first (isHead), then house-type images (isDesign), then
     * function images.
     */
    protected void setupWindowImages() {
        final ArrayList<ShowRoomImage> showRoomImages = new ArrayList<>();
        if (mShowRoomCase != null) {
            // 主图
            if (!TextUtils.isEmpty(mShowRoomCase.main_pic)) {
                ShowRoomImage showRoomImage = StringUtil.parseGson(mShowRoomCase.main_pic, ShowRoomImage.class);
                if (showRoomImage != null) {
                    showRoomImage.isHead = true;
                    showRoomImages.add(showRoomImage);
                }
            }
            // 样板间
            if (mShowRoomCase.house_type_imgs != null)
                for (String houseTypeImg : mShowRoomCase.house_type_imgs) {
                    ShowRoomImage showRoomImage = StringUtil.parseGson(houseTypeImg, ShowRoomImage.class);
                    if (showRoomImage != null) {
                        showRoomImage.isDesign = true;
                        showRoomImages.add(showRoomImage);
                    }
                }
            // 功能分区
            if (mShowRoomCase.function_imgs != null)
                for (String functionImg : mShowRoomCase.function_imgs) {
                    ShowRoomImage showRoomImage = StringUtil.parseGson(functionImg, ShowRoomImage.class);
                    if (showRoomImage != null) {
                        showRoomImages.add(showRoomImage);
                    }
                }


            //样板间--页面海报轮播
            ShowRoomBannerPagerAdapter bannerPagerAdapter = new ShowRoomBannerPagerAdapter(mContext, showRoomImages);
            viewPager.setAdapter(bannerPagerAdapter);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i2) {

                }

                @Override
                public void onPageSelected(int i) {
                    // The indicator is 1-based: page index 0 of 4 images reads "1/4".
                    tv_page_indicator.setText(String.format("%d/%d", i + 1, showRoomImages.size()));
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            // The first page does not trigger onPageSelected when the adapter is set, so the
            // indicator is initialised here.
            tv_page_indicator.setText(String.format("%d/%d", 1, showRoomImages.size()));


        }

    }

}
