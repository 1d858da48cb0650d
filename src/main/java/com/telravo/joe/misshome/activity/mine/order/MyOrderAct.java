/*
 * Hosts the order-list fragment as this screen's content and offers yes/no confirmation alerts
 * that order actions can call. Each alert method rebuilds the shared alertCacheDialog field, and
 * its listeners dismiss through that field rather than through the dialog passed to them. Only the
 * order-cancel alert reaches the network: confirming it calls doOrderCanelBmOrder, which sends the
 * request behind a loading message and, on success, posts an UpdateMyOrderEvent. The right title
 * image opens BuildingMaterialOrderSearchAct.
 */
package com.telravo.joe.misshome.activity.mine.order;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.telravo.joe.core.eventbus.UpdateMyOrderEvent;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.model.biz.mine.Order;
import com.telravo.joe.core.model.biz.mine.OrderGoods;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.network.listener.FetchListener;
import com.telravo.joe.core.network.util.FetchUtil;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.widget.progress.AlertUtil;
import com.telravo.joe.core.widget.progress.SweetAlertDialog;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.activity.mine.set.CanelComplintsActivity;
import com.telravo.joe.misshome.fragment.mine.order.MyOrderExFragment;

import java.util.List;

public class MyOrderAct extends AppBaseActivity {
    /**
     * Created on the first getContentFragment call and reused after that, so the activity keeps
     * one fragment instance.
     */
    MyOrderExFragment mMyOrderExFragment;
    /**
     * Shared by every alert method below; each call replaces it, so it always refers to the most
     * recently built alert.
     */
    SweetAlertDialog alertCacheDialog;

    @Override
    protected Fragment getContentFragment() {
        // Lazy creation means repeated calls by the base class return the same fragment instead of
        // stacking new ones.
        if (mMyOrderExFragment == null) {
            mMyOrderExFragment = new MyOrderExFragment();
        }
        return mMyOrderExFragment;
    }

    @Override
    public void initView() {
        super.initView();
        setPageTitle("我的订单");
        showRightImg();
        showCloseImage();
        // Shows the filter icon on the right image; tapping it opens
        // BuildingMaterialOrderSearchAct with no extras (a null bundle).
        mRightImgView.setBackgroundResource(R.drawable.android_filter_normal_icon);
        mRightImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.navigate(mThis, null, BuildingMaterialOrderSearchAct.class);
            }
        });
    }

    @Override
    public void onEvent(Object event) {
        // The base class sees the event first, and a null event stops here.
        super.onEvent(event);
        if (null == event)
            return;
        if (event instanceof UpdateMyOrderEvent) {
        }
    }

    public void setPay(List<OrderGoods> mGoodses) {

    }

    public void orderCanelComplaints(final Order order) {
        alertCacheDialog = AlertUtil.buildNormalAlert(mThis, "确定取消投诉？");
        alertCacheDialog.setConfirmText("是");
        alertCacheDialog.setCancelText("否");
        // Cancelling the alert only dismisses it, so no request is sent and no screen is opened.
        alertCacheDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                alertCacheDialog.dismiss();
            }
        });
        alertCacheDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("order_id", order.getOrder_id());
                alertCacheDialog.dismiss();
            }
        });
        alertCacheDialog.show();
    }

    /**
     * Sends the cancel request for the given id together with the app user id, through an
     * ApiService built with the default request interceptor. FetchUtil shows a loading message
     * while the call runs. Its only caller here is the confirm button of orderCanelBmOrder.
     */
    final void doOrderCanelBmOrder(int canelorderid) {
        FetchUtil.fetchWithLoading(mThis, ApiService.Factory.create(new DefaultRequestInterceptor(mThis))
                .doCanelBmOrder(UserManager.getAppUserId(mThis),
                canelorderid), "订单取消中...", new FetchListener<ModelWrap>() {
            @Override
            public void onComplete(ModelWrap data) {
                // On success it shows a tip and posts UpdateMyOrderEvent so subscribers can
                // refresh their order lists; otherwise it shows the reason text carried in the
                // response's infoMap.
                if (data.isRequestSuccess()) {
                    HmUtil.showTip(mThis, "订单取消成功");
                    HmUtil.sendEvent(new UpdateMyOrderEvent());
                } else {
                    HmUtil.showTip(mThis, data.infoMap.reason);
                }
            }

            @Override
            public void onError(String err) {
                // Errors arrive as a string and are shown to the user unchanged.
                HmUtil.showTip(mThis, err);
            }
        });
    }

    /**
     * Uses the same yes/no alert shape as orderCanelComplaints, with its own prompt text.
     */
    public void orderCanelApplyForCharge(final Order order) {
        alertCacheDialog = AlertUtil.buildNormalAlert(mThis, "确定取消退单？");
        alertCacheDialog.setConfirmText("是");
        alertCacheDialog.setCancelText("否");
        alertCacheDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                alertCacheDialog.dismiss();
            }
        });
        alertCacheDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("order_id", order.getOrder_id());
                alertCacheDialog.dismiss();
            }
        });
        alertCacheDialog.show();
    }

    /**
     * Uses the same prompt as orderCanelComplaints, but confirming here opens
     * CanelComplintsActivity with the order's order_id before dismissing.
     */
    public void decorateOrderCanelCompatins(final Order order) {
        alertCacheDialog = AlertUtil.buildNormalAlert(mThis, "确定取消投诉？");
        alertCacheDialog.setConfirmText("是");
        alertCacheDialog.setCancelText("否");
        alertCacheDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                alertCacheDialog.dismiss();
            }
        });
        alertCacheDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("order_id", order.getOrder_id());
                // The bundle carries the id under the key order_id, and navigation starts before
                // the alert is dismissed.
                Navigator.navigate(mThis, bundle, CanelComplintsActivity.class);
                alertCacheDialog.dismiss();
            }
        });
        alertCacheDialog.show();
    }

    /**
     * Gate for cancelling an order: nothing is sent unless the user confirms. The id passed on is
     * order.getId(), whereas the other alerts use getOrder_id().
     */
    public void orderCanelBmOrder(final Order order) {
        alertCacheDialog = AlertUtil.buildNormalAlert(mThis, "确定取消订单？");
        alertCacheDialog.setConfirmText("是");
        alertCacheDialog.setCancelText("否");
        alertCacheDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                alertCacheDialog.dismiss();
            }
        });
        alertCacheDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // This only starts the request. The result arrives later through the FetchListener
                // in doOrderCanelBmOrder, after the alert has already been dismissed.
                doOrderCanelBmOrder(order.getId());
                alertCacheDialog.dismiss();
            }
        });
        alertCacheDialog.show();
    }

}
