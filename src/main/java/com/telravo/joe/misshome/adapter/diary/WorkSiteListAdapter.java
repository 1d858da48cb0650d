/*
 * Binds WorkSite rows in a diary feed. Each row shows the author, community, text, style, house
 * type, area, cover and avatar. Tapping the detail area opens DiaryDetailActivity with the whole
 * WorkSite. An inner grid adapter shows up to four small images from zxCaseDiaryImageList, and the
 * fourth cell carries a total-count overlay when more images exist. Tapping a grid cell opens
 * UserTalkPhotoBrowseActivity with the full image list and the tapped index.
 */
package com.telravo.joe.misshome.adapter.diary;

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
import com.telravo.joe.core.model.biz.diary.WorkSite;
import com.telravo.joe.core.model.biz.diary.image.DiaryImage;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.utils.StringUtil;
import com.telravo.joe.core.utils.image.ImageLoadUtil;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.core.widget.grid.GridViewEx;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.diary.DiaryDetailActivity;
import com.telravo.joe.misshome.activity.photo.UserTalkPhotoBrowseActivity;

import java.util.ArrayList;
import java.util.List;

public class WorkSiteListAdapter extends AdapterEnhancedBase<WorkSite> {

    public WorkSiteListAdapter(Context context, int[] layoutIDs) {
        super(context, layoutIDs);
    }

    public WorkSiteListAdapter(Context context, int[] layoutIDs, List<WorkSite> datas) {
        super(context, layoutIDs, datas);
    }

    @Override
    protected void convert(final ViewHolderHelper holder, final WorkSite data) {
        super.convert(holder, data);


        // A fixed placeholder name is used when real_name is null or empty. tv_diary_address is
        // set twice in this chain, and the later case_name call replaces subdistrict_name.
        holder.setText(R.id.text_user_name, String.format("%s",TextUtils.isEmpty(data.real_name)?"悦居汇网友":data.real_name))

                .setText(R.id.tv_diary_address, "" + data.subdistrict_name)

                .setText(R.id.tv_diary_content, StringUtil.unNullStr(data.diaryContent))

                .setText(R.id.tv_diary_style, String.format("%s", data.design_style_name))

               .setText(R.id.tv_diary_type, String.format("%s", data.house_type_name))

                .setText(R.id.tv_area, String.format("%s m²",data.area))

                .setImageFromUrl(R.id.img_cover, data.main_pic)

                .setText(R.id.tv_diary_address, data.case_name)

                .setImageFromUrl(R.id.img_owner_photo, data.head_image_url)
        //跳转至日记详情页面
        .setClickListener(R.id.layout_intent_diary_detail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("pojo_intent_flag", data);
                // The whole WorkSite is passed as a Serializable under the same key the photo
                // screens use for their list.
                Navigator.navigate(mContext, bundle, DiaryDetailActivity.class);
            }
        });

            // A null image list is treated as empty, which gives the inner grid zero cells.
            int count;
            ArrayList<DiaryImage> images;
            if(data.zxCaseDiaryImageList!=null){
                images=data.zxCaseDiaryImageList;
                count=images.size();
            }else{
                images=new ArrayList<>();
                count=0;
          }
        //对gridviewEx进行操作
        GridViewEx gvContent = (GridViewEx) holder.retrieveView(R.id.gv_image_content);

        // These final copies exist because the anonymous adapter below can only capture final
        // locals.
        final int size = count;
        final ArrayList<DiaryImage> zxCaseDiaryImageList = images;

        // A new adapter is built on every bind, so each row's grid reflects that row's own images.
        gvContent.setAdapter(new BaseAdapter() {

            class ViewHolder {
                SimpleDraweeView simpleDraweeView;
                TextView textView;
            }

            // The cell count is min(size, 4); for example, 7 images give 4 cells and 2 images give
            // 2 cells.
            @Override
            public int getCount() {
                //最多显示4张图片
                return Math.min(size, 4);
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
            public View getView(final int position, View convertView, ViewGroup parent) {

                ViewHolder holder = null;

                // The first inflate stores the holder in the view's tag, so recycled cells skip
                // the findViewById lookups.
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_grid_co_build_image, null);
                    holder = new ViewHolder();
                    holder.simpleDraweeView = (SimpleDraweeView) convertView.findViewById(R.id.iv_co_build);
                    holder.textView = (TextView) convertView.findViewById(R.id.tv_image_counts);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                // Position ranges over 0 to min(size,4)-1, so this lookup stays inside the list.
                ImageLoadUtil.loadWithFresco(mContext, zxCaseDiaryImageList.get(position).small_image_url, holder.simpleDraweeView);

                // 显示照片数量 肯定是大于4张的
                if (position == 3 && size > 4) {
                    // Only index 3 shows the total, and only when more than four images exist;
                    // with 7 images it shows 7. Every other cell hides the overlay, because a
                    // recycled view may still show it from a previous bind.
                    holder.textView.setText(String.format("全部\n%d张图片", zxCaseDiaryImageList.size()));
                    holder.textView.setVisibility(View.VISIBLE);
                } else {
                    holder.textView.setVisibility(View.GONE);
                }

                return convertView;
            }
        });

        //点击gridview中的某个item，跳转至图片的大图页面

        gvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The list is read straight from data because a cell can only be clicked when
                // cells exist, and cells exist only when this list was non-null and non-empty.
                ArrayList<DiaryImage> zxCaseDiaryImageList = data.zxCaseDiaryImageList;

                Bundle bundle = new Bundle();
                bundle.putSerializable("pojo_intent_flag", zxCaseDiaryImageList);
                // The grid shows the first four images in order, so the grid position is also the
                // index into the full list.
                bundle.putInt("int_intent_flag", position);
                Navigator.navigate(mContext, bundle, UserTalkPhotoBrowseActivity.class);
            }
        });
    }
}
