/*
 * Binds each WorkSite from the user's own diary list into a row and wires the row's taps to
 * navigation. convert fills the title, address, house type, style, area and update time from the
 * item. It then attaches one listener that opens WriteDiaryActivity for editing and three
 * listeners that all open DiaryDetailActivity with one shared bundle. Both bundles carry the item
 * as a Serializable and set mine_diary_flag to true.
 */
package com.telravo.joe.misshome.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.telravo.joe.core.model.biz.diary.WorkSite;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.diary.DiaryDetailActivity;
import com.telravo.joe.misshome.activity.mine.WriteDiaryActivity;

import java.util.List;

public class PersonalMyDiaryListAdapter extends AdapterEnhancedBase<WorkSite> {
    /**
     * Both constructors pass straight through to AdapterEnhancedBase; this one starts with no
     * items, the next seeds the list with items.
     */
    public PersonalMyDiaryListAdapter(Context ctx, int[] layoutIds) {
        super(ctx, layoutIds);
    }

    public PersonalMyDiaryListAdapter(Context ctx, int[] layoutIds, List<WorkSite> items) {
        super(ctx, layoutIds, items);
    }

    @Override
    protected void convert(ViewHolderHelper helper, final WorkSite item) {
        super.convert(helper, item);

        // Area gets the square-metre sign appended, so an area of 89 shows "89㎡"; create_time is
        // formatted by HmUtil.getTime and shown after a fixed update label.
        helper.setText(R.id.text_decuration_title, item.case_name)
                .setText(R.id.text_site_addree,item.subdistrict_name)
                .setText(R.id.text_house_type,item.house_type_name)
                .setText(R.id.text_house_style,item.design_style_name)
                .setText(R.id.text_area,item.area+"㎡")
                .setText(R.id.text_update_during,"更新于"+ HmUtil.getTime(item.create_time));

        final Bundle bundle_edit = new Bundle();
        bundle_edit.putSerializable("pojo_work_site",item);
        helper.setClickListener(R.id.text_edit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is put at click time rather than when the row is bound, so the edit
                // bundle only gains it once the edit link is tapped; repeated taps just overwrite
                // the same key.
                bundle_edit.putBoolean("mine_diary_flag",true);
                Navigator.navigate(mContext, bundle_edit, WriteDiaryActivity.class);
            }
        });

        // The detail bundle stores the item under a different key than the edit bundle. It is
        // built once per bind and shared by the title, site-state and portrait listeners below, so
        // all three open the same screen with the same extras.
        final Bundle bundle_detail = new Bundle();
        bundle_detail.putSerializable("pojo_intent_flag",item);
        bundle_detail.putBoolean("mine_diary_flag",true);
        helper.setClickListener(R.id.text_decuration_title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.navigate(mContext, bundle_detail, DiaryDetailActivity.class);
            }
        });
        helper.setClickListener(R.id.text_site_sate, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.navigate(mContext, bundle_detail, DiaryDetailActivity.class);
            }
        });
        helper.setClickListener(R.id.rcimg_own_portrai, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.navigate(mContext, bundle_detail, DiaryDetailActivity.class);
            }
        });
    }
}
