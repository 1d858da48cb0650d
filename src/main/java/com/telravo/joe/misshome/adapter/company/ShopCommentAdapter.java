/*
 * Binds one shop comment per row. The row shows the author line, the origin label, the formatted
 * time and avatar, a one-line summary of size, package and price, the subdistrict, and a
 * three-cell image grid. The last row alone shows the item_shop_comment_cal view. The grid adapter
 * and its click listener are rebuilt on each bind. Both capture that row's comment, and a tap
 * opens UserTalkPhotoBrowseActivity at the tapped index.
 */
package com.telravo.joe.misshome.adapter.company;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telravo.joe.core.model.biz.company.ShopComment;
import com.telravo.joe.core.model.biz.diary.image.DiaryImage;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.utils.image.ImageLoadUtil;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.core.widget.grid.GridViewEx;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.photo.UserTalkPhotoBrowseActivity;

import java.util.ArrayList;

public class ShopCommentAdapter extends AdapterEnhancedBase<ShopComment> {

    public ShopCommentAdapter(Context context, int[] layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(ViewHolderHelper helper, final ShopComment comment) {
        super.convert(helper, comment);

        // Visibility is set in both branches because rows are recycled. Only the row at index
        // size-1 shows this view.
        if (helper.getPosition() == mData.size() - 1) {
            helper.setVisiable(R.id.item_shop_comment_cal, View.VISIBLE);
        } else {
            helper.setVisiable(R.id.item_shop_comment_cal, View.GONE);
        }

        helper.setText(R.id.item_comment_content_tv, comment.content);

        String userName = comment.user_name;
        String  subdistrict_name=comment.subdistrict_name;
        double area = comment.area;
        double total_price = comment.total_price;
        String packt_type_name = comment.packt_type_name;

        // A null or empty name becomes "", so the text view is cleared rather than left holding a
        // recycled row's name.
        if(TextUtils.isEmpty(userName)){
            userName="";
        }
        String comment_origin = "";
        // Type 1 and type 2 map to the two labels. Any other type_id leaves the origin text empty.
        if (comment.type_id == 1) {
            comment_origin = "参观点评";
        } else if (comment.type_id == 2) {
            comment_origin = "装修点评";
        }
        String space = "";

        // Each part is added only when present, and the casts drop fractions. For example, area
        // 89.6, package "全包" and price 15.8 give "89m² | 全包 | 15万". With price 0 the same input
        // ends as "89m² | 全包 | ".
        if (area > 0) {
            space = space + (int) area + "m² | ";
        }
        if (!TextUtils.isEmpty(packt_type_name)) {
            space = space + packt_type_name + " | ";
        }
        if (total_price > 0) {
            space = space + (int) total_price + "万";
        }
        helper.setText(R.id.tv_comment_user_name, userName);
        helper.setText(R.id.tv_comment_origin, comment_origin);
        helper.setText(R.id.tv_comment_time,HmUtil.getmonthTime(comment.create_time));
        helper.setFrescoImageFromUrl(R.id.sdv_comment, comment.head_image_url);
        helper.setText(R.id.tv_comment_space,space);
        helper.setText(R.id.item_comment_town_tv, subdistrict_name);
        GridViewEx gridViewEx = (GridViewEx) helper.retrieveView(R.id.item_shop_comment_gv);
        gridViewEx.setAdapter(new BaseAdapter() {

            @Override
            public int getCount() {
                // Shows at most three cells. For example, 7 images yield 3 cells and 2 images
                // yield 2.
                return Math.min(comment.commentImages.size(), 3);
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ViewHolder viewHolder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_diary_detail_image, null);
                    viewHolder = new ViewHolder();
                    viewHolder.simpleDraweeView = convertView.findViewById(R.id.item_diary_detail_iv);
                    viewHolder.textView = convertView.findViewById(R.id.item_diary_detail_image_correlation_tv);
                    convertView.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) convertView.getTag();
                }
                // The grid always loads big_image_url. It does not fall back to a smaller URL.
                ImageLoadUtil.loadWithFresco(mContext, comment.commentImages.get(position).big_image_url, viewHolder.simpleDraweeView);

                // The overlay goes only on the third cell when images are hidden. For example, 7
                // images put "全部\n7张图片" over cell 2. Every other case hides the overlay, which
                // clears it on recycled cells.
                if (position == 2 && comment.commentImages.size() > 3) {
                    viewHolder.textView.setText(String.format("全部\n%d张图片", comment.commentImages.size()));
                    viewHolder.textView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.textView.setVisibility(View.GONE);
                }
                return convertView;
            }

            class ViewHolder {
                SimpleDraweeView simpleDraweeView;
                TextView textView;
            }
        });

        gridViewEx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Passes the full list, not just the three shown cells, so the viewer can page
                // past them starting at index i.
                ArrayList<DiaryImage> images = comment.commentImages;
                Bundle bundle = new Bundle();
                bundle.putSerializable("pojo_intent_flag", images);
                bundle.putInt("int_intent_flag", i);
                Navigator.navigate(mContext, bundle, UserTalkPhotoBrowseActivity.class);
            }
        });

    }
}
