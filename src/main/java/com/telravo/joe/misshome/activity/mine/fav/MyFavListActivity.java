/*
 * Shows one favorites list, chosen by the extras that MyFavoriteActivity puts in the launching
 * intent. getContentFragment maps the "favType" extra to one of seven list fragments. initView
 * uses the "favTitle" extra as the page title.
 */
package com.telravo.joe.misshome.activity.mine.fav;

import android.support.v4.app.Fragment;

import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.fragment.mine.fav.MyFavCaseFragment;
import com.telravo.joe.misshome.fragment.mine.fav.MyFavCompanyFragment;
import com.telravo.joe.misshome.fragment.mine.fav.MyFavDiaryFragment;
import com.telravo.joe.misshome.fragment.mine.fav.MyFavGoodsFragment;
import com.telravo.joe.misshome.fragment.mine.fav.MyFavNewFragment;
import com.telravo.joe.misshome.fragment.mine.fav.MyFavRoomFragment;
import com.telravo.joe.misshome.fragment.mine.fav.MyFavShopFragment;

public class MyFavListActivity extends AppBaseActivity {

    /**
     * Cached content fragment, built on the first getContentFragment call and returned unchanged
     * by later calls.
     */
    Fragment mFragment ;

    private String favType = "" ;
    private String favTitle = "" ;

    @Override
    protected Fragment getContentFragment() {

        favType = getIntent().getStringExtra("favType") ;

        // A missing or unknown favType matches no branch, so mFragment stays null and null is
        // returned. Calling equals on the literal means a null extra needs no separate check. The
        // lookup runs again on each later call while the field is still null.
        if (mFragment == null) {
            if ("favorite_type_room".equals(favType)) {
                mFragment = new MyFavRoomFragment();
            } else if ("favorite_type_company".equals(favType)) {
                mFragment = new MyFavCompanyFragment();
            } else if ("favorite_type_diary".equals(favType)) {
                mFragment = new MyFavDiaryFragment();
            } else if ("favorite_type_new".equals(favType)) {
                mFragment = new MyFavNewFragment() ;
            } else if("favorite_type_case".equals(favType)){
                mFragment = new MyFavCaseFragment() ;
            } else if("favorite_type_shop".equals(favType)) {
                mFragment = new MyFavShopFragment() ;
            } else if("favorite_type_product".equals(favType)) {
                mFragment = new MyFavGoodsFragment() ;
            }
        }

        return mFragment ;

    }

    @Override
    public int getInflateLayout() {
        return super.getInflateLayout();
    }

    @Override
    public void initView() {
        super.initView();

        // Passed to setPageTitle as it is, so a missing extra gives a null title.
        favTitle = getIntent().getStringExtra("favTitle") ;
        showCloseImage();
        setPageTitle(favTitle);
    }

}
