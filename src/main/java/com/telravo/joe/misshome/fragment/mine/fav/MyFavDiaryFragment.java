/*
 * Shows the user's favourited diaries as a paged list of work-site rows hosted in an activity. The
 * base list fragment drives loading: it takes the adapter from getListAdapter and each page's
 * Observable from getLoadTask, which combines the app user ID with the base class's page counters.
 * A CollectUpdateEvent with collecttyoe 4 restarts loading through pullStartLoad.
 */
package com.telravo.joe.misshome.fragment.mine.fav;

import com.telravo.joe.core.eventbus.CollectUpdateEvent;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.biz.diary.WorkSiteWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragmentForAct;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.diary.WorkSiteListAdapter;

import rx.Observable;

public class MyFavDiaryFragment extends BaseListViewFragmentForAct<WorkSiteWrap> {

    private  WorkSiteListAdapter mWorkSiteListAdapter;

    /**
     * Lazily creates the work-site adapter once; later calls return that same instance.
     */
    @Override
    protected AdapterBase getListAdapter() {
        if(mWorkSiteListAdapter ==null) {
            mWorkSiteListAdapter = new WorkSiteListAdapter(mContext, new int[]{R.layout.item_work_site});
        }
        return mWorkSiteListAdapter;
    }

    @Override
    public Observable getLoadTask(boolean isPullRefresh) {
        return ApiService.Factory.create(new DefaultRequestInterceptor(mContext))
                .getFavDiaryList(UserManager.getAppUserId(mContext),getCurrentToPage(),getCurrentPageSize());
    }

    /**
     * Events of any other type or collecttyoe are ignored.
     */
    @Override
    public void onEvent(Object event) {
        if(event!=null && event instanceof CollectUpdateEvent && ((CollectUpdateEvent) event).collecttyoe == 4){
            pullStartLoad();
        }
    }

    @Override
    protected String getFetchUrl() {
        return null;
    }

    @Override
    protected boolean showTitleView() {
        return false;
    }
}
