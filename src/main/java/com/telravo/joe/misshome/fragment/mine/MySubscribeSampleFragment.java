/*
 * Lists the signed-in user's sample subscriptions in a paged list hosted by an activity, on top of
 * BaseListViewFragmentForAct. Unlike the other lists here, it asks DecorateGoodApiService. It
 * passes the app user id as a string, with the base class's current page number and page size.
 */
package com.telravo.joe.misshome.fragment.mine;

import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.biz.mine.SubscribeSampleWrap;
import com.telravo.joe.core.network.api.DecorateGoodApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragmentForAct;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.mine.SubscribeSampleAdapter;

import rx.Observable;

public class MySubscribeSampleFragment extends BaseListViewFragmentForAct<SubscribeSampleWrap> {

    SubscribeSampleAdapter subscribeSampleAdapter;

    public MySubscribeSampleFragment() {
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
        // Created on the first call and reused for every later one.
        if (subscribeSampleAdapter == null) {
            subscribeSampleAdapter = new SubscribeSampleAdapter(mContext, new int[]{R.layout.lv_inframe_item_subscribe_sample});
        }
        return subscribeSampleAdapter;
    }

    @Override
    protected String getFetchUrl() {
        // Returns null; this list's data comes from getLoadTask.
        return null;
    }

    @Override
    public Observable getLoadTask(boolean pullToRefresh) {
        return DecorateGoodApiService.Factory.create(new DefaultRequestInterceptor(mContext)).getSubscribesample(UserManager.getAppUserId(mContext)+"",
                getCurrentToPage(), getCurrentPageSize());
    }


}
