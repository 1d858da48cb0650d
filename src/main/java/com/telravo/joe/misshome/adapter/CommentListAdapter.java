/*
 * Binds a mixed list of `ShopComment` rows, choosing one of three bindings by the row's view type.
 * Type 0 fills an avatar, a nickname, text and up to three comment images. Type 1 fills a diary
 * entry with up to four images, a date and a stage label. Type 2 fills a goods row with image,
 * brand and name. Each branch looks at the previous row to show a header or spacer only at the
 * start of a run of the same kind. Image cells open `UserTalkPhotoBrowseActivity` with an image
 * list and a start index. The "show more" buttons pass `showRoomCase` to the list screens.
 */
package com.telravo.joe.misshome.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telravo.joe.core.manager.category.CategoryManager;
import com.telravo.joe.core.model.biz.company.ShopComment;
import com.telravo.joe.core.model.biz.diary.image.DiaryImage;
import com.telravo.joe.core.model.biz.showroom.ShowRoomCase;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.utils.image.ImageLoadUtil;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.core.widget.grid.GridViewEx;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.diary.AllShowRoomDiaryActivity;
import com.telravo.joe.misshome.activity.photo.UserTalkPhotoBrowseActivity;
import com.telravo.joe.misshome.activity.showroom.AllShowRoomGoodActivity;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends AdapterEnhancedBase<ShopComment>{

    /**
     * Set from outside and sent unchanged as the payload of both "show more" screens. If it is
     * never assigned, those screens receive null.
     */
    public ShowRoomCase showRoomCase;

    public CommentListAdapter(Context context, int[] layoutIds) {
        super(context, layoutIds);
    }

    public CommentListAdapter(Context context, int[] layoutIds, List<ShopComment> datas) {
        super(context, layoutIds, datas);
    }

    @Override
    protected void convert(ViewHolderHelper viewHolderHelper, final ShopComment shopComment) {
        super.convert(viewHolderHelper, shopComment);
        // The view type of the row's position decides which set of view ids is bound. Types 0, 1
        // and 2 each use their own layout fields.
        if(getItemViewType(viewHolderHelper.getPosition())==0){
            viewHolderHelper.setImageFromUrl(R.id.head_image,shopComment.head_image_url);
            viewHolderHelper.setText(R.id.usertalk_item_nickname_view, shopComment.user_name);
            viewHolderHelper.setText(R.id.usertalk_item_content_view,shopComment.content);
            final GridViewEx gridViewEx = viewHolderHelper.retrieveView(R.id.comment_imagescontent);
            // The spacer is hidden when the row above is also a comment, so only the first comment
            // in a run gets it. Position 0 has no row above and always shows it.
            if((viewHolderHelper.getPosition()>0)&&getItem(viewHolderHelper.getPosition()-1).isComment()){
                viewHolderHelper.setVisiable(R.id.addkong,View.GONE);
            }else {
                viewHolderHelper.setVisiable(R.id.addkong, View.VISIBLE);
            }
            // A new inner adapter is built on each bind and captures this row's `shopComment`, so
            // its cells always read this comment's images.
            gridViewEx.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    // Caps the grid at three cells. Five images give 3 cells. `commentImages` must
                    // be non-null here.
                    return Math.min(shopComment.commentImages.size(),3);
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
                    ViewHolder viewHolder=null;
                    if(convertView == null){
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.morecasecomment_item,null);
                        viewHolder = new ViewHolder();
                        viewHolder.simpleDraweeView = (SimpleDraweeView)convertView.findViewById(R.id.userimages_user_content);
                        viewHolder.textView = (TextView) convertView.findViewById(R.id.total_images);
                        convertView.setTag(viewHolder);
                    }else {
                        viewHolder =(ViewHolder) convertView.getTag();
                    }

                    ImageLoadUtil.loadWithFresco(mContext,shopComment.commentImages.get(position).big_image_url,viewHolder.simpleDraweeView);

                    // Only the third cell, index 2, gets the overlay, and only when more than
                    // three images exist. With 5 images, that cell shows the total of 5.
                    if(position==2&& shopComment.commentImages.size()>3){
                        viewHolder.textView.setText(String.format("全部\n%d张图片",shopComment.commentImages.size()));
                        viewHolder.textView.setVisibility(View.VISIBLE);
                    }else {
                        // A reused cell may still have the label visible, so every other cell
                        // hides it explicitly.
                        viewHolder.textView.setVisibility(View.GONE);
                    }

                    return convertView;
                }

                class ViewHolder{
                    SimpleDraweeView simpleDraweeView;
                    TextView textView;
                }
            });

            // The browser gets the comment's full image list. Because the grid shows the first
            // images in order, the tapped cell index is also the index in that full list.
            gridViewEx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ArrayList<DiaryImage> diaryImages = shopComment.commentImages;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("pojo_intent_flag", diaryImages);
                    bundle.putInt("int_intent_flag", position);
                    Navigator.navigate(mContext, bundle, UserTalkPhotoBrowseActivity.class);
                }
            });

        }else if(getItemViewType(viewHolderHelper.getPosition())==1) {
            GridViewEx gridViewEx = viewHolderHelper.retrieveView(R.id.comment_imagescontent);
            gridViewEx.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    // Caps the grid at four cells. The count comes from `getDiaryImageSize()`,
                    // while the cells read `diary.zxCaseDiaryImages`.
                    return Math.min(shopComment.getDiaryImageSize(),4);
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
                    ViewHolder viewHolder=null;
                    if(convertView == null){
                        convertView = LayoutInflater.from(mContext).inflate(R.layout.morecaseimgesitem,null);
                        viewHolder = new ViewHolder();
                        viewHolder.simpleDraweeView = (SimpleDraweeView)convertView.findViewById(R.id.userimages_user_content);
                        viewHolder.textView = (TextView) convertView.findViewById(R.id.total_images);
                        convertView.setTag(viewHolder);
                    }else {
                        viewHolder =(ViewHolder) convertView.getTag();
                    }

                    // Loads the small image URL, resized to 640×360.
                    ImageLoadUtil.loadWithFrescoResize(shopComment.diary.zxCaseDiaryImages.get(position).small_image_url, viewHolder.simpleDraweeView, 640, 360);
                    // The fourth cell, index 3, shows the total once there are more than four
                    // images.
                    if(position==3&& shopComment.getDiaryImageSize()>4){
                        viewHolder.textView.setText(String.format("全部\n%d张图片",shopComment.getDiaryImageSize()));
                        viewHolder.textView.setVisibility(View.VISIBLE);
                    }else {
                        viewHolder.textView.setVisibility(View.GONE);
                    }
                    return convertView;
                }

                class ViewHolder{
                    SimpleDraweeView simpleDraweeView;
                    TextView textView;
                }
            });
            gridViewEx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Collect the images of all diary entries, tagged with their stage name
                    ArrayList<DiaryImage> list1=new ArrayList<DiaryImage>();
                    // The loop variable shadows the bound row's `shopComment`, so inside the loop
                    // the name means each row in turn. Every tap rewrites `stageName` on the
                    // shared `DiaryImage` objects of all diary rows.
                    for(ShopComment shopComment:getAllData()){
                        if(shopComment.isDiary()&&shopComment.diary.zxCaseDiaryImages!=null&&shopComment.diary.zxCaseDiaryImages.size()>0){
                            for(DiaryImage diaryImage:shopComment.diary.zxCaseDiaryImages){
                                diaryImage.stageName= CategoryManager.getInstance().getDecoratePhraseName(mContext,shopComment.diary.stage_id);
                                list1.add(diaryImage);
                            }
                        }
                    }
                    // Outside the loop, `shopComment` again means the row this grid belongs to,
                    // and `position` indexes its own images.
                    DiaryImage mDiaryImage = shopComment.diary.zxCaseDiaryImages.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("pojo_intent_flag", list1);
                    // This finds the tapped image inside the combined list. With diaries of 2 and
                    // 3 images, tapping the first image of the second diary gives index 2.
                    int selesctIndex = list1.indexOf(mDiaryImage);
                    bundle.putInt("int_intent_flag", selesctIndex);
                    Navigator.navigate(mContext, bundle, UserTalkPhotoBrowseActivity.class);
                }
            });

            // Header line and spacer appear only on the first diary in a run. A diary directly
            // after another diary hides both.
            if((viewHolderHelper.getPosition()>0)&&getItem(viewHolderHelper.getPosition()-1).isDiary()){
                viewHolderHelper.setVisiable(R.id.head_line,View.GONE);
                viewHolderHelper.setVisiable(R.id.diary_addkong,View.GONE);
            }else {
                viewHolderHelper.setVisiable(R.id.head_line,View.VISIBLE);
                viewHolderHelper.setVisiable(R.id.diary_addkong,View.VISIBLE);
            }
            viewHolderHelper.setText(R.id.content_message,shopComment.diary.content);
            viewHolderHelper.setText(R.id.tv_time,HmUtil.getTime(shopComment.diary.event_time));
            viewHolderHelper.setText(R.id.tv_tag,CategoryManager.getInstance().getDecoratePhraseName(mContext,shopComment.diary.stage_id));
            // The diary's `bShowMore` flag decides whether the "show more" button and its dotted
            // line appear. The button opens the full diary list for `showRoomCase`.
            if(shopComment.diary.bShowMore) {
                viewHolderHelper.setVisiable(R.id.btn_show, View.VISIBLE);
                viewHolderHelper.setVisiable(R.id.line_dottedd4,View.VISIBLE);
                viewHolderHelper.setClickListener(R.id.btn_show, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("pojo_intent_flag", showRoomCase);
                        Navigator.navigate(mContext, bundle, AllShowRoomDiaryActivity.class);
                    }
                });
            }else {
                // Rows without the flag hide both views.
                viewHolderHelper.setVisiable(R.id.btn_show, View.GONE);
                viewHolderHelper.setVisiable(R.id.line_dottedd4,View.GONE);
            }
        }
        else if(getItemViewType(viewHolderHelper.getPosition())==2) {

            // Same run rule for goods: the header line shows only when the row above is not a
            // goods row.
            if((viewHolderHelper.getPosition()>0)&&getItem(viewHolderHelper.getPosition()-1).isGood()){
                viewHolderHelper.setVisiable(R.id.good_head_line,View.GONE);
            }else {
                viewHolderHelper.setVisiable(R.id.good_head_line,View.VISIBLE);
            }
            viewHolderHelper.setFrescoImageFromUrl(R.id.image, shopComment.good.goods_image_url);
            viewHolderHelper.setText(R.id.pin_pai_name, shopComment.good.brand_name)
                    .setText(R.id.usertalk_item_nickname_view, shopComment.good.goods_name);
            // Goods rows use their own `showMore` flag. The button opens the full goods list for
            // the same `showRoomCase`.
            if (shopComment.good.showMore) {
                viewHolderHelper.setVisiable(R.id.btn_show, View.VISIBLE);
                viewHolderHelper.setVisiable(R.id.line_dottedd4,View.VISIBLE);
                viewHolderHelper.setClickListener(R.id.btn_show, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("pojo_intent_flag", showRoomCase);
                        Navigator.navigate(mContext, bundle, AllShowRoomGoodActivity.class);
                    }
                });
            } else {
                viewHolderHelper.setVisiable(R.id.btn_show, View.GONE);
                viewHolderHelper.setVisiable(R.id.line_dottedd4,View.GONE);
            }
        }
    }
}
