/*
 * Binds each `ShowRoomCase` as a case card with its name and main picture. Tapping any card opens
 * `NineGridListActivity`.
 */
package com.telravo.joe.misshome.adapter;

import android.content.Context;
import android.view.View;

import com.telravo.joe.core.model.biz.showroom.ShowRoomCase;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.NineGridListActivity;

import java.util.List;

/**
 * 精品装修图片案例Adapter
 */
public class DecorateListAdapter extends AdapterEnhancedBase<ShowRoomCase> {

    public DecorateListAdapter(Context context, int[] layoutIds) {
        super(context, layoutIds);
    }

    public DecorateListAdapter(Context context, int[] layoutIds, List<ShowRoomCase> datas) {
        super(context, layoutIds, datas);
    }

    @Override
    protected void convert(ViewHolderHelper viewHolderHelper, ShowRoomCase shopinfo) {
        super.convert(viewHolderHelper, shopinfo);
        viewHolderHelper.setText(R.id.title_index_name_anlie, shopinfo.case_name)
                .setImageFromUrl(R.id.img_title_user_anlie, shopinfo.main_pic);
        viewHolderHelper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No bundle is passed, so the opened screen gets no information about which case
                // was tapped.
                Navigator.navigate(mContext, null, NineGridListActivity.class);
            }
        });
    }
}
