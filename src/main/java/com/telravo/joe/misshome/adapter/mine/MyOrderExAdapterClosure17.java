/*
 * Click listener that, when the network is available, opens the visit-comments detail screen with
 * the bundle captured at construction, and otherwise shows a network-failure tip.
 */
package com.telravo.joe.misshome.adapter.mine;

import android.os.Bundle;
import android.view.View;

import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.misshome.activity.mine.order.MyOrderVisitCommentsDetailActivity;

class MyOrderExAdapterClosure17 implements View.OnClickListener {
    final MyOrderExAdapter adapter;
    final Bundle bundle;

    MyOrderExAdapterClosure17(MyOrderExAdapter myOrderExAdapter, Bundle bundle) {
        this.adapter = myOrderExAdapter;
        this.bundle = bundle;
    }

    public void onClick(View v) {
        if(HmUtil.checkNetworkState(adapter.mContext)){
            // There is no branching here, and the bundle is forwarded without adding any keys.
            Navigator.navigate(this.adapter.mContext, this.bundle, MyOrderVisitCommentsDetailActivity.class);
        }else {
            HmUtil.showTip(this.adapter.mContext, "网络连接失败，请检查网络设置");
        }
    }
}
