/*
 * Shows one work site's diaries page by page under a header of site details, and keeps the host
 * DiaryDetailActivity in step. setWorkSite and setMineDiary must come first: the work site feeds
 * the header, the cache key and the request, and the mine flag decides whether items can be
 * clicked. A custom subscriber replaces or appends pages and falls back to cache when the first
 * page fails. After each non-empty load it reports the collect status and the full diary list to
 * the host.
 */
package com.telravo.joe.misshome.fragment.diary;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.telravo.joe.core.cache.simplecache.ASimpleManager;
import com.telravo.joe.core.cache.simplecache.ASimpleManager.OnReadCacheListener;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.biz.diary.Diary;
import com.telravo.joe.core.model.biz.diary.DiaryWrap;
import com.telravo.joe.core.model.biz.diary.WorkSite;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragmentForAct;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.diary.DiaryDetailActivity;
import com.telravo.joe.misshome.activity.diary.DiaryListAdapter;

import rx.Observable;
import rx.Subscriber;

public class DiaryDetailListFragment extends BaseListViewFragmentForAct<DiaryWrap> {
    private DiaryListAdapter mListAdapter;
    /**
     * Needed before the header is built or any fetch runs.
     */
    WorkSite mWorkSite;
    /**
     * Read only when the adapter is first created, so a later change has no effect on it.
     */
    boolean bMineDiary;

