/*
 * Shows two reason rows and reports the one the user taps to any listener of SetComplainWhyEvent.
 * ButterKnife fills the four view fields from the layout named by getInflateLayout, so they are
 * usable in initView. Each row's click reads the text of its paired TextView, posts that text as
 * the event title and closes the screen.
 */
package com.telravo.joe.misshome.activity.mine.order;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.telravo.joe.core.eventbus.SetComplainWhyEvent;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;

public class BuildingMaterialOrderComplaintsWhyAct extends AppBaseActivity {

    /**
     * Each row is paired with the TextView whose text becomes the event title when that row is
     * clicked.
     */
    @Bind(R.id.complints_pro_quality_rl)
    RelativeLayout complints_pro_quality_rl ;
    @Bind(R.id.complints_pro_quality_tv)
    TextView complints_pro_quality_tv ;
    @Bind(R.id.complints_pro_service_rl)
    RelativeLayout complints_pro_service_rl ;
    @Bind(R.id.complints_pro_service_tv)
    TextView complints_pro_service_tv ;

    @Override
    public int getInflateLayout() {
        return R.layout.act_bm_order_complaints_why;
    }

    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        setPageTitle("筛选") ;

        complints_pro_quality_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is the text the row displays, so changing that string in the layout
                // changes what receivers get.
                SetComplainWhyEvent mSetComplainWhyEvent = new SetComplainWhyEvent() ;
                mSetComplainWhyEvent.title = complints_pro_quality_tv.getText().toString() ;
                HmUtil.sendEvent(mSetComplainWhyEvent);
                // The choice goes back only through the posted event, not as an activity result,
                // and the event is sent before the screen closes.
                finish();
            }
        });

        complints_pro_service_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetComplainWhyEvent mSetComplainWhyEvent = new SetComplainWhyEvent() ;
                mSetComplainWhyEvent.title = complints_pro_service_tv.getText().toString() ;
                HmUtil.sendEvent(mSetComplainWhyEvent);
                finish();
            }
        });

    }


}
