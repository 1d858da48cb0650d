/*
 * Binds show-room cases into a list showing distance, a scene-visit marker, room details and a
 * thumbnail, and opens the case detail on tap. A hint block is inserted above the first
 * recommended case that follows ordinary results, judged by the previous item in mData. When that
 * block sits at the top, its hint says nothing matched. Tags given through setMtagList appear
 * inside the block.
 */
package com.telravo.joe.misshome.adapter.showroom;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.model.biz.showroom.ShowRoomCase;
import com.telravo.joe.core.utils.StringUtil;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.core.widget.grid.GridViewEx;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.enjoycase.FilterTagAdapter;
import com.telravo.joe.misshome.navigator.CaseNavigator;

import java.util.List;

public class PrototypeRoomAdapter extends AdapterEnhancedBase<ShowRoomCase> {

    public PrototypeRoomAdapter(Context context, int[] centerLyaoutResIds) {
        super(context, centerLyaoutResIds);
    }

    @Override
    protected void convert(ViewHolderHelper helper, final ShowRoomCase src) {
        super.convert(helper, src);

        int position=helper.getPosition();
        ShowRoomCase srcPre=null;
        // At position 0 srcPre stays null, which later selects the no-match wording.
        if(position>=1){
            srcPre=mData.get(helper.getPosition()-1);
        }

        // Example with is_recommed values [0, 0, 1, 1]: position 2 follows a 0, so it shows the
        // block with the no-more hint, and position 3 hides it. With [1, 1], only position 0 shows
        // the block, with the no-match hint.
        if (src.is_recommed==1){
            if (srcPre!=null&&srcPre.is_recommed!=0){
                helper.setVisiable(R.id.layout_nomore_title,View.GONE);
            }else {
                helper.setVisiable(R.id.layout_nomore_title, View.VISIBLE);
                if (srcPre==null){
                    helper.setText(R.id.tv_nomore_hint,"未找到符合您条件的样板间，请重新筛选");
                }else {
                    helper.setText(R.id.tv_nomore_hint,"没有更多样板间了");
                }
                if (null!=mTagList&&mTagList.size()>0) {
                    GridViewEx gridView = helper.retrieveView(R.id.gridview);
                    // A new FilterTagAdapter wrapping the current mTagList is built on every bind
                    // of the block row.
                    FilterTagAdapter tagAdapter = new FilterTagAdapter(mContext, mTagList, 2);
                    gridView.setAdapter(tagAdapter);
                }
            }

        }else {
            helper.setVisiable(R.id.layout_nomore_title,View.GONE);
        }

        String distance = StringUtil.formatAddress(src.distance);
        helper.setText(R.id.text_distance, distance).setText(R.id.text_subdistrict, src.subdistrict_name);
        // The distance and its label appear only when a distance string exists and the city
        // location succeeded.
        if (!TextUtils.isEmpty(src.distance) && CityManager.isLocatedSuccess(mContext)) {
            helper.setVisiable(R.id.text_distance_label, View.VISIBLE).setVisiable(R.id.text_distance, View.VISIBLE);
        } else {
            helper.setVisiable(R.id.text_distance_label, View.GONE).setVisiable(R.id.text_distance, View.GONE);
        }

        //实景到访
        if (src.is_scene_visit > 0) {
            helper.setVisiable(R.id.icon_scene, View.VISIBLE).setVisiable(R.id.text_scene_label, View.VISIBLE);
        } else {
            helper.setVisiable(R.id.icon_scene, View.GONE).setVisiable(R.id.text_scene_label, View.GONE);
        }

        //地址 到访
        if (TextUtils.isEmpty(src.distance) && src.is_scene_visit <= 0) {
            helper.setVisiable(R.id.line_address, View.GONE);
        } else {
            helper.setVisiable(R.id.line_address, View.VISIBLE);
        }
        // String.format("%s", ...) renders a null field as "null". The area gets a square-metre
        // suffix, so 89 shows as "89m²".
        helper.setText(R.id.text_room_name, src.case_name)
                .setText(R.id.text_style, String.format("%s", src.design_style_name))
                .setText(R.id.text_room_type, String.format("%s", src.house_type_name))
                .setText(R.id.text_area, String.format("%sm²", src.area))
                .setClickListener(R.id.prototype_item_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        CaseNavigator.navigateCaseDetail(mContext     , src);
                    }
                });

        helper.setImageFromUrl(R.id.prototype_icon,src.getWindowImageUrl());

    }

    private List<String> mTagList;
    /**
     * Replaces the tag list and redraws so the block row picks up the new tags.
     */
    public void setMtagList(List<String> mTagList) {
        this.mTagList = mTagList;
        notifyDataSetChanged();
    }
}
