/*
 * List adapter that shows an order's operating history, one row per OrderOperatingHis entry, each
 * row filled with the entry's remarks and a formatted creation time.
 */
package com.telravo.joe.misshome.adapter.mine;

import android.content.Context;

import com.telravo.joe.core.model.biz.mine.OrderOperatingHis;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.misshome.R;

import java.util.List;

public class OrderOperatingHisAdapter extends AdapterEnhancedBase<OrderOperatingHis> {


    public OrderOperatingHisAdapter(Context mContext, int[] mLayoutId) {
        super(mContext, mLayoutId);
    }

    public OrderOperatingHisAdapter(Context mContext, int[] mLayoutId, List<OrderOperatingHis> mList) {
        super(mContext, mLayoutId, mList);
    }

    @Override
    protected void convert(ViewHolderHelper holder, OrderOperatingHis orderOperatingHis) {
        // The base convert runs first, so any binding it does happens before this row's text
        // fields are set.
        super.convert(holder, orderOperatingHis);

        // create_time is not shown as stored; it is passed through HmUtil.getDetailsTime to get
        // the display string. The two setters are chained because each returns the holder.
        holder.setText(R.id.tv_his_remarks, orderOperatingHis.getRemarks())
                .setText(R.id.tv_his_time, HmUtil.getDetailsTime(orderOperatingHis.getCreate_time()))
        ;

    }
}
