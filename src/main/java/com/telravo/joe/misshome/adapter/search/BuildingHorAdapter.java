/*
 * Shows search shops as logo-plus-name items from item_buildinghorsearch. It uses the view-holder
 * pattern: child views are looked up once, stored as the row view's tag and reused when Android
 * passes back a convertView. The list given to the constructor is kept by reference, and setData
 * appends to it. The caller's list and the adapter therefore always see the same contents.
 */
package com.telravo.joe.misshome.adapter.search;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telravo.joe.core.model.biz.search.SearchShop;
import com.telravo.joe.core.utils.image.ImageLoadUtil;
import com.telravo.joe.misshome.R;

import java.util.List;

public class BuildingHorAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<SearchShop> mDatas;

    public BuildingHorAdapter(Context context, List<SearchShop> mDatas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mDatas = mDatas;
    }

    @Override
    public int getCount() {
        // Requires a non-null list from the constructor, since the size is read directly.
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            holder = new ViewHolder();
            // Passing the parent with attachToRoot false applies the item XML's layout params
            // without adding the view, which the list view does itself.
            convertView = mInflater.inflate(R.layout.item_buildinghorsearch, parent, false);
            holder.mImg = (SimpleDraweeView) convertView.findViewById(R.id.item_buildinghorsearch_img);
            holder.shop_name = (TextView) convertView.findViewById(R.id.item_buildinghorsearch_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        SearchShop bean = mDatas.get(position);
        // Only a non-empty logo URL is handed to Fresco.
        if (!TextUtils.isEmpty(bean.shop_logo)) {
            ImageLoadUtil.loadWithFresco(mContext, bean.shop_logo, holder.mImg);
        }
        holder.shop_name.setText(bean.shop_name);
        return convertView;
    }

    /**
     * Appends rather than replaces: adding two shops to an adapter holding three leaves five, then
     * the notify call redraws the list.
     */
    public void setData(List<SearchShop> list) {
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Holds the looked-up views of one row so later binds skip findViewById.
     */
    class ViewHolder {
        SimpleDraweeView mImg;
        TextView shop_name;
    }

}
