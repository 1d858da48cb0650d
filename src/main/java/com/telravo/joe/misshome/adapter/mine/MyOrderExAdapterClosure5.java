/*
 * Click listener that, when the network is available, passes an order to the hosting activity's
 * building-material order cancel handler, and otherwise shows a network-failure tip.
 */
package com.telravo.joe.misshome.adapter.mine;

import android.view.View;

import com.telravo.joe.core.model.biz.mine.Order;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.misshome.activity.mine.order.BuildingMaterialOrderSearchAct;
import com.telravo.joe.misshome.activity.mine.order.MyOrderAct;

class MyOrderExAdapterClosure5 implements View.OnClickListener {
    final MyOrderExAdapter adapter;
    final Order item;

    MyOrderExAdapterClosure5(MyOrderExAdapter myOrderExAdapter, Order order) {
        this.adapter = myOrderExAdapter;
        this.item = order;
    }

    public void onClick(View v) {
        if(HmUtil.checkNetworkState(adapter.mContext)){
            // callSource 2 treats the adapter's context as BuildingMaterialOrderSearchAct, and
            // every other value treats it as MyOrderAct. If the context is a different type, the
            // cast fails with ClassCastException.
            if(this.adapter.callSource == 2) {
                ((BuildingMaterialOrderSearchAct)this.adapter.mContext).orderCanelBmOrder(this.item);
            } else {
                ((MyOrderAct)this.adapter.mContext).orderCanelBmOrder(this.item);
            }
        }else {
            HmUtil.showTip(this.adapter.mContext,"网络连接失败，请检查网络设置");
        }

    }
}
