/*
 * Lists GoodCategory entries as single-text rows that show each category name, reusing recycled
 * rows through a FilterCategoryViewHolder kept in the view tag.
 */
package com.telravo.joe.misshome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telravo.joe.core.model.biz.category.GoodCategory;
import com.telravo.joe.misshome.R;

import java.util.ArrayList;

public class FilterCategoryAdapter extends BaseAdapter {

    private ArrayList<GoodCategory> infos;
    private Context mcontext;

    public FilterCategoryAdapter(Context context, ArrayList<GoodCategory> infos) {

        this.infos = infos;
        mcontext = context;

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows; getItem still needs a non-null
        // list and a valid position.
        return infos != null ? infos.size() : 0 ;
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids follow list order rather than the category
        // itself.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterCategoryViewHolder viewHolder;
        // The first use inflates item_filter_category and caches the title view, and later binds
        // read the cached holder from the tag.
        if (convertView == null) {
            viewHolder = new FilterCategoryViewHolder(this);
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_filter_category, null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FilterCategoryViewHolder) convertView.getTag();
        }
        GoodCategory filterInfo = (GoodCategory) getItem(position);
        // Only category_name is shown; no other field of GoodCategory is used here.
        viewHolder.title.setText(filterInfo.category_name);
        return convertView;
    }
}
