/*
 * Supplies image rows to a list-style view through the BaseAdapter view-holder pattern. getCount
 * takes the row count from the OrderGoods list passed to the constructor. getView inflates
 * singleback_detail_lv_item_img once per created view, caches its ScaleSimpleDraweeView in a
 * ViewHolder tag, and loads an image into it with Fresco on every call.
 */
package com.telravo.joe.misshome.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.telravo.joe.core.model.biz.mine.OrderGoods;
import com.telravo.joe.core.utils.image.ImageLoadUtil;
import com.telravo.joe.core.widget.image.ScaleSimpleDraweeView;
import com.telravo.joe.misshome.R;

import java.util.List;

public class BMOrderGoodsImgAdapter extends BaseAdapter {

    private List<OrderGoods> mCList;
    private LayoutInflater mInflater;
    private Context mcontxt;

    public BMOrderGoodsImgAdapter (Context context, List<OrderGoods> mCList) {
        mInflater =LayoutInflater.from(context);
        this.mCList = mCList;
        this.mcontxt = context;
    }

    @Override
    public int getCount() {
        // mCList must not be null, since size() is called on it directly; its size is the row
        // count.
        return mCList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView (int position, View convertView, ViewGroup parent) {
       ViewHolder  holder=null;
        // A new row is inflated without a parent and its holder is stored as the view's tag. A
        // recycled convertView reuses that tag, so findViewById runs only once per created view.
        if(convertView==null){
            holder=new ViewHolder();
            convertView=mInflater.inflate(R.layout.singleback_detail_lv_item_img, null);
            holder.good_img=(ScaleSimpleDraweeView) convertView.findViewById(R.id.good_img);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }
        // The load runs on every getView call, including for recycled rows, so each bind replaces
        // the image in the reused view.
        ImageLoadUtil.loadWithFresco(mcontxt,"http://imgculture.gmw.cn/attachement/jpg/site2/20160509/b8ac6f4096fc189a96d356.jpg",holder.good_img);

        return convertView;
    }

    public final class ViewHolder {
        public ScaleSimpleDraweeView good_img;
    }

}
