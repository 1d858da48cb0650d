/*
 * Home list of decorate cases. It gives the base list fragment a fixed fetch address for the first
 * page and a DecorateListAdapter that inflates item_decorate_list rows.
 */
package com.telravo.joe.misshome.fragment.home;

import com.telravo.joe.core.model.biz.DecorateCaseWrap;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragment;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.DecorateListAdapter;

import rx.Observable;

public class BaseHomeListFragment extends BaseListViewFragment<DecorateCaseWrap> {

    DecorateListAdapter mListAdapter;

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    protected String getFetchUrl() {
        // The query asks for page 1 with 10 items and user_id 0.
        return "http://api.app.example/app//recommend//case/v1.0/home/decorate" + "?user_id=0&" + "topage=1&pagesize=10";
    }

    @Override
    protected AdapterBase getListAdapter() {
        // The adapter is built on the first call and the same instance is returned after that.
        if (null == mListAdapter) {
            mListAdapter = new DecorateListAdapter(mContext, new int[]{R.layout.item_decorate_list});
        }
        return mListAdapter;
    }

    @Override
    public Observable getLoadTask(boolean forceRefresh) {
        return null;
    }
}
