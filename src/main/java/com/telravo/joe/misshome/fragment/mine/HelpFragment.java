/*
 * Shows the help entries as a paged list inside a host activity, with BaseListViewFragmentForAct
 * doing the loading and paging. This class supplies the adapter, the request and a few display
 * settings. The request always sends 0 and 1 as its first two arguments; the page number and page
 * size come from the base class's paging state.
 */
package com.telravo.joe.misshome.fragment.mine;

import com.telravo.joe.core.model.biz.mine.HelpWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragmentForAct;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.HelpAdapter;

import rx.Observable;

public class HelpFragment extends BaseListViewFragmentForAct<HelpWrap> {

    HelpAdapter mListAdapter;

    public HelpFragment() {
    }

    @Override
    public void initView() {
        super.initView();
        // A zero divider height leaves any spacing between help items to the item layout.
        mListView.setDividerHeight(0);
    }

    @Override
    protected boolean showTitleView() {
        return false;
    }

    @Override
    protected AdapterBase getListAdapter() {
        if (mListAdapter == null) {
            mListAdapter = new HelpAdapter(mContext, new int[]{R.layout.lv_item_default_help});

        }
        return mListAdapter;
    }

    @Override
    protected String getFetchUrl() {
        StringBuffer buffer = new StringBuffer("http://api.homeapp.example/home//config/v1.0/xj_app_helper").append("?");
        buffer.append("user_id=0").append("&");
        buffer.append("topage=").append(1).append("&pagesize=" + 20);
        return buffer.toString();
    }

    @Override
    public Observable getLoadTask(boolean pullToRefresh) {
        return ApiService.Factory.create().getHelpList(0,1,getCurrentToPage(), getCurrentPageSize());
    }
}
