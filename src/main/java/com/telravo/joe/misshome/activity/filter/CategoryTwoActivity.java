/*
 * Shows one level of goods categories received in the launching Intent, and turns a tap into
 * either a final choice or a step to a deeper level. parseIntent stores the list found under
 * filter_data_flag. initView wires the back button and attaches an adapter over that list. The
 * item click handler either broadcasts an "all" CategorythreeEvent and closes, or converts the
 * tapped entry's subcategories and opens CategoryThreeActivity with them.
 */
package com.telravo.joe.misshome.activity.filter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Bind;

import com.telravo.joe.core.eventbus.CategorythreeEvent;
import com.telravo.joe.core.model.biz.category.CategoryThree;
import com.telravo.joe.core.model.biz.category.GoodCategory;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.adapter.FilterCategoryAdapter;

import java.util.ArrayList;

public class CategoryTwoActivity extends AppBaseActivity{

	@Bind(R.id.img_back)
	ImageView img_back;
	ListView mylistview;
	/**
	 * The adapter keeps the reference this field holds when initView runs, so a list assigned to
	 * the field afterwards is not the one it displays.
	 */
	ArrayList<GoodCategory> categorydate = new ArrayList<>();
	FilterCategoryAdapter  filterCategoryAdapter;

	@Override
	public int getInflateLayout() {
		return R.layout.activity_category_two;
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
			
		mylistview=(ListView)findViewById(R.id.mylistview);
		mylistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// An entry with id 0 stands for every category: it ends the selection here with id
				// 0 and the name 全部 instead of opening a deeper level.
				if (categorydate.get(position).id==0){
					CategoryThree three=new CategoryThree();
					three.catetype=1;
					three.category_three_id = 0;
					three.category_three_name = "全部";
					CategorythreeEvent event=new CategorythreeEvent();
					event.categoryThree=three;
					HmUtil.sendEvent(event);
					finish();
				}else {
					setlistAction(categorydate.get(position).subGoodsCatetoryList);
				}
			}
		});
		filterCategoryAdapter = new FilterCategoryAdapter(mThis,categorydate);
		mylistview.setAdapter(filterCategoryAdapter);
	}

	/**
	 * Copies each subcategory's id and name into a CategoryThree tagged catetype 1; for example,
	 * subcategories with ids 5 and 7 give two entries with those ids. The entries are passed on
	 * with filter type 1, and a null or empty list opens nothing.
	 */
	final void setlistAction(ArrayList<GoodCategory> categories){
		ArrayList<CategoryThree> categoryThrees=new ArrayList<>();
		if (categories!=null&&categories.size()>0){
			for (int i=0;i<categories.size();i++){
				CategoryThree three=new CategoryThree();
				three.catetype=1;
				three.category_three_id=categories.get(i).id;
				three.category_three_name=categories.get(i).category_name;
				categoryThrees.add(three);
			}
			Bundle b = new Bundle();
			b.putInt("filter_type_flag", 1);
			b.putSerializable("filter_data_flag", categoryThrees);
			Navigator.navigate(mThis, b, CategoryThreeActivity.class, true);
		}
	}


	@Override
	public void parseIntent(Intent intent) {
		super.parseIntent(intent);
		if (intent != null) {
			Bundle b = intent.getExtras();
			categorydate=(ArrayList<GoodCategory>)b.getSerializable("filter_data_flag");
		}
	}
}
