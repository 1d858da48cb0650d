/*
 * Lets a user add a follow-up review to one sub-order. initView reads the Order passed as the
 * "suborder" extra and wires the title bar's right text to saveAdditionalComment. That method
 * sends the entered text with the user id and the sub-order id. On success it shows a tip, posts
 * UpdateOrderDetailEvent and closes; otherwise it shows the server's reason or the error message.
 */
package com.telravo.joe.misshome.activity.mine.order;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.telravo.joe.core.eventbus.UpdateOrderDetailEvent;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.model.biz.mine.Order;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.network.listener.FetchListener;
import com.telravo.joe.core.network.util.FetchUtil;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;

/**
 * 建材商品追加评价
 */
public class BuildingMaterialOrderAdditionalCommentsAtc extends AppBaseActivity {

    EditText goods_additional_comment_content;
    Order mSubOrder;

    @Override
    public int getInflateLayout() {
        return R.layout.activity_bm_order_additional_comments;
    }

    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        showRightTvTitle();
        setPageTitle("追加评价");
        setRightTvTitle("提交");
        setRightTvColor(Color.rgb(217, 101, 117));
        goods_additional_comment_content = (EditText) findViewById(R.id.goods_additional_comment_content);
        // The order arrives as a Serializable extra under "suborder"; when it is absent, a tip is
        // shown and finish is called.
        mSubOrder = (Order) getIntent().getSerializableExtra("suborder");
        if (mSubOrder == null) {
            HmUtil.showTip(mThis, "参数出错");
            finish();
        }
        // The submit tap goes through HmUtil.rxViewThrottleFirst on mRightTitleView rather than a
        // plain click listener.
        HmUtil.rxViewThrottleFirst(mRightTitleView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAdditionalComment();
            }
        });
    }

    final void saveAdditionalComment() {
        // The keyboard is hidden before validation, so it closes on both the empty-text path and
        // the request path.
        HmUtil.hideKeyboard(this);
        String content = goods_additional_comment_content.getText().toString();
        // Empty text stops here and no request is sent; text of only spaces still passes this
        // check.
        if (TextUtils.isEmpty(content)) {
            HmUtil.showTip(mThis, "评价内容不能为空");
            return;
        }
        // The sub-order id is turned into a string by concatenation with "".
        FetchUtil.fetchWithLoading(mThis, ApiService.Factory.create(new DefaultRequestInterceptor(mThis))
                .saveGoodsAdditionalComment(UserManager.getAppUserId(mThis), "" + mSubOrder.getId(), content), "", new FetchListener<ModelWrap>() {
            @Override
            public void onComplete(ModelWrap modelWrap) {
                if (modelWrap.isRequestSuccess()) {
                    HmUtil.showTip(mThis, "追加评价成功！");
                    // The event lets any subscriber to UpdateOrderDetailEvent refresh before this
                    // page closes.
                    HmUtil.sendEvent(new UpdateOrderDetailEvent());
                    finish();
                } else {
                    // On a rejected request the page stays open and shows infoMap.reason from the
                    // response.
                    HmUtil.showTip(mThis, modelWrap.infoMap.reason);
                }
            }

            @Override
            public void onError(String msg) {
                HmUtil.showTip(mThis, msg);
            }
        });
    }
}
