/*
 * Shows one showroom case: a list header with the case's facts and an image pager, followed by a
 * single list that merges diary entries and shop comments. getLoadTask runs a comment query and a
 * diary query together and wraps each diary in a ShopComment, so one adapter holds both kinds of
 * row, diaries first. It reports the diary and comment counts to the hosting activity on the UI
 * thread. The two navigate methods scroll by counting diary rows past the header. setShowRoomCase
 * must supply a non-null case before the header is built or a load starts, because both read
 * mShowRoomCase without a null check.
 */
package com.telravo.joe.misshome.fragment.showroom;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.telravo.joe.core.cache.city.CityManager;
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
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragmentForAct;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.company.ShowRoomCompanyDetailActivity;
import com.telravo.joe.misshome.activity.showroom.UnFinishedShowRoomDetailAct;
import com.telravo.joe.misshome.adapter.CommentListAdapter;
import com.telravo.joe.misshome.adapter.showroom.ShowRoomBannerPagerAdapter;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func2;

public class UnFinishShowRoomDetailFragment extends BaseListViewFragmentForAct<ShopCommentWrap>{

    /**
     * Set only through setShowRoomCase. It feeds the fetch URL, both queries, the header text and
     * the banner images.
     */
    ShowRoomCase mShowRoomCase;

    View                        home_dis_see_rootview;

    SimpleDraweeView img_design;
    TextView tv_company, tv_house_style, tv_house_area, tv_design_style, tv_designer, tv_decorate_type,
            tv_address, tv_distance, tv_page_indicator;
    private TextView tv_comunity;

    private ImageView img_distance;

    private View banner_rootview;

    ViewPager viewPager;

    /**
     * Built lazily by getListAdapter. Its getItemViewType override reads its own data through this
     * field.
     */
    CommentListAdapter mListAdapter;

    Object syncObject = new Object();

    /**
     * Holds the wrapped diaries from the latest load that returned any. navigateListByPhrase
     * checks it to decide whether to scroll. It is cleared and refilled only when a load returns
     * diaries.
     */
    ArrayList<ShopComment> diaryShowCommentList = new ArrayList<>();

    private volatile boolean isDiaryReadyForAdd = false;
    private volatile boolean isCommentReadyForAdd = false;

    /**
     * Released in onDestroy if it is still subscribed.
     */
    private Subscription mExtraSubscription;


    @Override
    protected void extraFetchAction() {
    }

    @Override
    protected String getFetchUrl() {
        // Uses the case id as user_id and always asks for page 1 of size 10. For example, id 42
        // gives "...?user_id=42&topage=1&pagesize=10".
        String userParam = "?user_id=" + mShowRoomCase.id;
        return "http://api.shop.example/home/zx/order/v1.0/get_shop_comments/unfinishedShowRoomDetail" +
                userParam + "&topage=" + 1 + "&pagesize=" + 10;
    }

    @Override
    protected AdapterBase getListAdapter() {
        if(mListAdapter == null){
            // Layout index 0 is the comment entry and index 1 is the diary sub-item.
            // getItemViewType must return exactly these indices.
            mListAdapter = new CommentListAdapter(mContext,new int[]{R.layout.item_comment_entry_show_opt, R.layout.sub_item_diary_list_view}){
                @Override
                public int getItemViewType(int position) {
                    int result;
                    // Rows whose isDiary() is true take view type 1 (the diary layout). Every
                    // other row takes 0.
                    if (mListAdapter.getAllData().get(position).isDiary()) {
                        result = 1;
                    } else {
                        result = 0;
                    }
                    return result;
                }
            };
        }
        return mListAdapter;
    }

