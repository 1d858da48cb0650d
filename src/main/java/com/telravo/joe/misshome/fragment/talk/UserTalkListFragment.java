/*
 * Supplies a paged list screen of talk entries to its base list fragment. The base class asks for
 * a fetch URL, an adapter and an Rx load task, and this subclass answers each and also hides the
 * title bar. The adapter is created once and reused, while the load task calls getAllTalkList with
 * the base class's current page and page size.
 */
package com.telravo.joe.misshome.fragment.talk;

import com.telravo.joe.core.model.biz.talk.TalkWrap;
import com.telravo.joe.core.network.api.ApiService.Factory;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragmentForAct;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.UserTalkListAdapter;

import rx.Observable;

public class UserTalkListFragment extends BaseListViewFragmentForAct<TalkWrap> {
    private UserTalkListAdapter mUserTalkListAdapter;

    @Override
    protected String getFetchUrl() {
        final StringBuilder argsBuilder = new StringBuilder();
        // The query fixes topage at 1 and pagesize at 10.
        argsBuilder.append("http://api.homeapp.example/app/user/talk/v1.0/query_user_talk_list").append("?").append("user_id=").append("&")
                .append("topage=").append(1).append("&").append("pagesize=").append(10);
        return argsBuilder.toString();
    }

    @Override
    protected AdapterBase getListAdapter() {
        // Built on the first call and cached in the field, so every later call returns the same
        // adapter.
        if (mUserTalkListAdapter == null) {
            mUserTalkListAdapter = new UserTalkListAdapter(mContext,new int[]{
                    R.layout.app_item_apply_merchant
            });
        }
        return mUserTalkListAdapter;
    }

    @Override
    public Observable getLoadTask(boolean forceRefresh) {
        return Factory.create(new DefaultRequestInterceptor(mContext)).getAllTalkList(getCurrentToPage(),getCurrentPageSize());
    }

    @Override
    protected boolean showTitleView(){
        return false;
    }
}
