/*
 * Acts as one tab of the filter bar. It inflates its own label and arrow into itself. When given a
 * CategoryList, it prepends an "all" entry and makes a tap open, switch or close the shared
 * FilterView. Tabs coordinate through the FilterView's current row: the tab whose row matches an
 * open view closes it, and any other tab takes it over. The FilterView and row are read when a tap
 * happens, so they must be set before the first tap.
 */
package com.telravo.joe.core.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telravo.joe.misshome.R;
import com.telravo.joe.core.model.biz.category.Category;
import com.telravo.joe.core.model.biz.category.CategoryList;
import com.telravo.joe.core.widget.filter.adapter.CategoryFilterAdapter;

public class FilterSubTab extends RelativeLayout {

    private View mRootView;
    private CategoryList mCategoryList;

    CategoryFilterAdapter mFilterAdapter;

    private ImageView img_filter_arrow;
    private TextView tv_filter;
    FilterView mFilterView;

    public CategoryList getCategoryList() {
        return mCategoryList;
    }

    public void setCategoryList(final CategoryList categoryList) {
        mCategoryList = categoryList;

        Category all_category = new Category();
        all_category.config_id = 0;
        all_category.config_name = "全部";
        // Mutates the caller's list. Each call adds another "all" entry at index 0, with config_id
        // 0.
        mCategoryList.item_data.add(0,all_category);

        mRootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // A second tap on the open tab closes the view and resets the row to -1, so the
                // next tap on any tab reopens it.
                if (row == mFilterView.getCurRow() && mFilterView.isShowing()) {
                    mFilterView.toggle();
                    mFilterView.setCurRow(-1);
                } else {
                    // Built once on the first tap and reused after that, always over the same
                    // item_data list.
                    if (null == mFilterAdapter) {
                        mFilterAdapter = new CategoryFilterAdapter(getContext(),
                                new int[]{
                                        R.layout.filter_right_item_layout
                                }, categoryList.item_data);
                    }

                    // Both branches set the adapter, but only a hidden view is toggled. Switching
                    // tabs while open swaps the list without closing it.
                    if (mFilterView.isShowing()) {
                        mFilterView.setRightListAdapter(mFilterAdapter);
                    } else {
                        mFilterView.setRightListAdapter(mFilterAdapter);
                        mFilterView.toggle();
                    }
                    mFilterView.setCurRow(row);
                }
            }
        });
    }

    public FilterSubTab(Context context) {
        super(context);
        initView();
    }

    public FilterSubTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public FilterSubTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // With attachToRoot true, inflate returns this view itself, so the click listener set on
        // mRootView covers the whole tab.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.filter_tab_item, this, true);
        tv_filter = (TextView) mRootView.findViewById(R.id.tv_filter);
        img_filter_arrow = (ImageView) mRootView.findViewById(R.id.img_filter_arrow);
    }


    public void setFilterView(FilterView filterView) {
        mFilterView = filterView;
    }

    /**
     * Position among FilterTabView's children; it stays 0 until setRow is called.
     */
    int row;

    public void setRow(int row) {
        this.row = row;
    }
}
