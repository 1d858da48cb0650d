/*
 * Click listener for a building-material order row. When online, it stores the order in the
 * captured bundle under "sumorder" and routes to the detail or the confirm screen by order and
 * payment status. When offline, it shows a network-failure tip.
 */
package com.telravo.joe.misshome.adapter.mine;

import android.os.Bundle;
import android.view.View;

import com.telravo.joe.core.model.biz.mine.Order;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.misshome.activity.mine.order.BuildingMaterialOrderConfirmAct;
import com.telravo.joe.misshome.activity.mine.order.BuildingMaterialOrderDetailAct;

class MyOrderExAdapterClosure2 implements View.OnClickListener {
    final MyOrderExAdapter adapter;
    final Bundle bundle;
    final Order item;

    MyOrderExAdapterClosure2(MyOrderExAdapter myOrderExAdapter, Bundle bundle, Order order) {
        this.adapter = myOrderExAdapter;
        this.bundle = bundle;
        this.item = order;
    }

    public void onClick(View v) {

        if(HmUtil.checkNetworkState(adapter.mContext)){
            // The order is written into the same bundle object the constructor received, so the
            // caller's bundle keeps this entry. It is stored before the status check, even when no
            // screen ends up opening.
            this.bundle.putSerializable("sumorder", this.item);
            // Only order_status 1 navigates, and any other status makes the click do nothing
            // visible. Within status 1, is_paid 1 opens the detail screen and any other value
            // opens the confirm screen; for example, status 1 with is_paid 0 goes to confirm.
            if(this.item.getOrder_status() == 1) {
                if(this.item.getIs_paid() == 1) {
                    Navigator.navigate(adapter.mContext, this.bundle, BuildingMaterialOrderDetailAct.class);
                } else {
                    Navigator.navigate(adapter.mContext, this.bundle, BuildingMaterialOrderConfirmAct.class);
                }
            }
        }else {
            HmUtil.showTip(this.adapter.mContext,"网络连接失败，请检查网络设置");
        }


    }


}
