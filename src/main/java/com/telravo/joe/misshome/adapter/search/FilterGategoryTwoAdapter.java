/*
 * Lists CategoryThree entries by putting each category_three_name into an item_fenlei_category
 * row. A holder stored as the row's tag keeps the title view between reuses.
 */
package com.telravo.joe.misshome.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telravo.joe.core.model.biz.category.CategoryThree;
import com.telravo.joe.misshome.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选的二级类目
 */
public class FilterGategoryTwoAdapter extends BaseAdapter {

    private Context mcontext;
    private List<CategoryThree> infos;

    public FilterGategoryTwoAdapter(Context context, ArrayList<CategoryThree> infos) {
        this.infos = infos;
        this.mcontext = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list simply shows no rows.
        return infos != null ? infos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // No bounds or null check; callers are expected to stay within the range reported by
        // getCount.
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolpers holpers;
        if (convertView == null) {
            holpers = new ViewHolpers();
            // Inflating with a null parent means the root layout params in the item XML are not
            // applied; the list view uses default ones.
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_fenlei_category, null);
            holpers.title = (TextView) convertView.findViewById(R.id.item_fenlei_category_title);

            convertView.setTag(holpers);
        } else {
            holpers = (ViewHolpers) convertView.getTag();
        }

        // The cast is needed because getItem returns Object.
        CategoryThree model = (CategoryThree) getItem(position);
        holpers.title.setText(model.category_three_name);

        return convertView;

    }

    class ViewHolpers {
        TextView title;
    }

}
