/*
 * Binds each good into a list row: its image through Fresco, the brand name as the title and the
 * goods name below it. The order-count view is always hidden.
 */
package com.telravo.joe.misshome.adapter.showroom;

import android.content.Context;
import android.view.View;

import com.telravo.joe.core.model.biz.company.Good;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.misshome.R;

import java.util.List;

public class ShowRoomGoodAdapter extends AdapterEnhancedBase<Good>  {

    public ShowRoomGoodAdapter(Context context, int[] centerLyaoutResIds) {
        super(context, centerLyaoutResIds);
    }

    public ShowRoomGoodAdapter(Context context, int[] centerLyaoutResIds, List<Good> data) {
        super(context, centerLyaoutResIds, data);
    }

    @Override
    protected void convert(ViewHolderHelper helper, Good data) {
        super.convert(helper, data);

        helper.setVisiable(R.id.goods_order_count,View.GONE);
        helper.setFrescoImageFromUrl(R.id.goods_image,data.goods_image_url);
        // The title slot gets brand_name, not goods_name. The goods name goes in the second text
        // view.
        helper.setText(R.id.goods_title,data.brand_name).setText(R.id.goods_name,data.goods_name);

    }
}
