/*
 * Fills a grid with goods cells, each showing a small image and the goods name. Tapping a cell
 * opens the goods detail screen with the item's series id under "pojo_intent_flag". A null list is
 * treated as empty.
 */
package com.telravo.joe.misshome.adapter.good;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telravo.joe.core.model.biz.good.Goods;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.utils.image.ImageLoadUtil;
import com.telravo.joe.core.widget.image.ScaleSimpleDraweeView;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.good.DecorateGoodDetailActivity;

import java.util.ArrayList;

public class BrandGoodAdapter extends BaseAdapter {

	private ArrayList<Goods> infos;
	Context mContext;

	class ViewHolder{
		TextView name_tv;
		ScaleSimpleDraweeView    simpleDraweeView;
	}

	public BrandGoodAdapter(ArrayList<Goods> infos, Context mContext) {
		super();
		this.infos = infos;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		// A null list reports zero items, so the grid shows nothing instead of failing on size().
		return infos!=null ? infos.size():0;
	}

	@Override
	public Object getItem(int arg0) {
		return infos.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder=null;
		// Views are inflated only when there is nothing to recycle. The holder is stored as the
		// view's tag so reused views skip the findViewById lookups.
		if(convertView==null){
			convertView= LayoutInflater.from(mContext).inflate(R.layout.brand_good_item_gallery,null);
			holder=new ViewHolder();
			holder.simpleDraweeView=(ScaleSimpleDraweeView) convertView.findViewById(R.id.brand_good_iv);
			holder.name_tv=(TextView)convertView.findViewById(R.id.brand_good_tv);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		final Goods goods= infos.get(position);
		// For a null entry the view is returned unbound, so a recycled view keeps the image, name
		// and click target of whatever it showed before.
		if(goods!=null){
			// An empty URL skips the image load, leaving any image a recycled view already holds.
			if(!TextUtils.isEmpty(goods.small_image_url)){
				ImageLoadUtil.loadWithFresco(mContext,goods.small_image_url,holder.simpleDraweeView);
			}
			holder.name_tv.setText(goods.goods_name);
			// The listener is replaced on every bind so that it captures this position's goods,
			// not those of an earlier item.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle=new Bundle();
					bundle.putInt("pojo_intent_flag",goods.goods_series_id);
					Navigator.navigate(mContext, bundle, DecorateGoodDetailActivity.class);
				}
			});
		}

		return convertView;
	}

}
