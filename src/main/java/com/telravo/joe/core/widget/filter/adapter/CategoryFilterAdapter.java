/*
 * Binds each Category to a filter row that shows its config_name, and reports that category to the
 * adapter's filter listener when the row's root view is clicked.
 */
package com.telravo.joe.core.widget.filter.adapter;

import android.content.Context;
import android.view.View;

import com.telravo.joe.misshome.R;
import com.telravo.joe.core.model.biz.category.Category;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;

import java.util.List;

public class CategoryFilterAdapter extends BaseFilterAdapter<Category> {
    public CategoryFilterAdapter(Context context, int[] layoutResId) {
        super(context, layoutResId);
    }

    public CategoryFilterAdapter(Context context, int[] layoutResId, List<Category> datas) {
        super(context, layoutResId, datas);
    }

    @Override
    protected void convert(ViewHolderHelper helper, final Category category) {
        super.convert(helper, category);
        helper.setText(R.id.tv_filter, category.config_name);
        helper.setClickListener(R.id.rootview, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the click is ignored.
                if (getFilterListener() != null) {
                    // The position is always 0 here, so a listener has to identify the choice by
                    // the category object, not by pos.
                    getFilterListener().onFilterSelected(0, category);
                }
            }
        });
    }
}
