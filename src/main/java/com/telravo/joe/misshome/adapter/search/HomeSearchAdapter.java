/*
 * Fills search-result rows in one of two modes chosen by viewtype. In mode 1, the default, a row
 * gets a subtitle and, if it starts a group, a section header picked by istypename; tapping opens
 * the matching case page through CaseNavigator. In any other mode only the title is shown. Tapping
 * then posts a VillageHintEvent with the result's name and id and finishes the host, so mContext
 * must be an Activity.
 */
package com.telravo.joe.misshome.adapter.search;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.telravo.joe.core.eventbus.VillageHintEvent;
import com.telravo.joe.core.model.biz.search.SearchResult;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.navigator.CaseNavigator;

public class HomeSearchAdapter extends AdapterEnhancedBase<SearchResult> {

    int viewtype = 1;

    public HomeSearchAdapter(Context context, int[] layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(ViewHolderHelper helper, final SearchResult result) {
        super.convert(helper, result);
        helper.setText(R.id.item_titlle, result.name);
        if (viewtype == 1) {

            // Both texts start as a single space, so an istypename other than 1, 2 or 3 leaves
            // header and subtitle blank.
            String typename = " ";
            String typeitem = " ";
            // For example istypename 1 with nums 5 gives "5例样板间" under "参观样板间", while 2 with
            // shop_praise 4.8 gives "综合评分4.8".
            if (result.istypename == 1) {
                typeitem = result.nums + "例样板间";
                typename = "参观样板间";
            } else if (result.istypename == 3) {
                typeitem = result.nums + "例精品案例";
                typename = "赏精品案例";
            } else if (result.istypename == 2) {
                typeitem = "综合评分" + result.shop_praise;
                typename = "找装修公司";
            }
            // Only the first result of a group shows the section header; the rest hide it.
            if (result.isfirst) {
                helper.setVisiable(R.id.item_serch_type, View.VISIBLE);
                helper.setText(R.id.item_serch_type, typename);
            } else
                helper.setVisiable(R.id.item_serch_type, View.GONE);
            helper.setText(R.id.item_typeitem, typeitem);

        }
        helper.setClickListener(R.id.home_search_item, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // viewtype is read at tap time, so a later setviewtype call also changes what
                // already bound rows do.
                if (viewtype == 1)
                    CaseNavigator.jumpcaseSearch(mContext, result);
                else {
                    VillageHintEvent ev = new VillageHintEvent();
                    ev.village_name = result.name;
                    ev.village_name_id = result.id;
                    HmUtil.sendEvent(ev);
                    ((Activity) mContext).finish();
                }
            }
        });

    }

    public void setviewtype(int type) {
        this.viewtype = type;
    }
}
