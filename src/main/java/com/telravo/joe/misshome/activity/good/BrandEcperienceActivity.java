/*
 * Shows the brand showroom listing in a single fragment and keeps its four query values: sort
 * field, sort direction, district and category. Choosing a tab sets the sort values. A
 * BrandEcperienceEvent replaces the filter list and recomputes district and category. Either way,
 * all four values are passed to the fragment's undatebrandinfo. The filter list starts with a
 * category entry and a region entry. It is handed to CategoryOneActivity when the filter icon is
 * tapped, and the icon's background shows whether any filter is active.
 */
package com.telravo.joe.misshome.activity.good;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TabLayout.OnTabSelectedListener;
import android.support.design.widget.TabLayout.Tab;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.eventbus.BrandEcperienceEvent;
import com.telravo.joe.core.model.biz.category.CategoryThree;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.activity.filter.CategoryOneActivity;
import com.telravo.joe.misshome.fragment.good.BrandEcperienceFragment;

import java.util.ArrayList;

import rx.Subscription;

public class BrandEcperienceActivity extends AppBaseActivity {
    TabLayout mTabLayout;

    /**
     * These starting values are the same ones that selecting tab 0 sets.
     */
    String order_by = "SHOP_COMPLEX";
    String order_type = "DESC";
    /**
     * An empty string means no filter. showfilterImg treats both fields being empty as the
     * unfiltered state.
     */
    String district = "";
    String category_two = "";
    /**
     * Each entry's catetype tells which query field it feeds: 1 for category, 2 for district.
     * onEvent replaces this whole list rather than merging into it.
     */
    ArrayList<CategoryThree> categorys = new ArrayList<>();

    int open_filter = 0;//当前选中的标签位置 默认是0
    BrandEcperienceFragment brandEcperienceFragment;
    private ImageView filter_img;

    @Override
    protected Fragment getContentFragment() {
        // The fragment is created once and cached. The tab listener and onEvent both call
        // undatebrandinfo through this field.
        if(brandEcperienceFragment == null){
            brandEcperienceFragment = new BrandEcperienceFragment();
        }
        return brandEcperienceFragment;
    }

    @Override
    protected Subscription getLoadTask() {
        return null;
    }

    @Override
    public int getInflateLayout() {
        return R.layout.activity_good_brand_experience;
    }

    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        setPageTitle("品牌体验馆");
        setupTabLayout();
        // The icon must be looked up before showfilterImg runs, because that method sets its
        // background.
        filter_img = (ImageView)findViewById(R.id.filter_img);
        showfilterImg();
        // The two default entries are added before any tap on the filter icon can send the list.
        setcategorydate();
        filter_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Sends the current list, which is either the two seeded entries or the list from
                // the latest event.
                bundle.putSerializable("filter_data_flag", categorys);
                Navigator.navigate(mThis, bundle, CategoryOneActivity.class);
            }
        });
    }

    /**
     * Builds the display labels, for example "区域:  " followed by the selected city's name. Each
     * entry gets a catetype but no id.
     */
    private void setcategorydate() {
        //初始化 品类 和区域
        String city_name = CityManager.getInstance().getSelectedCity(mThis).city_name;
        CategoryThree categoryThreeOne = new CategoryThree();
        categoryThreeOne.category_three_name = "品类:  " + "全部";
        //1 是品类  2 是区域
        categoryThreeOne.catetype = 1;
        categorys.add(categoryThreeOne);

        CategoryThree categoryThreeTwo = new CategoryThree();
        categoryThreeTwo.category_three_name = "区域:  " + city_name;
        categoryThreeTwo.catetype = 2;
        categorys.add(categoryThreeTwo);
    }

    /**
     * An entry with an id above zero stores that id as text; any other entry clears the field. For
     * example, a category entry with id 12 gives category_two "12", and a region entry with id 0
     * gives district "". Other catetype values are skipped. If two entries share a type, the later
     * one wins.
     */
    private void setfilterdate(){
        //把filter的数据全部设置到请求参数中 点击筛选之后执行
        for (int i = 0; i < categorys.size(); i++) {
            CategoryThree categoryThree = categorys.get(i);
            if(categoryThree.catetype == 1){
                //判断是否选择了品类
                if(categoryThree.category_three_id > 0){
                    category_two =  categoryThree.category_three_id + "";
                }else{
                    category_two = "";
                }
            }else if(categoryThree.catetype == 2){
                //判断是否选择了区域
                if(categoryThree.category_three_id > 0){
                    district =  categoryThree.category_three_id + "";
                }else{
                    district = "";
                }
            }
        }
    }

    private void setupTabLayout() {
        mTabLayout = (TabLayout) ButterKnife.findById(this, R.id.tab_layout);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addTab(mTabLayout.newTab().setText("综合"));
        mTabLayout.addTab(mTabLayout.newTab().setText("预约量"));
        mTabLayout.addTab(mTabLayout.newTab().setText("新开店铺"));
        mTabLayout.addTab(mTabLayout.newTab().setText("离我最近"));

        mTabLayout.setOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                open_filter = tab.getPosition();
                switch (tab.getPosition()){
                    case 0:
                        order_by = "SHOP_COMPLEX";
                        order_type = "DESC";
                        break;
                    case 1:
                        order_by = "SHOP_RESERVE";
                        order_type = "DESC";
                        break;
                    case 2:
                        order_by = "SHOP_NEW";
                        order_type = "DESC";
                        break;
                    // Nearest-first is the only ascending sort; every other tab sorts descending.
                    case 3:
                        order_by = "DISTANCE";
                        order_type = "ASC";
                        break;
                }
                //按新的排序参数重新请求
                brandEcperienceFragment.undatebrandinfo(order_by,district,category_two,order_type);
            }

            @Override
            public void onTabUnselected(Tab tab) {

            }

            // Left empty, so tapping the tab that is already selected does not send a new request.
            @Override
            public void onTabReselected(Tab tab) {

            }
        });
    }

    @Override
    public void onEvent(Object obj) {
        if(obj == null){
            return;
        }
        if(obj instanceof BrandEcperienceEvent){
            // Later filter-icon taps send this replacement list to CategoryOneActivity.
            categorys = ((BrandEcperienceEvent) obj).categorydate;
            //此处会重新设置 品类和区域的数据
            setfilterdate();
            // Runs after setfilterdate so the icon reflects the recalculated district and
            // category.
            showfilterImg();
            //按新的品类和区域参数重新请求
            brandEcperienceFragment.undatebrandinfo(order_by,district,category_two,order_type);
        }
    }

    /**
     * The blue icon appears when either district or category is set.
     */
    public void showfilterImg(){
        //在初始化 和filter 发生变化的时候调用 根据是否选择了品类或区域切换筛选图标
        if(TextUtils.isEmpty(district) && TextUtils.isEmpty(category_two)){
            filter_img.setBackgroundResource(R.mipmap.filteract);
        }else{
            filter_img.setBackgroundResource(R.mipmap.filteractbule);
        }
    }
}
