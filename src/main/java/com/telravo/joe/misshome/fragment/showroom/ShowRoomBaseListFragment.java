/*
 * Lists showroom cases under a header inflated from listview_header_showroom, with the screen
 * title set in initView. Rows are drawn by a ShowRoomListAdapter that uses a single horizontal
 * item layout. The adapter is created once, lazily, in getListAdapter. The header is added in
 * setupListHeaderView after the base class has done its own header setup. Each lifecycle override
 * only passes the call on to the base class.
 */
package com.telravo.joe.misshome.fragment.showroom;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.telravo.joe.core.model.biz.showroom.ShowRoomWrap;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragmentForAct;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.ShowRoomListAdapter;

import rx.Observable;

public class ShowRoomBaseListFragment extends BaseListViewFragmentForAct<ShowRoomWrap> {
    /**
     * Protected, so subclasses can use the same adapter that getListAdapter creates on first call.
     */
    protected ShowRoomListAdapter mListAdapter;


    /**
     * Read only by goPlay, which checks that it is not empty.
     */
    private String mYoukuVideoId = "XMTQ1MjM3MjU4NA==";

    @Override
    protected boolean needHideTitleView() {
        // Returning false keeps the title view, which initView fills with the screen title.
        return false;
    }

    @Override
    protected AdapterBase getListAdapter() {
        if (mListAdapter == null) {
            mListAdapter = new ShowRoomListAdapter(mContext, new int[]{R.layout.home_screen_show_room_item_horizontal});
        }
        return mListAdapter;
    }

    @Override
    protected void setupListHeaderView() {
        super.setupListHeaderView();
        // Kept in the inherited mListHeaderView field rather than a local, so base-class code can
        // use this header.
        mListHeaderView = LayoutInflater.from(mContext).inflate(R.layout.listview_header_showroom, null);
        mListView.addHeaderView(mListHeaderView);

        setupYoukuPlayer();
    }

    private void setupYoukuPlayer() {
    }

    @Override
    protected String getFetchUrl() {
        String queryParams = "?user_id=0&" + "topage=1&pagesize=10";
        return "http://api.decor.example/home/zx/case/v1.0/query_zx_case_diary" + queryParams;
    }

    @Override
    public Observable getLoadTask(boolean isLoadMore) {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        // Set after super.initView so the base class's view setup has run before the title is
        // written.
        mTitleTextView.setText("样板间详情");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    public void initYoukuPlayerManager(Activity activity) {
    }

    private void goPlay() {
        if (!TextUtils.isEmpty(mYoukuVideoId)) {

        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

}
