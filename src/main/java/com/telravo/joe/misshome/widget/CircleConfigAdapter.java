/*
 * Binds a list of Operation items to grid cells through BaseGridLayoutAdapter, each cell showing
 * an image and a title and opening the operation's detail page through CaseNavigator when tapped.
 * Each call to getView inflates a fresh cell, with no view reuse.
 */
package com.telravo.joe.misshome.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telravo.joe.core.model.biz.home.Operation;
import com.telravo.joe.core.utils.image.ImageLoadUtil;
import com.telravo.joe.core.widget.gridlayout.BaseGridLayoutAdapter;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.navigator.CaseNavigator;

import java.util.ArrayList;

public class CircleConfigAdapter extends BaseGridLayoutAdapter<Operation>{

    private ArrayList<Operation> mArrayList = new ArrayList<>();

    public CircleConfigAdapter(Context context, ArrayList<Operation> arrayList){
        super(context);
        // Keeps a reference to the caller's list, so the empty initial list is discarded.
        mArrayList = arrayList;
    }

    @Override
    public Operation getItem(int i) {
        return mArrayList.get(i);
    }

    @Override
    public int getItemCount() {
        return mArrayList.size();
    }

    @Override
    public View getView(int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_circle_config,null);
        SimpleDraweeView itemImg = (SimpleDraweeView) view.findViewById(R.id.img_circle_item);
        // A null or empty image URL skips loading and leaves the image view as it was inflated.
        if(!TextUtils.isEmpty(mArrayList.get(i).image_url)) {
            ImageLoadUtil.loadWithFresco(mContext, mArrayList.get(i).image_url, itemImg);
        }
        TextView itemName = (TextView) view.findViewById(R.id.text_circle_item_name);
        itemName.setText(mArrayList.get(i).title);
        // Captured as final so the click listener opens the operation this cell was built for.
        final Operation operation = mArrayList.get(i);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CaseNavigator.navigateOperationDetail(mContext, operation, false);
            }
        });
        return view;
    }
}
