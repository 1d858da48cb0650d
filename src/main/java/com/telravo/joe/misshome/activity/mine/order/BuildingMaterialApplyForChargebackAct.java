/*
 * Hosts the building-material refund-application fragment and adds a title-bar action to withdraw
 * the application. The fragment is created once and reused. setRightViewShow shows or hides that
 * action, and setSigleBackPrice passes a price on to the fragment. Tapping the right title opens a
 * confirm dialog; confirming asks the fragment to cancel the refund identified by its own
 * order_refund_id.
 */
package com.telravo.joe.misshome.activity.mine.order;

import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;

import com.telravo.joe.core.widget.progress.AlertUtil;
import com.telravo.joe.core.widget.progress.SweetAlertDialog;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.fragment.mine.order.BMApplyForChargeBackFagment;

public class BuildingMaterialApplyForChargebackAct extends AppBaseActivity {

    BMApplyForChargeBackFagment mBMApplyForChargeBackFagment ;
    SweetAlertDialog alertCacheDialog;

    @Override
    protected Fragment getContentFragment() {

         if(mBMApplyForChargeBackFagment == null){
             mBMApplyForChargeBackFagment = new BMApplyForChargeBackFagment() ;
         }

         return mBMApplyForChargeBackFagment ;
    }

    @Override
    protected void initTitleView() {
        super.initTitleView();
        // The listener is attached whether or not the right title is visible; setRightViewShow
        // decides whether it is shown.
        mRightTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                canelOrderReund();
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        setPageTitle("申请退单");
    }

    /**
     * When show is true, the right title is styled as white text on a red background before its
     * label is set.
     */
    public void setRightViewShow(boolean show){
        if(show){
            showRightTvTitle();
            setRightTvColor(Color.rgb(255,255,255));
            setRightTvBackground(Color.rgb(206,0 , 46));
            setRightTvTitle("取消退单申请");
        }else{
            hiddenRightTvTitle();
        }
    }
    /**
     * Needs getContentFragment to have run first, or the fragment field is still null and this
     * throws.
     */
    public void  setSigleBackPrice(double price){
        mBMApplyForChargeBackFagment.setSigleBackPrice(price);
    }

    final void canelOrderReund() {
        // Each call builds a new dialog and stores it in alertCacheDialog. The callbacks read that
        // field, so they dismiss the most recently built dialog.
        alertCacheDialog = AlertUtil.buildNormalAlert(mThis, "您确定要取消退单申请吗？");

        alertCacheDialog.setConfirmText("确定");
        alertCacheDialog.setCancelText("取消");
        alertCacheDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling only closes the dialog and sends no request.
                alertCacheDialog.dismiss();
            }
        });
        alertCacheDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // The refund id is read from the fragment at the moment of confirming, not when
                // the dialog is built.
                mBMApplyForChargeBackFagment.doCanelOrderReund(mBMApplyForChargeBackFagment.getOrder_refund_id());
                alertCacheDialog.dismiss();
            }
        });
        alertCacheDialog.show();
    }

}
