/*
 * Feeds order goods images to a list-style view, one image per entry, through the standard
 * BaseAdapter contract. getView reuses rows through a ViewHolder stored in the view tag and loads
 * each entry's large image with Fresco. setData appends entries and asks the view to redraw.
 */
package com.telravo.joe.misshome.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telravo.joe.core.model.biz.mine.OrderGoods;
import com.telravo.joe.core.utils.image.ImageLoadUtil;
import com.telravo.joe.misshome.R;

import java.util.List;

public class HorizontalScrollViewAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<OrderGoods> mDatas;

    public HorizontalScrollViewAdapter(Context context, List<OrderGoods> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // The list is held by reference, not copied, so setData below also appends to the caller's
        // list.
        mDatas = list;
    }

    @Override
    public int getCount() {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Inflating with the parent and false gives the row layout params suited to the parent
        // without attaching it, since the list attaches rows itself.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // 获得ViewHolder对象
            // 导入布局并赋值给convertview
            convertView = mInflater.inflate(R.layout.item_hori_scrollview_img_view, parent,false);

            viewHolder.mImg = (SimpleDraweeView) convertView
                    .findViewById(R.id.img_case);
            convertView.setTag(viewHolder);
        } else {
            // 通过tag找到缓存的布局
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OrderGoods orderGoods = mDatas.get(position);
        // Entries without a large image URL skip the load.
        if(orderGoods.big_image_url != null){
            ImageLoadUtil.loadWithFresco(mContext, orderGoods.big_image_url, viewHolder.mImg);
        }
        // 返回一个布局
        return convertView;

    }

    /**
     * Appends rather than replaces, so passing the same data twice shows each entry twice.
     */
    public void setData(List<OrderGoods> data){
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    class ViewHolder {
        SimpleDraweeView mImg;
    }
}
