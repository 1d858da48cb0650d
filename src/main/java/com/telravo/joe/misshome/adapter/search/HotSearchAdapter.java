/*
 * Shows hot-search subdistrict names as buttons, and the tap target depends on seachtype at the
 * moment of the tap. With 0, the default, it opens BuildingSearchResultActivity with the name.
 * With 1 it opens ShowRoomListAct with name and id, and any other value makes the tap do nothing.
 */
package com.telravo.joe.misshome.adapter.search;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.telravo.joe.core.model.biz.search.HotSearch;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.search.BuildingSearchResultActivity;
import com.telravo.joe.misshome.activity.showroom.ShowRoomListAct;

import java.util.List;

public class HotSearchAdapter extends AdapterEnhancedBase<HotSearch> {
    /**
     * Defaults to 0, the building-search target.
     */
    int seachtype = 0;

    public HotSearchAdapter(Context context, int[] layoutId) {
        super(context, layoutId);
    }

    public HotSearchAdapter(Context context, int[] layoutId, List<HotSearch> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolderHelper helper, final HotSearch search) {
        super.convert(helper, search);
        helper.setText(R.id.hotseach_buttontext, search.subdistrict_name);
        helper.setClickListener(R.id.hotseach_buttton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                if (seachtype == 0) {
                    // Both targets receive the name under the same key.
                    bundle.putString("home_seach_content_flag", search.subdistrict_name);
                    Navigator.navigate(mContext, bundle, BuildingSearchResultActivity.class);
                } else if (seachtype == 1) {
                    bundle.putString("home_seach_content_flag", search.subdistrict_name);
                    // The id is passed as a string by concatenating with "", so 42 becomes "42".
                    bundle.putString("home_seach_contentid_flag", "" + search.subdistrict_id);
                    Navigator.navigate(mContext, bundle, ShowRoomListAct.class);
                }
            }
        });

    }

    /**
     * Listeners read this field when tapped, so changing it also affects rows already shown.
     */
    public void setSeachtype(int seachtype) {
        this.seachtype = seachtype;
    }
}
