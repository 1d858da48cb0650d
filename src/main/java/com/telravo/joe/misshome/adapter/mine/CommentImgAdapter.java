/*
 * Fills an AdapterView with comment images, one row per CommentImg, loading each big image URL
 * into an ImageView with Glide. The caller's list is kept by reference, so getCount and every
 * click read its current contents. Tapping any image turns all entries into DiaryImage objects and
 * hands that list, with the tapped index, to Navigator to open UserTalkPhotoBrowseActivity.
 */
package com.telravo.joe.misshome.adapter.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telravo.joe.core.model.biz.diary.image.DiaryImage;
import com.telravo.joe.core.model.biz.mine.CommentImg;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.utils.image.ImageLoadUtil;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.photo.UserTalkPhotoBrowseActivity;

import java.util.ArrayList;
import java.util.List;

public class CommentImgAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    List<CommentImg> mCList;
    Context mcontxt;

    public CommentImgAdapter(Context context, List<CommentImg> cList) {
        mInflater = LayoutInflater.from(context);
        mCList = cList;
        mcontxt = context;
    }

    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled view already carries its ViewHolder in the tag, so findViewById runs only
        // when a row is first inflated.
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent, the layout_ attributes on the XML root are not applied to the
            // inflated view.
            convertView = mInflater.inflate(R.layout.comment_img_layout, null);
            holder.comment_img = (ImageView) convertView.findViewById(R.id.comment_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ImageLoadUtil.loadWithGlide(mcontxt,mCList.get(position).getBig_image_url(),holder.comment_img);
        // A new listener is set on every bind so it captures this call's position; a recycled view
        // would otherwise open the browser at the index of the row it showed before.
        holder.comment_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only big_image_url is copied into each DiaryImage; with three images and a tap
                // on the second, the bundle holds three entries and index 1.
                ArrayList<DiaryImage> mDiaryImage = new ArrayList<DiaryImage>();
                for (int i = 0; i < mCList.size(); i++) {
                    DiaryImage diaryImage = new DiaryImage();
                    diaryImage.big_image_url = mCList.get(i).getBig_image_url();
                    mDiaryImage.add(diaryImage);
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("pojo_intent_flag",
                        mDiaryImage);
                bundle.putInt("int_intent_flag", position);
                Navigator
                        .navigate(
                                mcontxt,
                                bundle, UserTalkPhotoBrowseActivity.class);
            }
        });

        return convertView;
    }

    public final class ViewHolder {
        public ImageView comment_img;
    }
}
