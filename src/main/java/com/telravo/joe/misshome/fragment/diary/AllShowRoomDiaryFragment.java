/*
 * Shows every diary of one showroom case in a list without a title bar, loaded by one request for
 * the id of mShowRoomCase. Each successful load is also handed to the host activity, and
 * navigateListByPhrase scrolls to a phase's first diary.
 */
package com.telravo.joe.misshome.fragment.diary;

import com.telravo.joe.core.model.biz.diary.Diary;
import com.telravo.joe.core.model.biz.diary.DiaryWrap;
import com.telravo.joe.core.model.biz.showroom.ShowRoomCase;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragmentForAct;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.diary.AllShowRoomDiaryActivity;
import com.telravo.joe.misshome.activity.diary.DiaryListAdapter;

import rx.Observable;

public class AllShowRoomDiaryFragment extends BaseListViewFragmentForAct<DiaryWrap> {

    private DiaryListAdapter mListAdapter;
    private ShowRoomCase mShowRoomCase;

    @Override
    protected String getFetchUrl() {
        // mShowRoomCase must already be set through setmShowRoomCase, because its id is read here.
        String params = "worksite_id=" + mShowRoomCase.id;
        return "http://api.diary-service.example/xiangjia/zx/case/v1.0/query_case_all_diary/diaryDetailListFragment" + "?user_id=0&topage=1&pagesize=10" + params;
    }

    @Override
    protected AdapterBase getListAdapter() {
        // Created once and then reused, with item clicks turned off for this list.
        if (mListAdapter == null) {
            mListAdapter = new DiaryListAdapter(mContext,new int[]{R.layout.diary_item_view_product});
            mListAdapter.setCanClick(false);
        }
        return mListAdapter;
    }

    @Override
    public Observable getLoadTask(boolean morePage) {
        // The morePage flag is not used: the whole case is fetched in one call with no page
        // arguments.
        return ApiService.Factory.create(new DefaultRequestInterceptor(mContext))
                .queryCaseAllDiary(mShowRoomCase.id);
    }

    @Override
    protected boolean showTitleView() {
        return false;
    }

    public void navigateListByPhrase(int positon){
        if(mListAdapter.getAllData()!=null&&!mListAdapter.getAllData().isEmpty()){
            int i=0;
            // Finds the index of the first diary with a matching stage_id. With stage ids 2, 2, 5
            // and positon 5 the loop stops at i = 2; with no match, i ends at the list size.
            for(Diary diary : mListAdapter.getAllData()){
                if(positon==diary.stage_id)
                   break;
                i++;
            }
            mListView.setSelectionFromTop(i, HmUtil.dipToPx(mContext,0));
        }
    }

    @Override
    public void onFetchSuccess(DiaryWrap data) {
        // The host must be an AllShowRoomDiaryActivity, or the cast that follows fails.
        super.onFetchSuccess(data);
        ((AllShowRoomDiaryActivity)getActivity()).addDiaryNumberToPhraseWrap(data);
    }

    public void setmShowRoomCase(ShowRoomCase mShowRoomCase) {
        this.mShowRoomCase = mShowRoomCase;
    }
}
