/*
 * Shows a single showroom case: a list header with designer, company, summary and description,
 * then house-type and function-room images, then other showrooms from the same shop and
 * subdistrict. setshowroomdate must supply the case before initView, which reads it to set up the
 * list query, the reserve button and the header. extraFetchAction re-fetches the case and rebuilds
 * the header and collect state. The images are kept in mFunctionImgs and placed as rows above the
 * fetched showrooms, or shown alone when no showrooms come back. The like button adds or removes a
 * collect record and resets itself when the server call reports failure.
 */
package com.telravo.joe.misshome.fragment.enjoycase;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.google.gson.Gson;
import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.callback.CollectCallback;
import com.telravo.joe.core.manager.CollectManager;
import com.telravo.joe.core.manager.category.CategoryManager;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.biz.category.Category;
import com.telravo.joe.core.model.biz.mine.DetailImg;
import com.telravo.joe.core.model.biz.reserve.ReserveInfo;
import com.telravo.joe.core.model.biz.showroom.ShowRoomCase;
import com.telravo.joe.core.model.biz.showroom.ShowRoomCaseWrap;
import com.telravo.joe.core.model.biz.showroom.ShowRoomImage;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.utils.GsonTools;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragmentForAct;
import com.telravo.joe.core.widget.image.ScaleSimpleDraweeView;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.ShowRoomListAdapter;
import com.telravo.joe.misshome.navigator.ReservNavihgator;
import com.telravo.joe.misshome.widget.CheckLoginLikeButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class EnjoyCaseDetailFragment extends
        BaseListViewFragmentForAct<ShowRoomCaseWrap> {
    @Bind(R.id.case_detail_free_submit_btn)
    Button case_detail_free_submit_btn;
    /**
     * Collect toggle, looked up in setcollectview and kept hidden until setcollectStatus sets its
     * state.
     */
    CheckLoginLikeButton likeButtons;
    ShowRoomListAdapter mShowRoomListAdapter;
    /**
     * Case on screen, supplied by setshowroomdate and replaced by extraFetchAction once fresh
     * detail arrives.
     */
    ShowRoomCase mDecorateCase = null;
    TextView case_detail_describe_tv;
    TextView case_detail_companyname_tv;
    TextView case_detail_designer_value_tv;
    TextView case_detail_detail;
    EnjoyDetailImgAdapter mTopViewAdapter;
    LinearLayout enjoy_case_detail_ll;
    FrameLayout enjoy_case_detail_fr;
    LinearLayout enjoy_case_showroom_ll;
    SimpleDraweeView case_detail_topimg;
    TextView img_title;
    /**
     * String forms of the case's subdistrict and shop ids, filled in initView and passed to
     * getLoadTask.
     */
    private String subdistricts_id = "";
    /**
     * Id sent with collect and cancel calls; it stays 0 until setcollectStatus stores the
     * refreshed case id.
     */
    int source_id;
    private String shop_id = "";
    /**
     * 标题返回按钮
     */
    private ImageView img_back;

    /**
     * House-type images followed by function-room images with isFrist flags set; loadEmpty and
     * onFetchSuccess turn each into a list row.
     */
    List<DetailImg> mFunctionImgs = new ArrayList<>();

    @Override
    public int getInflateLayout() {
        return R.layout.decorate_case_detail;
    }

    @Override
    public void initView() {
        // setTopViewDate below writes into header views that setupListHeaderView binds, so those
        // fields must be set by then.
        super.initView();
        img_back = (ImageView) mRootView.findViewById(R.id.img_back);
        img_title = (TextView) mRootView.findViewById(R.id.img_title);
        img_back.setVisibility(View.VISIBLE);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // mDecorateCase is dereferenced here, so setshowroomdate has to run before the view is
        // built.
        subdistricts_id = mDecorateCase.subdistrict_id + "";
        shop_id = mDecorateCase.shop_id + "";
        case_detail_free_submit_btn
                .setOnClickListener(new android.view.View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Built at click time from mDecorateCase, so once extraFetchAction
                        // replaces the case the refreshed values are used.
                        ReserveInfo reserveInfo = new ReserveInfo();
                        reserveInfo.shop_id = mDecorateCase.shop_id;
                        reserveInfo.shop_logo = mDecorateCase.shop_logo;
                        reserveInfo.shop_name = mDecorateCase.shop_name;
                        reserveInfo.reserce_id = mDecorateCase.id;
                        reserveInfo.reserce_type = 2;
                        reserveInfo.from_source = "样板间/案例详情页";
                        reserveInfo.from_source_name = mDecorateCase.case_name;

                        ReservNavihgator.jumpRerver(mContext, reserveInfo);
                    }
                });

        setTopViewDate();
        setcollectview();
    }

    private void setcollectview() {
        likeButtons = (CheckLoginLikeButton) mRootView
                .findViewById(R.id.likeButtonss);
        likeButtons.setActivityContext(mContext);
        likeButtons
                .setOnLikeListener(new CheckLoginLikeButton.OnLikeListener() {
                    @Override
                    public void liked(CheckLoginLikeButton likeButton) {
                        // The button has already turned liked; if the server reports failure the
                        // callback turns it back off, so the UI matches the stored state.
                        CollectManager.doCollect(mContext,
                                1, source_id, 1,
                                new CollectCallback() {
                                    @Override
                                    public void returnstaus(boolean status) {
                                        if (status == false) {
                                            likeButtons.setLiked(false);
                                        }
                                    }
                                });
                    }

                    @Override
                    public void unLiked(CheckLoginLikeButton likeButton) {
                        // Mirror of liked: a failed cancel turns the button back on.
                        CollectManager.cancelCollect(mContext,
                                1, source_id, 1,
                                new CollectCallback() {
                                    @Override
                                    public void returnstaus(boolean status) {
                                        if (status == false) {
                                            likeButtons.setLiked(true);
                                        }
                                    }
                                });

                    }
                });
    }

    /**
     * 获取功能间名称
     */
    final String getFunctionRoomName(int function_room_id) {
        // Returns "" when no category matches, which getView treats as "no room name".
        String name = "";
        List<Category> functionRoomList = CategoryManager.getInstance()
                .getSpaceList(mContext);
        // The loop does not stop at a match, so when several categories share the id the last
        // one's name wins.
        for (int i = 0; i < functionRoomList.size(); i++) {
            name = (function_room_id == functionRoomList.get(i).config_id) ? functionRoomList
                    .get(i).config_name : name;
        }
        return name;
    }

    /**
     * 获取主图图片
     */
    private String getMainImgUrl(ShowRoomCase decorateCase) {
        // Parses the first entry of completion_window_imgs as a JSON ShowRoomImage and returns its
        // big image URL, or "" when the list is null or empty.
        String url = "";

        ArrayList<String> imgList = decorateCase.completion_window_imgs;
        if (imgList != null && !imgList.isEmpty()) {
            url = new Gson().fromJson(
                    imgList.get(0), ShowRoomImage.class).big_image_url;
        }
        return url;
    }

    /**
     * @Description:样板间户型图的适配器
     */
    class EnjoyDetailImgAdapter extends BaseAdapter {
        /**
         * Lists DetailImg rows with a room title, an optional description and the image scaled to
         * its own aspect ratio; rows are read straight from mCList by position, not through
         * getItem.
         */
        private LayoutInflater mInflater;
        /**
         * The list passed to the constructor is stored as given, so changes to that list show up
         * here on the next redraw.
         */
        private List<DetailImg> mCList;

        public final class ViewHolder {
            public ScaleSimpleDraweeView detail_housetype_img;
            public TextView img_title_tv;
            public TextView img_description_tv;
            public FrameLayout enjoy_case_detail_line_bottom;
            public FrameLayout enjoy_case_detail_line_bottom_one;
        }

        public EnjoyDetailImgAdapter(Context context, List list) {
            this.mInflater = LayoutInflater.from(context);
            this.mCList = list;
        }

        @Override
        public int getCount() {
            return mCList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        public int getLayoutByPosition(int position) {
            // getItemViewType always returns 0, so every row uses enjoyment_img_item.
            return getItemViewType(position) == 0 ? R.layout.enjoyment_img_item
                    : R.layout.enjoyment_img_item_hometype;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            final ViewHolder holder;
            // New rows are inflated without a parent and their child views stored in a ViewHolder
            // tag; recycled rows reuse that holder instead of looking views up again.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = mInflater.inflate(getLayoutByPosition(position),
                        null);
                holder.img_title_tv = (TextView) convertView
                        .findViewById(R.id.img_title_tv);
                holder.img_description_tv = (TextView) convertView
                        .findViewById(R.id.img_description_tv);
                holder.detail_housetype_img = (ScaleSimpleDraweeView) convertView
                        .findViewById(R.id.detail_housetype_img);
                holder.enjoy_case_detail_line_bottom_one = (FrameLayout) convertView
                        .findViewById(R.id.enjoy_case_detail_line_bottom_one);
                holder.enjoy_case_detail_line_bottom = (FrameLayout) convertView
                        .findViewById(R.id.enjoy_case_detail_line_bottom);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Falls back to the house-type label when the image's function_room_id has no matching
            // category.
            String name = getFunctionRoomName(mCList.get(position).function_room_id);
            if (!"".equals(name)) {
                holder.img_title_tv.setText(name);
            } else {
                holder.img_title_tv.setText("户型图");
            }
            // The description row is shown only when HmUtil.getStr of it is non-empty; otherwise
            // it is removed from layout entirely with GONE.
            if (!"".equals(HmUtil.getStr(mCList.get(position).description))) {
                holder.img_description_tv.setVisibility(View.VISIBLE);
                holder.img_description_tv
                        .setText(mCList.get(position).description);
            } else {
                holder.img_description_tv.setVisibility(View.GONE);
            }

            // Only the first image of each function room shows the title, giving one heading per
            // room group; isFrist comes from setListIsFrist.
            if (mCList.get(position).isFrist) {
                holder.img_title_tv.setVisibility(View.VISIBLE);
            } else {
                holder.img_title_tv.setVisibility(View.GONE);
            }
            // The separator is hidden after the last row only.
            if (position == (getCount() - 1)) {
                holder.enjoy_case_detail_line_bottom_one
                        .setVisibility(View.GONE);
            } else {
                holder.enjoy_case_detail_line_bottom_one
                        .setVisibility(View.VISIBLE);
            }
            Uri uri = Uri.parse(mCList.get(position).small_image_url + "");
            // scale the image view to the loaded image's aspect ratio
            com.facebook.drawee.controller.AbstractDraweeController controller = ((PipelineDraweeControllerBuilder) com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                    .setControllerListener(new BaseControllerListener<ImageInfo>() {
                        @Override
                        public void onFinalImageSet(
                                String id,
                                ImageInfo imageInfo,
                                Animatable anim) {
                            if (imageInfo == null) {
                                return;
                            }
                            // The view's scale is height over width of the loaded image; for
                            // example an 800 wide by 600 high image gives 0.75, so the view is
                            // three quarters as tall as it is wide.
                            holder.detail_housetype_img.setScale((float) imageInfo.getHeight() / imageInfo.getWidth());
                        }

                        @Override
                        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

                        }

                        @Override
                        public void onFailure(String id, Throwable throwable) {

                        }
                    }))

                    .setUri(uri).build();
            holder.detail_housetype_img.setController(controller);
            return convertView;
        }

    }

    public void setcollectStatus(int collect_status, int source_id) {
        this.source_id = source_id;
        // collect_status 1 shows the button as liked; any other value shows it as not liked.
        likeButtons.setVisibility(View.VISIBLE);
        if (collect_status == 1) {
            likeButtons.setLiked(true);
        } else {
            likeButtons.setLiked(false);
        }
    }

    ArrayList<ShowRoomCase> functionImageCaseList;

    /**
     * Flags the first image of each function_room_id as isFrist and every later one with the same
     * id as not; ids 3, 3, 5, 3 give true, false, true, false. The map serves only as a set of ids
     * already seen, and the list passed in is changed in place and returned.
     */
    public List<DetailImg> setListIsFrist(List<DetailImg> list) {
        Map<String, String> temp = new HashMap<>();
        String tempID = "";
        for (int i = 0; i < list.size(); i++) {
            tempID = list.get(i).function_room_id + "";
            if (temp.containsKey(tempID)) {
                list.get(i).isFrist = false;
            } else {
                temp.put(tempID, tempID);
                list.get(i).isFrist = true;

            }
        }
        return list;
    }

    public void setTopViewDate() {
        // The summary line joins subdistrict, style, house type, area with ㎡ and package plus
        // price in 万, separated by " | "; for example an area of 90 shows as 90㎡.
        case_detail_designer_value_tv.setText("设计师："
                + HmUtil.getStr(mDecorateCase.designer_real_name));
        case_detail_companyname_tv.setText(mDecorateCase.shop_name);
        case_detail_describe_tv.setText(HmUtil.getStr(mDecorateCase.subdistrict_name)
                + "  |  " + HmUtil.getStr(mDecorateCase.design_style_name) + "  |  "
                + HmUtil.getStr(mDecorateCase.house_type_name) + "  |  "
                + HmUtil.getStr(mDecorateCase.area) + "㎡" + "  |  "
                + HmUtil.getStr(mDecorateCase.packet_type_name)
                + HmUtil.getStr(mDecorateCase.price) + "万"
        );
        case_detail_detail.setText(mDecorateCase.shop_desc);
        // House-type images go in first, with their description blanked and marked as house-type,
        // then function-room images follow in server order.
        List<DetailImg> list = new ArrayList();
        if (mDecorateCase != null && mDecorateCase.house_type_imgs != null
                && mDecorateCase.house_type_imgs.size() > 0) {
            // The image section is shown when either image list has entries.
            enjoy_case_detail_fr.setVisibility(View.VISIBLE);
            enjoy_case_detail_ll.setVisibility(View.VISIBLE);
            for (int i = 0; i < mDecorateCase.house_type_imgs.size(); i++) {
                DetailImg base = GsonTools.jsonToBean(
                        mDecorateCase.house_type_imgs.get(i), DetailImg.class);
                base.description = "";
                base.isHouseTypeImage = true;
                list.add(base);
            }
        } else {
            enjoy_case_detail_fr.setVisibility(View.GONE);
            enjoy_case_detail_ll.setVisibility(View.GONE);
        }

        if (mDecorateCase != null && mDecorateCase.function_imgs != null
                && mDecorateCase.function_imgs.size() > 0) {
            enjoy_case_detail_fr.setVisibility(View.VISIBLE);
            enjoy_case_detail_ll.setVisibility(View.VISIBLE);
            mFunctionImgs.clear();
            for (int i = 0; i < mDecorateCase.function_imgs.size(); i++) {

                DetailImg base = GsonTools.jsonToBean(
                        mDecorateCase.function_imgs.get(i), DetailImg.class);
                list.add(base);

            }
        } else if (mDecorateCase == null
                || mDecorateCase.house_type_imgs == null
                || mDecorateCase.house_type_imgs.size() <= 0) {
            enjoy_case_detail_fr.setVisibility(View.GONE);
            enjoy_case_detail_ll.setVisibility(View.GONE);
        }

        // The combined list goes to the showroom adapter, and a flagged copy of its entries goes
        // into mFunctionImgs for loadEmpty and onFetchSuccess to turn into rows.
        mShowRoomListAdapter.setDetailImg(list);
        mFunctionImgs.clear();
        mFunctionImgs.addAll(setListIsFrist(list));

    }

    public void setshowroomdate(ShowRoomCase mDecorateCase) {
        // Only stores the case; the views are filled when initView runs.
        this.mDecorateCase = mDecorateCase;


    }

    @Override
    protected boolean showTitleView() {
        return true;
    }

    @Override
    protected String getFetchUrl() {
        return null;
    }

    @Override
    protected AdapterBase getListAdapter() {
        // The adapter is created once and reused on later calls; rows whose item reports
        // isDetailImg get view type 1, the rest type 0, with two types declared to match.
        if (mShowRoomListAdapter == null) {
            mShowRoomListAdapter = new ShowRoomListAdapter(mContext, new int[]{
                    R.layout.item_case_list_view, R.layout.enjoyment_img_item}) {

                public int getItemViewType(int position) {
                    return getItem(position).isDetailImg() ? 1 : 0;

                }

                @Override
                public int getViewTypeCount() {
                    return 2;
                }
            };
        }
        return mShowRoomListAdapter;
    }

    View mTopView;

    @Override
    protected void setupListHeaderView() {
        super.setupListHeaderView();
        // The header is inflated without a parent; the fields found here are the ones
        // setTopViewDate writes into.
        mTopView = LayoutInflater.from(mContext).inflate(
                R.layout.case_detail_decoration_top_item, null);
        enjoy_case_detail_fr = (FrameLayout) mTopView
                .findViewById(R.id.enjoy_case_detail_fr);
        enjoy_case_detail_ll = (LinearLayout) mTopView
                .findViewById(R.id.enjoy_case_detail_ll);
        case_detail_topimg = (SimpleDraweeView) mTopView
                .findViewById(R.id.case_detail_topimg);
        case_detail_designer_value_tv = (TextView) mTopView
                .findViewById(R.id.case_detail_designer_value_tv);
        case_detail_companyname_tv = (TextView) mTopView
                .findViewById(R.id.case_detail_companyname_tv);
        case_detail_describe_tv = (TextView) mTopView
                .findViewById(R.id.case_detail_describe_tv);
        case_detail_detail = (TextView) mTopView
                .findViewById(R.id.case_detail_detail);
        enjoy_case_showroom_ll = (LinearLayout) mTopView
                .findViewById(R.id.enjoy_case_showroom_ll);
        // The showroom section inside the header is always hidden here.
        enjoy_case_showroom_ll.setVisibility(View.GONE);
        // Added as a header, so it scrolls with the list above the image and showroom rows.
        mListView.addHeaderView(mTopView);
    }

    @Override
    public rx.Observable getLoadTask(final boolean isPullAction) {
        // Loads the showrooms for this case's shop and subdistrict, sending the selected city, the
        // app user id, the located latitude and longitude, "DEFAULT" and 2; shop_id and
        // subdistricts_id come from initView.
        return ApiService.Factory
                .create(new DefaultRequestInterceptor(mContext))
                .getShowRoomBySubdistrictsId(
                        CityManager.getSelectedCityId(mContext),
                        UserManager.getAppUserId(mContext), shop_id,
                        subdistricts_id,
                        CityManager.getLocatedCityLat(mContext),
                        CityManager.getLocatedCityLon(mContext),
                        "DEFAULT", 2);
    }

    @Override
    protected void extraFetchAction() {
        // Re-fetches the case by id on the IO scheduler and handles the reply on the main thread,
        // where the header views can be touched.
        ApiService.Factory
                .create(new DefaultRequestInterceptor(mContext))
                .getCaseDetail(mDecorateCase.id,
                        UserManager.getUserIdStr(mContext),
                        1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ShowRoomCaseWrap>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ShowRoomCaseWrap newCase) {
                        // Only a successful reply with at least one case replaces mDecorateCase;
                        // the first case becomes the title, collect state and header data, and its
                        // id becomes source_id for later collect calls.
                        if (newCase != null && newCase.isRequestSuccess()
                                && newCase.resultList.size() > 0) {
                            mDecorateCase = newCase.resultList.get(0);
                            img_title.setText(mDecorateCase.case_name);
                            setcollectStatus(newCase.infoMap.collect_status,
                                    mDecorateCase.id);
                            setTopViewDate();
                        }
                    }
                });
    }

    @Override
    public void loadEmpty() {
        // With no showrooms returned, the list is cleared and then filled with the images alone.
        mShowRoomListAdapter.clearAllData();
        mPageLoadHelper.onHideAllLoadView();
        if (mFunctionImgs != null){
			functionImageCaseList = new ArrayList<>();
            for (DetailImg detailImg:mFunctionImgs) {
                // Each image is wrapped in an otherwise empty ShowRoomCase whose detailImg is set,
                // so it can sit in the same list as showroom rows.
                ShowRoomCase newshowroomcase = new ShowRoomCase();
                newshowroomcase.detailImg = detailImg;
                functionImageCaseList.add(newshowroomcase);
            }
            mShowRoomListAdapter.addData(functionImageCaseList);
        }
    }

    @Override
    public void onFetchSuccess(ShowRoomCaseWrap wrap){
        super.onFetchSuccess(wrap);
        if (mFunctionImgs != null){
			functionImageCaseList = new ArrayList<>();
            for (DetailImg detailImg:mFunctionImgs) {
                ShowRoomCase newshowroomcase = new ShowRoomCase();
                newshowroomcase.detailImg = detailImg;
                functionImageCaseList.add(newshowroomcase);
            }
        }
        // Images are put before the fetched showrooms; two images and three showrooms give image,
        // image, showroom, showroom, showroom.
        if (wrap.resultList != null) {
            wrap.resultList.addAll(0, functionImageCaseList);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a fresh load each time the fragment resumes, so returning to it reloads the list.
        pullStartLoad();
    }
}
