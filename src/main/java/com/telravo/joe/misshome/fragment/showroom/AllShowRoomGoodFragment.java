/*
 * Shows all goods of one show room case in a list without a title bar. setmShowRoomCase must be
 * called before loading, because getLoadTask reads mShowRoomCase.id; every request asks for page 1
 * with 100 items regardless of the base class's paging. The adapter is created once and reused.
 */
package com.telravo.joe.misshome.fragment.showroom;

import com.telravo.joe.core.model.biz.company.GoodWrap;
import com.telravo.joe.core.model.biz.showroom.ShowRoomCase;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragmentForAct;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.showroom.ShowRoomGoodAdapter;

import rx.Observable;

/**
 * 样板间所有货品
 */
public class AllShowRoomGoodFragment extends BaseListViewFragmentForAct<GoodWrap> {

    private ShowRoomCase mShowRoomCase;

    @Override
    protected boolean showTitleView() {
        return false;
    }

    @Override
    protected String getFetchUrl() {
        // A fixed string, so every show room case yields the same value here.
        return "all_show_room_good_fragment";
    }

    private ShowRoomGoodAdapter showRoomGoodAdapter ;
    @Override
    protected AdapterBase getListAdapter() {
        if(showRoomGoodAdapter == null){
            // Built lazily with one row layout and a null third argument, then reused on every
            // later call.
            showRoomGoodAdapter=new ShowRoomGoodAdapter(mContext,new int[]{R.layout.list_item_room_good_layout},null);
        }
        return showRoomGoodAdapter;
    }

    @Override
    public Observable getLoadTask(boolean ispulltoLoad) {
        // Always passes page 1 and page size 100, whatever page the base class is on, so each load
        // asks for the same first 100 goods of the case.
        return ApiService.Factory.create(new DefaultRequestInterceptor(mContext)).queryGoodsList(mShowRoomCase.id,1,100);
    }

    public void setmShowRoomCase(ShowRoomCase showRoomCase) {
        this.mShowRoomCase = showRoomCase;
    }
}
