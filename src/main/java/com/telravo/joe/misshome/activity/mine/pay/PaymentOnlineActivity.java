/*
 * Shows the amount and order details for a payment and charges it on tap. initView reads the
 * payment fields and the summary Order from the intent extras and builds the labels. doPay passes
 * the serial number, amount, pay type and notify URL to PayService.pay. On a true result it posts
 * UpdateMyOrderEvent, returns RESULT_OK and closes.
 */
package com.telravo.joe.misshome.activity.mine.pay;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telravo.joe.core.eventbus.UpdateMyOrderEvent;
import com.telravo.joe.core.model.biz.mine.Order;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;

import paystub.PayService;

/**
 * 在线支付
 */
public class PaymentOnlineActivity extends AppBaseActivity {

    TextView pay_amount_tv;
    TextView pay_order_info_tv;
    Button pay_btn;

    String amount;
    String pay_type;
    String serial_number;
    String notify_url;
    Order mSumOrder;

    @Override
    public int getInflateLayout() {
        return R.layout.activity_payment_online;
    }

    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        setPageTitle("在线支付");
        amount = getIntent().getStringExtra("amount");
        pay_type = getIntent().getStringExtra("pay_type");
        serial_number = getIntent().getStringExtra("serial_number");
        notify_url = getIntent().getStringExtra("notify_url");
        mSumOrder = (Order) getIntent().getSerializableExtra("sumorder");
        boolean isPayFinal = getIntent().getBooleanExtra("isPayFinal", false);
        // Defaults to 0 when absent, which leaves out the discount note below.
        double final_dicount = getIntent().getDoubleExtra("final_dicount", 0);

        pay_amount_tv = (TextView) findViewById(R.id.pay_amount_tv);
        pay_order_info_tv = (TextView) findViewById(R.id.pay_order_info_tv);
        pay_btn = (Button) findViewById(R.id.pay_btn);
        // With isPayFinal true, amount "99" and a discount of 10.0, the label reads
        // 尾款99元(享优惠10.0元）; with a discount of 0.0 the bracket part is left off.
        pay_amount_tv.setText((isPayFinal ? "尾款" : "支付金额") + HmUtil.getStr(amount) + "元"
                + (final_dicount == 0.0 ? "" : "(享优惠" + final_dicount + "元）"));
        // The order line is only filled when a "sumorder" extra was passed.
        if (mSumOrder != null) {
            pay_order_info_tv.setText(HmUtil.getStr(mSumOrder.getShop_name()) + " 订单编号：" + HmUtil.getStr(mSumOrder.getOrder_summary_num()));
        }
        pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPay();
            }
        });
    }

    final void doPay() {
        if (PayService.pay(serial_number, amount, pay_type, notify_url)) {
            HmUtil.showTip(mThis, "支付成功");
            HmUtil.sendEvent(new UpdateMyOrderEvent());
            // RESULT_OK tells a caller that started this page for a result that the payment went
            // through.
            setResult(RESULT_OK);
            finish();
        } else {
            // On failure the page stays open, so the user can tap again.
            HmUtil.showTip(mThis, "支付失败");
        }
    }
}
