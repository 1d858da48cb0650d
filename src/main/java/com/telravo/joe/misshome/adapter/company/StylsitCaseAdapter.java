/*
 * Plain BaseAdapter over a list of showroom cases, used as the grid inside each stylist row. It
 * reuses row views through a tag-held ViewHolder. Each bind loads the window image when a URL
 * exists and fills name, subdistrict and price. It also sets a click handler that opens that
 * case's detail through CaseNavigator.
 */
package com.telravo.joe.misshome.adapter.company;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telravo.joe.core.model.biz.showroom.ShowRoomCase;
import com.telravo.joe.core.utils.image.ImageLoadUtil;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.navigator.CaseNavigator;

import java.util.ArrayList;

public class StylsitCaseAdapter extends BaseAdapter {
    private ArrayList<ShowRoomCase> infos;
    Context mContent;

    public StylsitCaseAdapter(ArrayList<ShowRoomCase> infos, Context content) {
        this.infos = infos;
        mContent = content;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells instead of failing.
        return (infos != null) ? infos.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return infos.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Views are inflated only once; recycled views hand back their holder from the tag to skip
        // the findViewById lookups.
        ViewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(mContent).inflate(R.layout.item_case_list, null);
            holder = new ViewHolder();
            holder.simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.item_case_list_iv);
            holder.case_name_tv = (TextView) view.findViewById(R.id.item_active_name_tv);
            holder.case_address_tv = (TextView) view.findViewById(R.id.item_active_address_tv);
            holder.case_price_tv = (TextView) view.findViewById(R.id.item_avtive_actual_price);
            holder.case_view_ll = (LinearLayout) view.findViewById(R.id.item_case_ll);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final ShowRoomCase showRoomCase = infos.get(i);

        String url = showRoomCase.getWindowImageUrl();
        if (!TextUtils.isEmpty(url)) {
            ImageLoadUtil.loadWithFresco(mContent, url, holder.simpleDraweeView);
        }
        holder.case_name_tv.setText(showRoomCase.case_name);
        holder.case_address_tv.setText(showRoomCase.subdistrict_name);
        // The price is concatenated as-is between "¥" and "万", with no rounding or formatting
        // applied here.
        holder.case_price_tv.setText("¥" + showRoomCase.price + "万");
        // The listener is reset on every bind so that a recycled view opens the case now at
        // position i, not the one it last showed.
        holder.case_view_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CaseNavigator.navigateCaseDetail(mContent,showRoomCase);
            }
        });
        return view;
    }

    class ViewHolder {
        SimpleDraweeView simpleDraweeView;
        TextView case_name_tv;
        TextView case_address_tv;
        TextView case_price_tv;
        LinearLayout case_view_ll;
    }
}
