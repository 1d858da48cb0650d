/*
 * Shows groups of filter options, lets the user keep one option checked per group, and reports the
 * groups as an event that matches the filter type. parseIntent reads the type and any groups
 * passed in. initView attaches the adapter to filterInfos and calls addData, which loads default
 * groups for the type from CategoryManager only when none were passed. Submit sends filterInfos in
 * the type's event and finishes, while clear resets every group to its first option. The ischeck
 * flags on each group's Category list are the state read and written throughout.
 */
package com.telravo.joe.misshome.activity.filter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;

import com.telravo.joe.core.eventbus.CaseFilterEvent;
import com.telravo.joe.core.eventbus.CommpanyFilterEvent;
import com.telravo.joe.core.eventbus.NewsFilterEvent;
import com.telravo.joe.core.eventbus.OrderFilterEvent;
import com.telravo.joe.core.eventbus.PrototypeFilterEvent;
import com.telravo.joe.core.manager.category.CategoryManager;
import com.telravo.joe.core.model.biz.category.Category;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.widget.filter.FilterInfo;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.adapter.FilterAdapter;

import java.util.ArrayList;

/**
 *
 * 筛选页面
 * 
 *
 */
public class FilterActivity extends AppBaseActivity {

	private ListView listView;
	FilterAdapter adapter;
	private ArrayList<FilterInfo> filterInfos = new ArrayList<FilterInfo>();
	@Bind(R.id.submit_btn)
	Button submit_btn;
	@Bind(R.id.img_back)
	ImageView img_back;
	@Bind(R.id.filter_clear_btn)
	Button filter_clear_btn;
	@Bind(R.id.filter_botttm_rl)
	LinearLayout filter_botttm_rl;//底部筛选按钮布局
	/**
	 * Selects both the CategoryManager list loaded in addData and the event sent on submit: 1
	 * PrototypeFilterEvent, 2 CommpanyFilterEvent, 3 CaseFilterEvent, 4 NewsFilterEvent, 5
	 * OrderFilterEvent. Any other value loads nothing and sends nothing.
	 */
	private int filtertype=1;

	@Override
	public int getInflateLayout() {
		return R.layout.activity_filter;
	}

	@Override
	public void initView() {
		super.initView();
		showCloseImage();
		setPageTitle("筛选");
		listView = (ListView) findViewById(R.id.catelistview);
		adapter = new FilterAdapter(this, filterInfos);
		listView.setAdapter(adapter);
		img_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		submit_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setcheckevent();
				finish();
			}
		});
		filter_clear_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				clearupdata();
				adapter.notifyDataSetChanged();
			}
		});
		addData();
	}


	private void addData() {
		if(filterInfos != null && filterInfos.size() > 0){
			filter_botttm_rl.setVisibility(View.VISIBLE);
			adapter.notifyDataSetChanged();
		}else {
			// The list is refilled in place with clear and addAll because the adapter built in
			// initView holds this same reference.
			filterInfos.clear();
			if (filtertype==1){
				filterInfos.addAll(CategoryManager.getInstance().getPrototypeList(mThis));
			}else if (filtertype==2){
				filterInfos.addAll(CategoryManager.getInstance().getShopcategoryyList(mThis));
			}else if (filtertype==3){
				filterInfos.addAll(CategoryManager.getInstance().getCasecategoryyList(mThis));
			}else if (filtertype==4){
				filterInfos.addAll(CategoryManager.getInstance().getNewscategoryyList(mThis));
			}else if (filtertype==5){
				filterInfos.addAll(CategoryManager.getInstance().getOrdercategoryyList(mThis));
			}
			if(filterInfos.size() > 0){
				// Freshly loaded groups start with only their first option checked.
				clearupdata();
				filter_botttm_rl.setVisibility(View.VISIBLE);
				adapter.notifyDataSetChanged();
			}else {
				HmUtil.showTip(mThis, "暂无筛选条件");
			}
		}
	}

	/**
	 * 清除剩上一次选中过的
	 */
	final void clearupdata(){
		// For example, a group whose options are A, B and C, with C checked, ends with A checked
		// and B and C unchecked; a group with no options is left as it is.
		for (int i=0;i<filterInfos.size();i++){
			for (int j=0;j<filterInfos.get(i).getFilter().size();j++){
				if (j==0){
					filterInfos.get(i).getFilter().get(0).ischeck=true;
				}else {
					filterInfos.get(i).getFilter().get(j).ischeck=false;
				}
			}
		}
	}

	final void setcheckevent(){
		// The event carries the live filterInfos list, so receivers see the ischeck flags as they
		// stand at submit.
		if (filtertype==1){
			PrototypeFilterEvent event=new PrototypeFilterEvent();
			event.prototypegoryinfos=filterInfos;
			HmUtil.sendEvent(event);
		}else if (filtertype==2){
			CommpanyFilterEvent event=new CommpanyFilterEvent();
			event.commpanygoryinfos=filterInfos;
			HmUtil.sendEvent(event);
		}else if (filtertype==3){
			CaseFilterEvent event=new CaseFilterEvent();
			event.categoryinfos=filterInfos;
			HmUtil.sendEvent(event);
		}else if (filtertype==4){
			NewsFilterEvent event=new NewsFilterEvent();
			event.categoryinfos=filterInfos;
			HmUtil.sendEvent(event);
		}else if (filtertype==5){
			OrderFilterEvent event=new OrderFilterEvent();
			event.categoryinfos=filterInfos;
			HmUtil.sendEvent(event);
		}
	}


	/**
	 * 更新选中状态
	 * */
	private void updateCheck() {
		// Makes sure each group has at least one checked option. A group with none checked gets
		// its first option checked, while a group with B checked stays as it is.
		if (filterInfos != null&&filterInfos.size()>0) {
			for (int i = 0; i < filterInfos.size(); i++) {
				ArrayList<Category> list=filterInfos.get(i).getFilter();
				boolean flag=false;
				for (int j = 0; j < list.size(); j++) {
					Category name=list.get(j);
					if (name.ischeck){
						flag=true;
					}
				}
				if (!flag){
					filterInfos.get(i).getFilter().get(0).ischeck=true;
				}
			}
		}
	}

	@Override
	public void parseIntent(Intent intent) {
		super.parseIntent(intent);
		if (intent != null) {
			Bundle b = intent.getExtras();
			if (b!=null){
				// A missing type falls back to 1, and a missing data list becomes an empty list,
				// so addData will load the defaults.
				filtertype=b.getInt("filter_type_flag",1);
				filterInfos = (ArrayList<FilterInfo>) b
						.getSerializable("filter_data_flag");
				if (filterInfos == null) {
					filterInfos = new ArrayList<FilterInfo>();
				}
				updateCheck();
			}
		}

	}
}
