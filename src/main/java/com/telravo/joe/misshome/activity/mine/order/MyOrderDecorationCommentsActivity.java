/*
 * Shows the user's decoration review for one order. It reads order_id from the intent, fetches the
 * review, and fills four score labels, the review text and an image grid. It also shows a "修改"
 * edit action only when the review is recent enough. initView sets up the views and adapter and
 * starts the fetch. The fetch callback replaces mMineOrderComment and the contents of mList, which
 * the edit click and the grid adapter then read. An UpdateDecCommentEvent runs the same fetch
 * again.
 */
package com.telravo.joe.misshome.activity.mine.order;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.telravo.joe.core.eventbus.UpdateDecCommentEvent;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.biz.mine.CommentImg;
import com.telravo.joe.core.model.biz.mine.MineOrderComment;
import com.telravo.joe.core.model.biz.mine.MineOrderCommentWrap;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.network.listener.FetchListener;
import com.telravo.joe.core.network.util.FetchUtil;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.widget.grid.GridViewEx;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.adapter.mine.CommentImgGreidViewAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class MyOrderDecorationCommentsActivity extends AppBaseActivity {
    @Bind(R.id.order_detail_sj_tv)
    TextView           order_detail_sj_tv;
    @Bind(R.id.order_detail_sg_tv)
    TextView           order_detail_sg_tv;
    @Bind(R.id.order_detail_price_tv)
    TextView           order_detail_price_tv;
    @Bind(R.id.order_detail_gq_tv)
    TextView           order_detail_gq_tv;
    @Bind(R.id.order_decoration_commoents_tv)
    TextView           order_decoration_commoents_tv;
    @Bind(R.id.comment_detail_dec_gridview)
    GridViewEx comment_detail_dec_gridview;

    /**
     * Filled from the "order_id" intent extra; if it is missing, the screen shows a tip and
     * closes.
     */
    private String order_id = null;

    CommentImgGreidViewAdapter mAdapter;

    /**
     * Given to the adapter at construction. It is never reassigned, only cleared and refilled, so
     * it stays the same list object across fetches.
     */
    List<CommentImg> mList = new ArrayList<>();

    /**
     * Stays null until a fetch returns at least one result. The edit click checks it before
     * navigating.
     */
    MineOrderComment mMineOrderComment = null;

    @Override
    public int getInflateLayout() {
        return R.layout.activity_my_order_dec_comments;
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
        showRightTvTitle();
        setPageTitle("我的装修点评");
        setRightTvTitle("修改");
        setRightTvColor(Color.rgb(217, 101, 117));
        // Hidden until a fetched review passes the age check in the fetch callback.
        mRightTitleView.setVisibility(View.GONE);
        mRightTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click before the first fetch succeeds finds no review and only shows a tip.
                if (mMineOrderComment == null) {
                    HmUtil.showTip(mThis, "服务器异常，请重试");
                } else {
                    Bundle sBundle = new Bundle();
                    // Appending "" turns the getter's value into a string, whatever its type. The
                    // whole review also goes along as a Serializable.
                    sBundle.putString("order_id", mMineOrderComment.getOrder_id() +
                            "");
                    sBundle.putSerializable("mineOrderComment", mMineOrderComment);
                    Navigator.navigate(mThis, sBundle,
                            MyOrderDecEvaluationActivity.class);
                }
            }
        });

        order_id = getIntent().getStringExtra("order_id");

        // Without an order id, the fetch would have nothing to query.
        if (order_id == null) {
            HmUtil.showTip(mThis, "参数错误");
            finish();
        }
        mAdapter = new CommentImgGreidViewAdapter(mThis, mList);

        comment_detail_dec_gridview.setAdapter(mAdapter);

        initDate();
    }


    private void initDate() {
        // Sends the app user id, this order id and the constant 2, behind a loading display whose
        // message is a single space.
        FetchUtil.fetchWithLoading(mThis,
                ApiService.Factory.create(new DefaultRequestInterceptor(this)).getOrderComment
                        (
                        UserManager.getAppUserId
                                (mThis), order_id,
                                2), " ", new FetchListener<MineOrderCommentWrap>
                (){
                    @Override
                    public void onComplete(MineOrderCommentWrap pWrap) {
                        if (pWrap.isRequestSuccess()) {
                            if (pWrap.resultList.size() > 0) {
                                // Only the first entry of resultList is shown; any further entries
                                // are ignored.
                                mMineOrderComment = pWrap.resultList.get(0);

                                // When the nested score object is absent, the four score labels
                                // keep whatever text they already had.
                                if (mMineOrderComment.getOrderComment() != null) {
                                    order_detail_sj_tv.setText(mMineOrderComment
                                            .getOrderComment().design + "分");
                                    order_detail_sg_tv.setText(mMineOrderComment
                                            .getOrderComment().construction_quality + "分");
                                    order_detail_price_tv.setText(mMineOrderComment
                                            .getOrderComment().service + "分");
                                    order_detail_gq_tv.setText(mMineOrderComment
                                            .getOrderComment().project_progress + "分");
                                }

                                order_decoration_commoents_tv.setText(mMineOrderComment
                                        .getContent());

                                //创建时间与系统时间相差不超过30时才显示修改按钮
                                if (HmUtil.compare_date(mMineOrderComment.getCreate_time(),
                                        mMineOrderComment.getSystem_time()) <= 30) {
                                    // The bound is inclusive: a difference of exactly 30 shows the
                                    // button, while 31 hides it. The else branch matters on a
                                    // refetch, where an already visible button must be hidden
                                    // again.
                                    mRightTitleView.setVisibility(View.VISIBLE);
                                } else {
                                    mRightTitleView.setVisibility(View.GONE);
                                }


                                // Clearing first stops images from piling up across repeated
                                // fetches triggered by events.
                                mList.clear();
                                if (mMineOrderComment.getCommentImages().size() > 0) {
                                    mList.addAll(mMineOrderComment.getCommentImages());
                                }
                                // Notifies even when no images came back, so the grid drops images
                                // from an earlier fetch.
                                mAdapter.notifyDataSetChanged();

                            } else {
                                // A successful response with an empty result list shows the
                                // server's reason, and the earlier review stays on screen.
                                HmUtil.showTip(mThis, pWrap.infoMap.reason);
                            }
                        } else {
                            HmUtil.showTip(mThis, pWrap.infoMap.reason);
                        }
                    }

                    @Override
                    public void onError(String pError) {
                        // On a network error only the message is shown; views and fields keep
                        // their last values.
                        HmUtil.showTip(mThis, pError);

                    }
                });
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);

        if (event != null && event instanceof UpdateDecCommentEvent) {
            // Runs the fetch again with the same order_id, rewriting the labels, the button
            // visibility and the image list.
            initDate();
        }
    }
}
