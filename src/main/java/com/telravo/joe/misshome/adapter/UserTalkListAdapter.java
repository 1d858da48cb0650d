/*
 * Binds one user talk per list row: avatar, name and text go through the helper's fluent setters,
 * then an inner grid shows up to nine of the talk's images. The grid gets a fresh anonymous
 * adapter on every bind, and its click listener is also set again on every bind. The row's talk is
 * captured by both the grid adapter and the click listener. Tapping a cell opens
 * UserTalkPhotoBrowseActivity with the full image list and the tapped index.
 */
package com.telravo.joe.misshome.adapter;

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
import com.telravo.joe.core.model.biz.diary.image.DiaryImage;
import com.telravo.joe.core.model.biz.talk.Talk;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.utils.image.ImageLoadUtil;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.core.widget.grid.GridViewEx;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.photo.UserTalkPhotoBrowseActivity;

import java.util.ArrayList;
import java.util.List;

public class UserTalkListAdapter extends AdapterEnhancedBase<Talk> {
    public UserTalkListAdapter(Context context, int[] itemLayoutRes) {
        super(context, itemLayoutRes);
    }

    public UserTalkListAdapter(Context context, int[] itemLayoutRes, List<Talk> datas) {
        super(context, itemLayoutRes, datas);
    }

    @Override
    protected void convert(ViewHolderHelper helper, final Talk talk) {
        super.convert(helper, talk);
        helper
                .setImageFromUrl(R.id.user_talk_head_iv, talk.head_image_url)
                .setText(R.id.user_talk_name_tv, talk.real_name)
        .setText(R.id.user_talk_content_tv, talk.content);
        // The grid's adapter and listener are replaced on every bind, so a recycled row never
        // keeps the previous talk's images or click target.
        GridViewEx gridViewEx= (GridViewEx) helper.retrieveView(R.id.user_talk_images_gv);
        // Counted once per bind. A null image list gives 0, so getView below is never reached and
        // the unchecked list access there stays unreached.
        final int diaryImageCount = talk.userTalkImages != null ? talk.userTalkImages.size() : 0;
        gridViewEx.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // Caps the grid at nine cells. For example, a talk with 12 images shows cells 0 to
                // 8, and a talk with 4 shows all 4.
                return Math.min(diaryImageCount, 9);
            }
            @Override
            public Object getItem(int i) {
                return i;
            }
            @Override
            public long getItemId(int i) {
                return i;
            }
            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                ViewHolder viewHolder;
                if (view == null) {
                    view = LayoutInflater.from(mContext).inflate(R.layout.item_diary_detail_image, null);
                    viewHolder = new ViewHolder();
                    viewHolder.simpleDraweeView = view.findViewById(R.id.item_diary_detail_iv);
                    viewHolder.textView = view.findViewById(R.id.item_diary_detail_image_correlation_tv);
                    view.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) view.getTag();
                }
                // Uses the small image URL when it is non-empty, and otherwise falls back to the
                // big one, so a missing thumbnail still loads the full image.
                ImageLoadUtil.loadWithFresco(mContext, !TextUtils.isEmpty(talk.userTalkImages.get(i).small_image_url) ? talk.userTalkImages.get(i).small_image_url : talk.userTalkImages.get(i).big_image_url, viewHolder.simpleDraweeView);
                return view;
            }
            class ViewHolder {
                SimpleDraweeView simpleDraweeView;
                TextView textView;
            }
        });
        gridViewEx.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ArrayList<DiaryImage> images = talk.userTalkImages;
                Bundle bundle = new Bundle();
                // Sends the whole image list rather than only the visible cells, so the index i
                // lines up with the list even past the ninth image.
                bundle.putSerializable("pojo_intent_flag", images);
                bundle.putInt("int_intent_flag",i);
                Navigator.navigate(mContext, bundle, UserTalkPhotoBrowseActivity.class);
            }
        });


    }
}
