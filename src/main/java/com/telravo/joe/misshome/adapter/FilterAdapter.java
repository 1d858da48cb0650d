/*
 * Supplies a list view with one row per FilterInfo, each showing a title and a FilterLayout filled
 * with that entry's filter options and its more flag. Rows reuse recycled views through a
 * FilterViewHolder kept in the view tag.
 */
package com.telravo.joe.misshome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telravo.joe.core.widget.filter.FilterInfo;
import com.telravo.joe.core.widget.filter.FilterLayout;
import com.telravo.joe.misshome.R;

import java.util.List;

public class FilterAdapter extends BaseAdapter {

    /**
     * Must be non-null, since getCount and getItem use it directly.
     */
    private List<FilterInfo> infos;
    private Context mcontext;

    public FilterAdapter(Context context, List<FilterInfo> infos) {
        this.infos = infos;
        mcontext = context;

    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FilterViewHolder viewHolder;
        // A new row is inflated once and its child views are cached in the tag; recycled rows skip
        // findViewById and only rebind data.
        if (convertView == null) {
            viewHolder = new FilterViewHolder(this);
            // Inflated with a null parent, so the row root's layout parameters from the XML are
            // not applied.
            convertView = LayoutInflater.from(mcontext).inflate(R.layout.item_filter, null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
            viewHolder.filterLayout = (FilterLayout) convertView.findViewById(R.id.filterLayout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FilterViewHolder) convertView.getTag();
        }
        FilterInfo filterInfo = (FilterInfo) getItem(position);
        viewHolder.title.setText(filterInfo.getTitle());
        // Every bind resets the filter layout, so a recycled row never keeps options from the
        // entry it showed before.
        viewHolder.filterLayout.setData(filterInfo.getFilter(), filterInfo.ismore());
        return convertView;
    }
}