    @Bind(R.id.tv_company)
    TextView tv_company;
    @Bind(R.id.tv_house_style)
    TextView tv_house_style;
    @Bind(R.id.tv_house_area)
    TextView tv_house_area;
    @Bind(R.id.tv_design_style)
    TextView tv_design_style;
    @Bind(R.id.tv_designer)
    TextView tv_designer;
    @Bind(R.id.tv_decorate_type)
    TextView tv_decorate_type;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_comunity)
    TextView tv_comunity;

    @Bind(R.id.divider_decorate_type)
    View divider_decorate_type;

    @Override
    protected String getFetchUrl() {
        // The subscriber uses this string as the cache key for both reading and saving, so each
        // work site finds its own saved entry.
        String params = "worksite_id=" + mWorkSite.id;
        return "http://api.diary-service.example/xiangjia/zx/case/v1.0/query_zx_case_diary/diaryDetailListFragment" + "?user_id=0&topage=1&pagesize=10" + params;
    }

    @Override
    protected AdapterBase getListAdapter() {
        if (mListAdapter == null) {
            mListAdapter = new DiaryListAdapter(mContext, new int[]{R.layout.diary_item_view_product});
            mListAdapter.setCanClick(bMineDiary);
        }

        return mListAdapter;
    }

    @Override
    public Observable getLoadTask(boolean morePage) {
        // Page number and page size come from the base class paging state, so the call always asks
        // for the current page.
        return ApiService.Factory.create(new DefaultRequestInterceptor(mContext))
                .queryDiaryList(UserManager.getUserIdStr(mContext), mWorkSite.id, 4, getCurrentToPage(), getCurrentPageSize());
    }

    @Override
    public Subscriber<DiaryWrap> getLoadTaskListener(final boolean bShowLoadingView) {
        return (new Subscriber<DiaryWrap>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(final Throwable e) {
                // Only a failure on the first page falls back to cache. A cached DiaryWrap goes
                // through onNext as if it came from the network, and a failed read shows the
                // original error. Every error still ends the animation and reports the failure.
                if (mPageLoadHelper.getToPageHelper().getToPage() <= 1) {
                    if (enableCache()) {
                        ASimpleManager.rxReadCache(mContext, getFetchUrl(), new ASimpleManager.OnReadCacheListener<DiaryWrap>() {
                            @Override
                            public void onReadFailed() {
                                loadError(e.getMessage());
                            }

                            @Override
                            public void onReadSuccess(DiaryWrap data) {
                                onNext(data);
                            }
                        });
                    } else {
                        loadError(e.getMessage());
                    }
                }
                endPullRefreshAnimation();
                onFetchError();
            }

            @Override
            public void onNext(DiaryWrap data) {
                endPullRefreshAnimation();
                // A non-empty result first sends the collect status and work site id to the host,
                // which must be a DiaryDetailActivity.
                if (!data.isEmpty()) {
                    ((DiaryDetailActivity)getActivity()).setcollectStatus(data.infoMap.collect_status, mWorkSite.id);
                    // A pull-to-refresh load replaces the list through onFetchSuccess and may be
                    // saved to cache. Any other load appends resultList to the rows already shown.
                    if (mPageLoadHelper.isPullToRefresh()) {
                        onFetchSuccess(data);
                        if (enableCache() && checkNeedSaveCache()) {
                            ASimpleManager.rxSaveCache(mContext, getFetchUrl(), data, cacheTime());
                        }
                        endPullRefreshAnimation();
                    } else {
                        mAdapter.addData(data.resultList);
                    }

                    handleComplete(data);
                    // 处理页面的标志
                    handlePageFlag(data);
                    if (!data.infoMap.hasNextPage) {
                        hideLoadMore();
                    }
                } else {
                    onFetchEmpty();
                    endPullRefreshAnimation();
                    if (needClearDateWhenEmpty()) {
                        mAdapter.clearAllData();
                    } else {
                        // An empty later page keeps the rows already loaded. If page 3 comes back
                        // empty, the load views are hidden and hasNextPage becomes false, while an
                        // empty first page shows the empty state.
                        if (getCurrentToPage() >= 2) {
                            mPageLoadHelper.onHideAllLoadView();
                            mPageLoadHelper.getToPageHelper().setHasNextPage(false);
                        } else {
                            loadEmpty();
                        }
                    }
                }
            }
        });
    }


    @Override
    protected boolean showTitleView() {
        return false;
    }

    @Override
    public void handleComplete(DiaryWrap data) {
        // Sends the adapter's whole list, appended pages included, so the host's phrases match
        // what is loaded.
        super.handleComplete(data);
        ((DiaryDetailActivity)getActivity()).refreshPhraseList(mListAdapter.getAllData());
    }

    public void navigateListByPhrase(int positon){
        // starts at 1 to account for the list header view
        int i=1;
        // With stage ids 1, 1, 4 and positon 4, the loop ends at i = 3, which is the third diary's
        // position after the header. With no match, i ends at the size plus one.
        for(Diary diary : mListAdapter.getAllData()){
            if(positon==diary.stage_id)
               break;
            i++;
        }
        mListView.setSelectionFromTop(i, 0);
    }

    @Override
    protected void setupListFooterView() {
        super.setupListFooterView();
        // A blank 30 dp footer leaves space below the last diary.
        TextView tv = new TextView(mContext);
        tv.setHeight(HmUtil.dipToPx(mContext,30));
        mListView.addFooterView(tv);
    }

    @Override
    protected void setupListHeaderView() {
        super.setupListHeaderView();

        // bind must follow inflation and precede setupShowRoomStyle, which writes into the bound
        // fields.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.diary_detail_title, null);
        mListView.addHeaderView(headerView);
        ButterKnife.bind(this, headerView);
        setupShowRoomStyle();

    }

    /**
     * Company, designer and address are hidden when empty. The decorate type and its divider are
     * always hidden even though the price text is set, and the community is always shown. An area
     * of 90 reads 90m².
     */
    protected void setupShowRoomStyle(){
        tv_company.setText("公司:  "+mWorkSite.shop_name);
        if(TextUtils.isEmpty(mWorkSite.shop_name)){
            tv_company.setVisibility(View.GONE);
        }
        tv_house_style.setText(""+mWorkSite.house_type_name);
        tv_house_area.setText(mWorkSite.area+"m²");
        tv_design_style.setText(""+mWorkSite.design_style_name);
        tv_designer.setText("设计师:  "+mWorkSite.designer_name);
        if(TextUtils.isEmpty(mWorkSite.designer_name)){
            tv_designer.setVisibility(View.GONE);
        }
        tv_decorate_type.setText(mWorkSite.price+"万");
        tv_decorate_type.setVisibility(View.GONE);
        divider_decorate_type.setVisibility(View.GONE);
        tv_address.setText(""+mWorkSite.address);
        if(TextUtils.isEmpty(mWorkSite.address)){
            tv_address.setVisibility(View.GONE);
        }
        tv_comunity.setText(""+mWorkSite.subdistrict_name);
    }

    public void setWorkSite(WorkSite workSite) {
        // A null argument is ignored, and the previous work site stays.
        if (workSite != null) {
            mWorkSite = workSite;
        }
    }

    public void setMineDiary(boolean mineDiary) {
        bMineDiary = mineDiary;
    }
}
