/*
 * Lets the user withdraw a complaint on an order by choosing one of two satisfaction options and
 * submitting. initView reads order_id from the launching intent and wires the title bar's right
 * button to saveCanelComplints. It also wires the two rows, whose click handlers set the
 * oneSelected and twoSelected flags and swap the icons and text colours. saveCanelComplints turns
 * the flags into satisfaction_level and sends it with the user id and order id. A successful reply
 * shows a tip, posts UpdateMyOrderEvent and closes the screen.
 */
package com.telravo.joe.misshome.activity.mine.set;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.telravo.joe.core.eventbus.UpdateMyOrderEvent;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.network.listener.FetchListener;
import com.telravo.joe.core.network.util.FetchUtil;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;

import rx.Subscription;

/**
 * @描述 取消投诉
 */
public class CanelComplintsActivity extends AppBaseActivity {

    @Bind(R.id.complints_ybmy_rl)
    RelativeLayout complints_ybmy_rl;
    @Bind(R.id.complints_fcmy_rl)
    RelativeLayout complints_fcmy_rl;

    @Bind(R.id.complints_fcmy_tv)
    TextView complints_fcmy_tv;
    @Bind(R.id.complints_fcmy_img)
    ImageView complints_fcmy_img;

    @Bind(R.id.complints_ybmy_tv)
    TextView complints_ybmy_tv;
    @Bind(R.id.complints_ybmy_img)
    ImageView complints_ybmy_img;

    /**
     * Read from the intent extra "order_id"; if it is null, initView closes the screen.
     */
    private String order_id = null;
    /**
     * 0 means nothing has been chosen yet. saveCanelComplints sets it to 1 or 2 from the flags,
     * and it is not reset between submissions.
     */
    private int satisfaction_level = 0;

    /**
     * After any row click exactly one of these flags is true; both are false until the first
     * click.
     */
    boolean oneSelected = false;
    boolean twoSelected = false;

    @Override
    public int getInflateLayout() {
        return R.layout.activity_canel_complints;
    }

    @Override
    protected Subscription getLoadTask() {
        return null;
    }

    @Override
    protected Fragment getContentFragment() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        setPageTitle("取消投诉");
        showRightTvTitle();
        setRightTvTitle("提交");
        setRightTvColor(Color.rgb(0xd9, 0x65, 0x75));
        order_id = getIntent().getStringExtra("order_id");
        // finish() only asks the activity to close, so initView carries on and still attaches the
        // listeners below.
        if(null==order_id){
            HmUtil.showTip(mThis,"服务器异常，请重试！");
            finish();
        }

        mRightTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveCanelComplints();
            }
        });

        complints_ybmy_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the other flag keeps the two choices exclusive, so saveCanelComplints
                // sees at most one true flag.
                twoSelected = false;
                oneSelected = true;
                complints_fcmy_img.setBackgroundResource(R.mipmap.yjlbz_icon_xz);
                complints_fcmy_tv.setTextColor(getResources().getColor(R.color.highlight_red));
                complints_ybmy_img.setBackgroundResource(R.mipmap.pj_btn_mr);
                complints_ybmy_tv.setTextColor(getResources().getColor(R.color.gray));
            }
        });
        complints_fcmy_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneSelected = false;
                twoSelected = true;
                complints_fcmy_img.setBackgroundResource(R.mipmap.pj_btn_mr);
                complints_fcmy_tv.setTextColor(getResources().getColor(R.color.gray));
                complints_ybmy_img.setBackgroundResource(R.mipmap.yjlbz_icon_xz);
                complints_ybmy_tv.setTextColor(getResources().getColor(R.color.highlight_red));
            }
        });

    }

    /**
     * Turns the chosen option into a level and submits it. For example, after a click on the ybmy
     * row oneSelected is true, so the level becomes 1. With no click both flags are false, the
     * level stays 0, and a tip is shown with no request sent.
     */
    final void saveCanelComplints() {
        if(oneSelected){
            satisfaction_level=1;
        }
        if(twoSelected){
            satisfaction_level=2;
        }
        if(satisfaction_level==0){
            HmUtil.showTip(mThis, "请选择满意度！");
            return;
        }
        // The loading text is a single space. The request carries the current user id, the order
        // id and the level.
        FetchUtil.fetchWithLoading(mThis, ApiService.Factory.create(new DefaultRequestInterceptor(this)).doCanelComplints(
                UserManager.getUser(mThis).getUser_id(),
                order_id,satisfaction_level), " ", new FetchListener<ModelWrap>() {

            @Override
            public void onComplete(ModelWrap response) {

                if (response.isRequestSuccess()) {
                    HmUtil.showTip(mThis, "投诉取消成功");
                    HmUtil.sendEvent(new UpdateMyOrderEvent());
                    finish();
                } else {
                    // On failure the server's reason is shown, and the screen stays open so the
                    // user can submit again.
                    HmUtil.showTip(mThis, response.infoMap.reason);
                }
            }

            @Override
            public void onError(String message) {
                HmUtil.showTip(mThis, message);
            }
        });
    }

}
