/*
 * Shows a paged list of decoration cases without a title bar. They are fetched with queryAllZXCase
 * by page and page size only, and drawn with WorkSiteListAdapter in the work_site_item layout.
 */
package com.telravo.joe.misshome.fragment.diary;

import android.widget.TextView;

import com.telravo.joe.core.model.biz.diary.WorkSiteWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragmentForAct;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.diary.WorkSiteListAdapter;

import rx.Observable;

/*
 * 装修案例列表界面
 */

public class WorkSiteListFragment extends BaseListViewFragmentForAct<WorkSiteWrap> {

    private WorkSiteListAdapter mWorkSiteListAdapter;

    @Override
    protected boolean showTitleView() {
        return false;
    }

    @Override
    protected String getFetchUrl() {
        // A fixed string that does not change with the page being loaded.
        return new StringBuilder("http://api.diary-service.example/xiangjia/zx/case/v1.0/query_zx_case")
                .append("?user_id=0&").append("topage=1&pagesize=10")
                .toString();
    }

    @Override
    protected AdapterBase getListAdapter() {
        // Built on first use and reused on later calls.
        if (mWorkSiteListAdapter == null) {
            mWorkSiteListAdapter = new WorkSiteListAdapter(mContext, new int[]{R.layout.work_site_item});
        }

        return mWorkSiteListAdapter;
    }

    @Override
    public Observable getLoadTask(boolean morePage) {
        // No user or city filter is sent, only the base class's current page and page size.
        return ApiService.Factory.create(new DefaultRequestInterceptor(mContext))
                .queryAllZXCase(getCurrentToPage(), getCurrentPageSize());
    }

    @Override
    protected void setupListFooterView() {
        super.setupListFooterView();
        // Adds a blank 15 dp footer as space below the last case.
        TextView tv = new TextView(mContext);
        tv.setHeight(HmUtil.dipToPx(mContext,15));
        mListView.addFooterView(tv);
    }


}
