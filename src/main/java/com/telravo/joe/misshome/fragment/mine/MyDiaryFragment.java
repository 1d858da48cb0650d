/*
 * Lists the signed-in user's diary entries in a paged list hosted by an activity, with
 * BaseListViewFragmentForAct driving the loads. Each load builds ApiService with a
 * DefaultRequestInterceptor on this context. It asks for the page given by the base class's
 * current page number and page size, keyed by the app user id.
 */
package com.telravo.joe.misshome.fragment.mine;

import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.biz.diary.WorkSiteWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragmentForAct;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.DecorateCompanyAdapter;
import com.telravo.joe.misshome.adapter.PersonalMyDiaryListAdapter;

import rx.Observable;

public class MyDiaryFragment extends BaseListViewFragmentForAct<WorkSiteWrap> {

    PersonalMyDiaryListAdapter mMyDiaryListAdapter;

    public MyDiaryFragment() {
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected boolean showTitleView() {
        return false;
    }

    DecorateCompanyAdapter mListAdapter;

    @Override
    protected AdapterBase getListAdapter() {
        // The adapter is created once and reused, so repeated calls from the base class keep the
        // same list data.
        if (mMyDiaryListAdapter == null) {
            mMyDiaryListAdapter = new PersonalMyDiaryListAdapter(mContext, new int[]{R.layout.lv_item_mine_diary});
        }
        return mMyDiaryListAdapter;
    }

    @Override
    protected String getFetchUrl() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("http://api.homeapp.example/home/zx/case/v1.0/query_zx_case?user_id=0&topage=1&pagesize=10");
        buffer.append("user_id=").append(UserManager.getAppUserId(mContext));
        return buffer.toString();
    }

    @Override
    public Observable getLoadTask(boolean pullToRefresh) {
        // The user id is read again on every load, so a change of signed-in user shows up on the
        // next refresh.
        return ApiService.Factory.create(new DefaultRequestInterceptor(mContext)).getPersonalMyDiaryList
                (UserManager.getAppUserId(mContext), getCurrentToPage(), getCurrentPageSize());
    }
}
