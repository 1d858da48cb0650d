/*
 * Click listener that opens a comments screen for an order row, picking the screen from a flag
 * fixed at construction. When the network check on the adapter's context passes, it navigates with
 * the captured bundle; otherwise it shows a network-failure tip and does not navigate.
 */
package com.telravo.joe.misshome.adapter.mine;

import android.os.Bundle;
import android.view.View;

import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.misshome.activity.mine.order.MyOrderDecorationCommentsActivity;
import com.telravo.joe.misshome.activity.mine.order.MyOrderVisitCommentsDetailActivity;

class MyOrderExAdapterClosure16 implements View.OnClickListener {
    final MyOrderExAdapter adapter;
    final boolean finalIsVis;
    final Bundle bundle;

    MyOrderExAdapterClosure16(MyOrderExAdapter myOrderExAdapter, boolean finalIsVis, Bundle bundle) {
        this.adapter = myOrderExAdapter;
        this.finalIsVis = finalIsVis;
        this.bundle = bundle;
    }

    public void onClick(View v) {
        if(HmUtil.checkNetworkState(adapter.mContext)){
            // finalIsVis true opens the visit-comments detail screen, false opens the
            // decoration-comments screen. Either way the bundle goes through unchanged, so the
            // target receives only what the adapter stored before building this listener.
            if(this.finalIsVis){
                Navigator.navigate(this.adapter.mContext, this.bundle, MyOrderVisitCommentsDetailActivity.class);
            }else {
                Navigator.navigate(this.adapter.mContext, this.bundle, MyOrderDecorationCommentsActivity.class);
            }
        }else {
            HmUtil.showTip(this.adapter.mContext, "网络连接失败，请检查网络设置");
        }
    }
}
