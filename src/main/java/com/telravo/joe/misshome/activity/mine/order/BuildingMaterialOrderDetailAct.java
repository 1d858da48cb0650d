/*
 * Order-detail screen that hosts a BuildingMaterialOrderDetailFragment and runs the receipt
 * actions for an order. Confirming receipt first shows a dialog, then calls the confirm-receive
 * API with the app user id and the order number. Extending receipt calls the extend API and then
 * shows a notice with the deadline. On success both post an UpdateOrderDetailEvent; otherwise they
 * show the server's reason or the error message as a tip.
 */
package com.telravo.joe.misshome.activity.mine.order;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;

import com.telravo.joe.core.eventbus.UpdateOrderDetailEvent;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.model.biz.mine.Order;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.network.listener.FetchListener;
import com.telravo.joe.core.network.util.FetchUtil;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.widget.progress.AlertUtil;
import com.telravo.joe.core.widget.progress.SweetAlertDialog;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.fragment.mine.order.BuildingMaterialOrderDetailFragment;

public class BuildingMaterialOrderDetailAct extends AppBaseActivity {

    /**
     * Created in getContentFragment; payBalancePayment calls it directly, so that method needs the
     * content fragment to have been requested first.
     */
    BuildingMaterialOrderDetailFragment mBuildingMaterialOrderDetailFragment;
    private Order mOrder ;
    /**
     * Holds the most recently built dialog; each dialog's listeners dismiss it through this field,
     * and building a new dialog replaces the reference.
     */
    SweetAlertDialog alertCacheDialog;

    @Override
    protected Fragment getContentFragment() {
        if (mBuildingMaterialOrderDetailFragment == null) {
            mBuildingMaterialOrderDetailFragment = new BuildingMaterialOrderDetailFragment();
        }
        return mBuildingMaterialOrderDetailFragment;
    }

    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        setPageTitle("订单详情");
    }


    /**
     * Passes both orders straight to the content fragment, which does the payment work.
     */
    public void payBalancePayment(Order order, Order subOrder) {
        mBuildingMaterialOrderDetailFragment.payBalancePayment(order, subOrder);
    }


    /**
     * Reached through the confirm button in determineGoodsReceiving. fetchWithLoading shows the
     * loading text while the request runs; on success an UpdateOrderDetailEvent is posted for
     * listeners to refresh, followed by a success tip.
     */
    final void doDetermineGoodsReceiving(final Order order) {
        ApiService mApiService = ApiService.Factory.create(new DefaultRequestInterceptor(mThis));
        FetchUtil.fetchWithLoading(mThis, mApiService.doConfirmReceive(UserManager.getAppUserId(mThis),order.getOrder_num()), "确定收货中...", new FetchListener<ModelWrap>() {
            @Override
            public void onComplete(ModelWrap wrap) {
                // A request that completes can still be refused by the server, and in that case
                // infoMap.reason is shown instead.
                if (wrap.isRequestSuccess()) {
                    UpdateOrderDetailEvent updateOrderDetailEvent = new UpdateOrderDetailEvent() ;
                    HmUtil.sendEvent(updateOrderDetailEvent);
                    HmUtil.showTip(mThis, "确定收货成功");
                } else {
                    HmUtil.showTip(mThis, wrap.infoMap.reason);
                }
            }

            @Override
            public void onError(String msg) {
                HmUtil.showTip(mThis, msg);
            }
        });
    }
    /**
     * Only the confirm button sends the request; cancelling just closes the dialog and leaves the
     * order unchanged.
     */
    public void determineGoodsReceiving(final Order order) {
        alertCacheDialog = AlertUtil.buildNormalAlert(mThis, "请确认货物已被签收后，再点击确认。");
        alertCacheDialog.setConfirmText("确定");
        alertCacheDialog.setCancelText("取消");
        alertCacheDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                alertCacheDialog.dismiss();
            }
        });
        alertCacheDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // The request starts before the dialog is dismissed, and its result arrives later
                // through the fetch listener.
                doDetermineGoodsReceiving(order);
                alertCacheDialog.dismiss();
            }
        });
        alertCacheDialog.show();
    }


    /**
     * Sends the extend request for the order's number; on success it posts the refresh event and
     * then shows the deadline notice from extendReceivingTip.
     */
    public void doExtendReceiving(final Order order) {
        ApiService mApiService = ApiService.Factory.create(new DefaultRequestInterceptor(mThis));
        FetchUtil.fetchWithLoading(mThis, mApiService.doExtendReceiving(UserManager.getAppUserId(mThis),order.getOrder_num()), "确定延长收货中...", new FetchListener<ModelWrap>() {
            @Override
            public void onComplete(ModelWrap wrap) {
                if (wrap.isRequestSuccess()) {
                    UpdateOrderDetailEvent updateOrderDetailEvent = new UpdateOrderDetailEvent() ;
                    HmUtil.sendEvent(updateOrderDetailEvent);
                    extendReceivingTip(order);

                } else {
                    HmUtil.showTip(mThis, wrap.infoMap.reason);
                }
            }

            @Override
            public void onError(String msg) {
                HmUtil.showTip(mThis, msg);
            }
        });
    }

    /**
     * The deadline comes from HmUtil.getTimeAddTime applied to the order's deliver-goods time and
     * 45, not to the current time, so it is the same however late the extension is made.
     */
    public void extendReceivingTip(final Order order) {
        alertCacheDialog = AlertUtil.buildNormalAlert(mThis,"已为您将收货日期延长一个月"+"\n"+"请在"+ HmUtil.getTimeAddTime(order.getDeliver_goods_time(),45)+"前确认收货"+"\n"+"否则，系统将默认您已收货。");
        alertCacheDialog.setConfirmText("我知道了");
        // The dialog has no cancel text, so this single button is its only action, and it only
        // closes the notice.
        alertCacheDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                alertCacheDialog.dismiss();
            }
        });
        alertCacheDialog.show();
    }


}
