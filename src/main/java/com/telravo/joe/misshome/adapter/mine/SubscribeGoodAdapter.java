/*
 * BaseAdapter that lists subscribed goods, each row showing an image, a name and two price labels.
 * getView inflates the row layout only when no recycled view is given, and caches the child views
 * in a ViewHolder stored as the view's tag. Later binds reuse those references instead of
 * repeating the findViewById lookups.
 */
package com.telravo.joe.misshome.adapter.mine;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telravo.joe.core.model.biz.mine.SubscribeGood;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.utils.image.ImageLoadUtil;
import com.telravo.joe.misshome.R;

import java.util.ArrayList;

public class SubscribeGoodAdapter extends BaseAdapter {

    /**
     * May be null. getCount then reports 0, but getItem and getView index into the list without a
     * null check.
     */
    private ArrayList<SubscribeGood> infos;

    /**
     * Context used both to inflate rows and to load images.
     */
    private Context mContent;

    public SubscribeGoodAdapter(ArrayList<SubscribeGood> infos, Context mContent) {
        this.infos = infos;
        this.mContent = mContent;
    }

    @Override
    public int getCount() {
        return infos !=null? infos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes whenever entries before it are
        // added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        // A null convertView means there is no recycled row, so a new one is inflated and tagged
        // with a fresh holder. Otherwise the tag already holds the holder created by this branch.
        if (convertView == null){
            convertView = LayoutInflater.from(mContent).inflate(R.layout.adapter_user_subscribe,null);
            holder = new ViewHolder();
            holder.simpleDraweeView = (SimpleDraweeView) convertView.findViewById(R.id.dv_subscribe_show);
            holder.name_tv = (TextView) convertView.findViewById(R.id.tv_subscribe_name);
            holder.xj_price_tv = (TextView) convertView.findViewById(R.id.tv_subscribe_xj_price);
            holder.market_price_tv = (TextView)convertView.findViewById(R.id.tv_subscribe_market_price);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        SubscribeGood subscribeGood = infos.get(position);
        if (subscribeGood !=null){
            // The image load is skipped when the URL is null or empty.
            if (!TextUtils.isEmpty(subscribeGood.small_image_url)){
                ImageLoadUtil.loadWithFresco(mContent,subscribeGood.small_image_url,holder.simpleDraweeView);
            }
            holder.name_tv.setText(subscribeGood.goods_name);
            // Each price label is a fixed prefix joined with the value's string form; for example,
            // an xj_price of 199 displays as the prefix followed by 199.
            holder.xj_price_tv.setText("想家价"+subscribeGood.xj_price);
            holder.market_price_tv.setText("市场价"+subscribeGood.market_price);
            // The market-price label is decorated through HmUtil on every bind, including binds of
            // recycled rows.
            HmUtil.addUnderLineForTextView(holder.market_price_tv);
        }
        return convertView;
    }

    /**
     * Holds a row's child views between binds, with one instance per inflated row, attached as
     * that row's tag.
     */
    class ViewHolder{
        SimpleDraweeView simpleDraweeView;
        TextView name_tv;
        TextView xj_price_tv;
        TextView market_price_tv;
    }
}
