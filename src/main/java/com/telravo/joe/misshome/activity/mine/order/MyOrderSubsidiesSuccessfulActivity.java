/*
 * Shows a confirmation page after a subsidy application, with a close icon, a page title and no
 * load task. Its one button posts an UpdateMyOrderEvent so listeners can refresh the order's
 * subsidy status, then closes the page.
 */
package com.telravo.joe.misshome.activity.mine.order;

import android.view.View;
import android.widget.Button;

import butterknife.Bind;

import com.telravo.joe.core.eventbus.UpdateMyOrderEvent;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;

import rx.Subscription;

public class MyOrderSubsidiesSuccessfulActivity extends AppBaseActivity {

    @Bind(R.id.i_know_btn)
    Button i_know_btn;


    @Override
    protected Subscription getLoadTask() {
        return null;
    }

    @Override
    public int getInflateLayout() {
        return R.layout.my_ordersubsidies_success;
    }

    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        setPageTitle("申请补贴");

        i_know_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //刷新申请补贴的状态数据
                HmUtil.sendEvent(new UpdateMyOrderEvent());
                 finish();
            }
        });
    }



}
