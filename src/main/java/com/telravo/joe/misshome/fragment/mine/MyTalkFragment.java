/*
 * Lists the signed-in user's talk posts, with BaseListViewFragmentForAct handling paging. The
 * adapter is created on first request and reused afterwards. Each load calls ApiService through a
 * DefaultRequestInterceptor for this context, sending the app user id and the current page number.
 */
package com.telravo.joe.misshome.fragment.mine;

import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.biz.talk.TalkWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragmentForAct;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.MineTalkListAdapter;

import rx.Observable;

public class MyTalkFragment extends BaseListViewFragmentForAct<TalkWrap> {

    MineTalkListAdapter mPersonalMyTalkAdapter;

    public MyTalkFragment() {
    }

    @Override
    protected boolean showTitleView() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected AdapterBase getListAdapter() {
        if (mPersonalMyTalkAdapter == null) {
            mPersonalMyTalkAdapter = new MineTalkListAdapter(mContext, new int[]{R.layout.lv_item_personal_mytalk});
        }
        return mPersonalMyTalkAdapter;
    }

    @Override
    protected String getFetchUrl() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("http://api.homeapp.example/home/user/talk/v1.0/query_user_talk_list?user_id=&topage=1&pagesize=10");

        buffer.append("user_id=").append(UserManager.getAppUserId(mContext));
        return buffer.toString();
    }

    @Override
    public Observable getLoadTask(boolean pullToRefresh) {
        // The page size is fixed at 300 rather than taken from getCurrentPageSize, so one page can
        // carry up to 300 talks while the page number still follows the base class.
        return ApiService.Factory.create(new DefaultRequestInterceptor(mContext)).getUserTalkList(UserManager.getAppUserId(mContext), getCurrentToPage(), 300);
    }
}