    @Override
    public Observable getLoadTask(final boolean isLoadMore) {
        // Comments follow the current page with a page size of 200. The diary query uses fixed
        // arguments whatever isLoadMore is, so every load fetches the same diaries again.
        Observable<ShopCommentWrap> commentsObservable = ApiService.Factory.create(new DefaultRequestInterceptor(mContext))
                .getCaseComments(mShowRoomCase.id,  getCurrentToPage(), 200);
        Observable<DiaryWrap> diaryObservable = ApiService.Factory.create(new DefaultRequestInterceptor(mContext)).queryZxDiaryCase(mShowRoomCase.id,
                2,
                1, 200);
        // 合并评论和日记：日记在前，评论在后
        return Observable.zip(commentsObservable, diaryObservable, new Func2<ShopCommentWrap, DiaryWrap, ShopCommentWrap>() {
            @Override
            public ShopCommentWrap call(final ShopCommentWrap commentWrap, final DiaryWrap diaryWrap) {
                // A new wrapper is built on each load so the merged order is always diaries and
                // then comments. For example, 3 diaries and 5 comments give 8 rows, with indices 0
                // to 2 being diaries.
                ShopCommentWrap result = new ShopCommentWrap();
                result.resultList = new ArrayList<>();
                if (diaryWrap != null && !diaryWrap.isEmpty()) {
                    diaryShowCommentList.clear();
                    for (Diary diary : diaryWrap.resultList) {
                        // The ShopComment is left empty except for its diary field, which is how
                        // navigate methods tell diary rows from comment rows.
                        ShopComment comment = new ShopComment();
                        comment.diary = diary;
                        result.resultList.add(comment);
                        diaryShowCommentList.add(comment);
                    }
                    // The zip function may run off the main thread, so the activity update is
                    // posted with runOnUiThread. It is skipped when the fragment is detached and
                    // getActivity() returns null. The cast assumes the host is
                    // UnFinishedShowRoomDetailAct.
                    final Activity activity = getActivity();
                    if (activity != null) activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((UnFinishedShowRoomDetailAct) activity).addDiaryNumberToPhraseWrap(diaryWrap);
                        }
                    });
                }
                if (commentWrap != null && !commentWrap.isEmpty()) {
                    result.resultList.addAll(commentWrap.resultList);
                    final Activity activity = getActivity();
                    // Same UI-thread posting as for diaries; it passes the number of comments from
                    // this response.
                    if (activity != null) activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((UnFinishedShowRoomDetailAct) activity).notifyCommentChanged(commentWrap.resultList.size());
                        }
                    });
                }
                // Paging info comes only from the comment response; the diaries add nothing to it.
                result.infoMap = commentWrap.infoMap;
                return result;
            }
        });
    }

    /**
     * Scrolls to the first comment row. Counting starts at 1 for the header and adds one for each
     * diary row. With a header and 3 diaries, i becomes 4, which is the list position of the first
     * comment, since position 0 is the header and 1 to 3 are diaries.
     */
    public void navigateListByComment() {
        ListView mListView = this.mListView;
        // skip header and diary section
        int i = 1;
        for (ShopComment comment : mListAdapter.getAllData()) {
            if (comment.diary != null) {
                i++;
            }
        }

        mListView.setSelectionFromTop(i, 0);
    }

    /**
     * Scrolls to the first diary whose stage_id matches. Comment rows never increase i, which is
     * correct only because diaries come first. For stages [1, 1, 2] and stageId 2, i stops at 3.
     * If no stage matches, i ends past every diary, at the first comment's position.
     */
    public void navigateListByPhrase(int stageId) {
        /**日记列表为空时不滚动*/
        if (diaryShowCommentList == null || diaryShowCommentList.isEmpty()) return;
        //日记根据阶段滚动
        ListView mListView = this.mListView;
        // skip header
        int i = 1;
        for (ShopComment comment : mListAdapter.getAllData()) {
            if (comment.diary != null) {
                if (stageId == comment.diary.stage_id) {
                    break;
                } else {
                    i++;
                }
            }
        }

        // The top offset converts 0 dip, so the row lands at the top of the list.
        mListView.setSelectionFromTop(i, HmUtil.dipToPx(mContext, 0));
    }

    @Override
    protected boolean needCreateDebugDataWhenEmpty() {
        return false;
    }

    /**
     * Unsubscribes after the base teardown so no late emission keeps working against this
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mExtraSubscription != null && !mExtraSubscription.isUnsubscribed()) {
            mExtraSubscription.unsubscribe();
        }
    }

    /**
     * A null argument is ignored, so a case set earlier is kept.
     */
    public void setShowRoomCase(ShowRoomCase mShowRoomCase) {
        if (mShowRoomCase != null) {
            this.mShowRoomCase = mShowRoomCase;
        }
    }

    /**
     * The header is inflated without a parent and added as the list's header. Both the
     * map-navigation view and the address text open the company detail screen with the case
     * serialized under "pojo_intent_flag". The banner root is hidden, yet the pager is still given
     * its adapter by setupWindowImages.
     */
    @Override
    protected void setupListHeaderView() {
        super.setupListHeaderView();
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        final View headerView = layoutInflater.inflate(R.layout.item_complete_showroom_detail_listview_header, null);
        this.mListView.addHeaderView(headerView);
        headerView.findViewById(R.id.tv_mapnavigation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("pojo_intent_flag", mShowRoomCase);
                Navigator.navigate(mContext, bundle, ShowRoomCompanyDetailActivity.class);
            }
        });

        tv_address = (TextView) headerView.findViewById(R.id.tv_address);

        tv_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("pojo_intent_flag", mShowRoomCase);
                Navigator.navigate(mContext, bundle, ShowRoomCompanyDetailActivity.class);
            }
        });

        banner_rootview = headerView.findViewById(R.id.banner_rootview);

        tv_distance = (TextView) headerView.findViewById(R.id.tv_distance);
        img_distance = (ImageView) headerView.findViewById(R.id.img_distance);

        tv_company = (TextView) headerView.findViewById(R.id.tv_company);
        tv_house_style = (TextView) headerView.findViewById(R.id.tv_house_style);
        tv_house_area = (TextView) headerView.findViewById(R.id.tv_house_area);
        tv_design_style = (TextView) headerView.findViewById(R.id.tv_design_style);
        tv_designer = (TextView) headerView.findViewById(R.id.tv_designer);
        tv_decorate_type = (TextView) headerView.findViewById(R.id.tv_decorate_type);
        viewPager = (ViewPager) headerView.findViewById(R.id.view_pager);
        tv_page_indicator = (TextView) headerView.findViewById(R.id.tv_page_indicator_content);
        tv_comunity = (TextView) headerView.findViewById(R.id.tv_comunity);

        banner_rootview.setVisibility(View.GONE);

        setupShowRoomStyle();
        setupWindowImages();
    }



    /**
     * Fills the header only when the case carries more than an id; otherwise the views keep their
     * layout text. Because of the "" + concatenation, a null field shows as "null". The designer
     * line is hidden when the name is empty.
     */
    protected void setupShowRoomStyle() {
        if (!mShowRoomCase.isOnlyHasId()) {
            tv_company.setText("" + mShowRoomCase.shop_name);
            tv_house_style.setText("" + mShowRoomCase.house_type_name);
            tv_house_area.setText(mShowRoomCase.area + "m²");
            tv_design_style.setText("" + mShowRoomCase.design_style_name);
            tv_designer.setText("设计师: " + mShowRoomCase.designer_real_name);
            if (TextUtils.isEmpty(mShowRoomCase.designer_real_name)) {
                tv_designer.setVisibility(View.GONE);
            }
            // The price is formatted with one decimal and the 万 suffix appended after the package
            // name, so a price of 12.34 becomes "…12.3万".
            tv_decorate_type.setText(mShowRoomCase.packet_type_name + String.format("%.1f万", mShowRoomCase.price));
            tv_address.setText("地址:" + mShowRoomCase.address);
            tv_comunity.setText("" + mShowRoomCase.subdistrict_name);
            // The distance text and its icon are shown or hidden together. They are shown only
            // when the formatted distance is non-empty and city location has succeeded.
            String distanceText = StringUtil.formatAddress(mShowRoomCase.distance);
            if (!TextUtils.isEmpty(distanceText) && CityManager.isLocatedSuccess(mContext)) {
                tv_distance.setText(distanceText);
                tv_distance.setVisibility(View.VISIBLE);
                img_distance.setVisibility(View.VISIBLE);
            } else {
                tv_distance.setVisibility(View.GONE);
                img_distance.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each string in completion_window_imgs is JSON that Gson parses into a ShowRoomImage for the
     * pager. When the list is null, no adapter or listener is set.
     */
    protected void setupWindowImages() {
        final ArrayList<ShowRoomImage> list = new ArrayList<>();
        if (mShowRoomCase != null) {
            ArrayList<String> completion_window_imgs = mShowRoomCase.completion_window_imgs;
            if (completion_window_imgs != null) {
                for (String imageJson : completion_window_imgs) {
                    list.add(new Gson().fromJson(imageJson, ShowRoomImage.class));
                }
                ShowRoomBannerPagerAdapter adapter = new ShowRoomBannerPagerAdapter(mContext, list);
                viewPager.setAdapter(adapter);

                // The indicator changes only in onPageSelected and is not set here for the first
                // page. For example, with 4 images, selecting index 2 shows "3/4".
                viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        tv_page_indicator.setText(String.format("%d/%d", position + 1, list.size()));
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        }
    }

    @Override
    protected boolean showTitleView() {
        return false;
    }
}
