/*
 * Binds the user's own talk posts into rows with an optional photo, the text and a day and month
 * label. Tapping the photo area opens a browse screen that is given the whole list and the tapped
 * row's position.
 */
package com.telravo.joe.misshome.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.telravo.joe.core.model.biz.talk.Talk;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.talk.MineTalkBrowseActivity;

import java.util.Date;

public class MineTalkListAdapter extends AdapterEnhancedBase<Talk> {
    public MineTalkListAdapter(Context context, int[] layout) {
        super(context, layout);
    }

    @Override
    protected void convert(final ViewHolderHelper helper, final Talk talk) {
        super.convert(helper, talk);
        // A null image list counts as zero images and hides the photo view; otherwise only the
        // first image is shown, using its big image URL.
        int imageNum = talk.userTalkImages != null ? talk.userTalkImages.size() : 0;
        if (imageNum <= 0) {
            helper.setVisiable(R.id.sdv_photo, View.GONE);
        } else {
            helper.setVisiable(R.id.sdv_photo, View.VISIBLE);
            String url = talk.userTalkImages.get(0).big_image_url;
            helper.setFrescoImageFromUrl(R.id.sdv_photo, url);
        }

        helper.setText(R.id.comment_content_tv, talk.content);
        // A create_time of zero or less leaves the day and month views unset in this bind, and the
        // month number goes through HmUtil.numberToChinaString before 月 is appended.
        if (talk.create_time > 0) {
            helper.setText(R.id.day, "" + HmUtil.getDay(new Date(talk.create_time))).setText(R.id.month, HmUtil.numberToChinaString(HmUtil.getMonth(new Date(talk.create_time))) + "月");
        }

        helper.setClickListener(R.id.photo_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("fromtype", "1");
                // The browse screen gets the adapter's whole data list plus the row index, so it
                // can start at the tapped post and page through the rest.
                bundle.putSerializable("photo_list_intent_flag", getAllData());
                // The position is read when the tap happens, not when the listener was set.
                bundle.putInt("current_photo_list_intent_flag", helper.getPosition());
                //跳转到查看大图页面
                Navigator.navigate(mContext, bundle, MineTalkBrowseActivity.class);
            }
        });
    }
}
