/*
 * Shows a paged list of diaries without a title bar. They are requested with the current user's
 * id, a constant 1, the current page and size, and the selected city id, and drawn with
 * UserDiaryListAdapter.
 */
package com.telravo.joe.misshome.fragment.diary;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.biz.diary.DiaryWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragmentForAct;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.UserDiaryListAdapter;

import rx.Observable;

/*
 * 用户的所有日记列表
 */

public class UserDiaryListFragment extends BaseListViewFragmentForAct<DiaryWrap> {

    private UserDiaryListAdapter mUserDiaryListAdapter;

    @Override
    protected boolean showTitleView() {
        return false;
    }

    @Override
    protected String getFetchUrl() {
        // A fixed string with no user or city value, unlike the request built in getLoadTask.
        return new StringBuilder("http://api.diary-service.example/xiangjia/zx/case/v1.0/query_zx_case_diary")
                .append("?user_id=0&").append("topage=1&pagesize=10")
                .toString();
    }

    @Override
    protected AdapterBase getListAdapter() {
        // Built on first use and reused on later calls.
        if (mUserDiaryListAdapter == null) {
            mUserDiaryListAdapter = new UserDiaryListAdapter(mContext, new int[]{R.layout.user_diary_item});
        }

        return mUserDiaryListAdapter;
    }

    @Override
    public Observable getLoadTask(boolean morePage) {
        // Page and size come from the base class paging state, so the same call serves the first
        // page and every later page.
        return ApiService.Factory.create(new DefaultRequestInterceptor(mContext))
                .queryDiaryList(UserManager.getUserIdStr(mContext), 1, getCurrentToPage(), getCurrentPageSize(), CityManager.getSelectedCityId(mContext));
    }
}
