/*
 * Shows the option list passed in the intent under a header. Tapping an option posts a
 * CategorythreeEvent carrying that option and closes the page. The back button closes it without
 * sending an event. It reuses the activity_category_one layout, and filter_type_flag picks the
 * header text: 1 for category, 2 for district.
 */
package com.telravo.joe.misshome.activity.filter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.telravo.joe.core.eventbus.CategorythreeEvent;
import com.telravo.joe.core.model.biz.category.CategoryThree;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.adapter.search.FilterGategoryTwoAdapter;

import java.util.ArrayList;

/**
 * 列表选项页面
 */
public class CategoryThreeActivity extends AppBaseActivity {

    @Bind(R.id.img_back)
    ImageView img_back;

    @Bind(R.id.category__check_tv)
    TextView category__check_tv;

    ListView mylistview;

    ArrayList<CategoryThree> categoryThrees = new ArrayList<>();

    FilterGategoryTwoAdapter filterCategoryAdapter;

    /**
     * Defaults to 1 when the intent does not carry filter_type_flag.
     */
    private int categorytype = 1;

    @Override
    public int getInflateLayout() {
        return R.layout.activity_category_one;
    }

    @Override
    public void initView() {
        super.initView();
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mylistview = (ListView) findViewById(R.id.activity_categroy_listview);
        mylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CategorythreeEvent categorythreeEvent = new CategorythreeEvent();
                // Posts the option object itself; the filter page copies its id and name into the
                // matching row.
                categorythreeEvent.categoryThree = categoryThrees.get(position);
                HmUtil.sendEvent(categorythreeEvent);
                finish();
            }
        });
        filterCategoryAdapter = new FilterGategoryTwoAdapter(mThis,categoryThrees);
        mylistview.setAdapter(filterCategoryAdapter);
        sethintext();
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        if(intent != null){
            Bundle bundle = intent.getExtras();
            categorytype = bundle.getInt("filter_type_flag",1);
            // Replaces the default empty list with the caller's options; the adapter is then built
            // from this field in initView.
            categoryThrees = (ArrayList<CategoryThree>) bundle.getSerializable("filter_data_flag");
        }
    }

    /**
     * Sets the header from the type first, then overrides it for each checked option. When several
     * are checked, the last one wins: options A, B and C with A and C checked give "已选中：C".
     */
    private void sethintext(){
        if(categorytype == 1){
            category__check_tv.setText("选择品类");
        }else if(categorytype == 2){
            category__check_tv.setText("选择区域");
        }
        for(CategoryThree categoryThree:categoryThrees){
            if(categoryThree.ischeck){
                category__check_tv.setText("已选中："+categoryThree.category_three_name);
            }
        }
        // Made visible for every type, even one that set no text.
        category__check_tv.setVisibility(View.VISIBLE);
    }
}
