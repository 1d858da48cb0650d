/*
 * Shows the favorites menu, made of seven rows from R.layout.act_my_favorite, each opening
 * MyFavListActivity for one category. initView registers this activity as the click listener of
 * every row. onClick maps the tapped row's id to a favType key and a display title, puts both in a
 * Bundle, and navigates. Each favType string must equal one that
 * MyFavListActivity.getContentFragment checks, or the list page gets no fragment.
 */
package com.telravo.joe.misshome.activity.mine.fav;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;

import rx.Subscription;

public class MyFavoriteActivity extends AppBaseActivity implements View.OnClickListener {

    @Bind(R.id.my_favorite_company_rl)
    RelativeLayout my_favorite_company_rl ;

    @Bind(R.id.my_favorite_room_rl)
    RelativeLayout my_favorite_room_rl ;

    @Bind(R.id.my_favorite_case_rl)
    RelativeLayout my_favorite_case_rl ;

    @Bind(R.id.my_favorite_new_rl)
    RelativeLayout my_favorite_new_rl ;

    @Bind(R.id.my_favorite_shop_rl)
    RelativeLayout my_favorite_shop_rl ;

    @Bind(R.id.my_favorite_product_rl)
    RelativeLayout my_favorite_product_rl ;

    @Bind(R.id.my_favorite_diary_rl)
    RelativeLayout my_favorite_diary_rl ;

    /**
     * Returns null: this menu has no content fragment and relies on the layout from
     * getInflateLayout.
     */
    @Override
    protected Fragment getContentFragment() {
        return null;
    }

    @Override
    public int getInflateLayout() {
        return R.layout.act_my_favorite;
    }

    @Override
    protected Subscription getLoadTask() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();

        showCloseImage();

        setPageTitle("我的收藏");

        // The rows must already be bound at this point. A null field here would throw a
        // NullPointerException.
        my_favorite_company_rl.setOnClickListener(this);
        my_favorite_case_rl.setOnClickListener(this);
        my_favorite_diary_rl.setOnClickListener(this);
        my_favorite_new_rl.setOnClickListener(this);
        my_favorite_product_rl.setOnClickListener(this);
        my_favorite_room_rl.setOnClickListener(this);
        my_favorite_shop_rl.setOnClickListener(this);

    }
    @Override
    public void onClick(View v) {

        // A fresh Bundle is made on each click. An id that matches no case leaves it unused, and
        // nothing is opened.
        Bundle bundle = new Bundle() ;

        switch (v.getId()){
            // Example: tapping the room row sends favType "favorite_type_room". MyFavListActivity
            // then builds a MyFavRoomFragment and shows the given favTitle as its page title.
            case R.id.my_favorite_room_rl:
                bundle.putString("favType", "favorite_type_room");
                bundle.putString("favTitle" , "收藏的样板间");
                Navigator.navigate(mThis, bundle, MyFavListActivity.class);
                break;
            case R.id.my_favorite_company_rl:
                bundle.putString("favType" , "favorite_type_company");
                bundle.putString("favTitle" , "收藏的装修公司");
                Navigator.navigate(mThis , bundle , MyFavListActivity.class);
                break ;
            case R.id.my_favorite_diary_rl:
                bundle.putString("favType" , "favorite_type_diary");
                bundle.putString("favTitle" , "收藏的网友日记");
                Navigator.navigate(mThis , bundle , MyFavListActivity.class);
                break ;
            case R.id.my_favorite_shop_rl:
                bundle.putString("favType" , "favorite_type_shop");
                bundle.putString("favTitle" , "收藏的店铺");
                Navigator.navigate(mThis , bundle , MyFavListActivity.class);
                break ;

            case R.id.my_favorite_product_rl:
                bundle.putString("favType" , "favorite_type_product");
                bundle.putString("favTitle" , "收藏的商品");
                Navigator.navigate(mThis , bundle , MyFavListActivity.class);
                break ;

            case R.id.my_favorite_new_rl:
                bundle.putString("favType" , "favorite_type_new");
                bundle.putString("favTitle" , "收藏的资讯");
                Navigator.navigate(mThis , bundle , MyFavListActivity.class);
                break ;

            case R.id.my_favorite_case_rl:
                bundle.putString("favType" , "favorite_type_case");
                bundle.putString("favTitle" , "收藏的精品案例");
                Navigator.navigate(mThis , bundle , MyFavListActivity.class);
                break ;

        }

    }

}
