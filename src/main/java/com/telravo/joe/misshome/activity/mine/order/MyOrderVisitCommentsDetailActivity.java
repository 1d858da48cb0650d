/*
 * Shows the current user's visit comment for one order, with the comment text in a list header and
 * its images as list rows, and lets the user open the edit screen for it. initView reads order_id
 * from the intent, closes the screen if it is missing, adds the header and calls initDate.
 * initDate fetches the comment and fills mMineOrderComment and mList. The edit button starts
 * hidden and is shown only after a successful fetch whose compare_date result is at most 30. An
 * UpdateVisCommentEvent runs the same fetch again.
 */
package com.telravo.joe.misshome.activity.mine.order;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.telravo.joe.core.eventbus.UpdateVisCommentEvent;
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
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.adapter.mine.CommentImgAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class MyOrderVisitCommentsDetailActivity extends AppBaseActivity {
    TextView order_visit_commoents_tv;
    View mTopView;
    CommentImgAdapter mAdapter;
    MineOrderComment mMineOrderComment;
    /**
     * Shared with the adapter that each fetch creates, so clearing and refilling this list is what
     * changes the image rows.
     */
    List<CommentImg> mList = new ArrayList<>();
    private String order_id = null;

    @Bind(R.id.comment_img_listview)
    ListView comment_img_listview;

    @Override
    public int getInflateLayout() {
        return R.layout.activity_myorder_visit_comments_detail;
    }

    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        showRightTvTitle();
        setPageTitle("我的参观点评");
        setRightTvTitle("修改");
        setRightTvColor(Color.rgb(217, 101, 117));
        // Hidden until initDate has loaded a comment and decided whether it may still be edited.
        mRightTitleView.setVisibility(View.GONE);
        mRightTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click after a failed fetch still finds mMineOrderComment null, so a tip is
                // shown instead of navigating.
                if (mMineOrderComment == null) {
                    HmUtil.showTip(mThis, "服务器异常，请重试");
                } else {
                    Bundle bundle = new Bundle();
                    // The order id is taken from the loaded comment, and concatenating "" turns it
                    // into a string whatever its type.
                    bundle.putString("order_id", mMineOrderComment.getOrder_id() + "");
                    bundle.putSerializable("mineOrderComment", mMineOrderComment);
                    Navigator.navigate(mThis, bundle, MyOrderVisitCommentsActivity.class);
                }
            }
        });
        order_id = getIntent().getStringExtra("order_id");
        // Without order_id no request can be built, so the screen closes, and the return skips the
        // header and fetch setup.
        if (order_id == null) {
            HmUtil.showTip(mThis, "服务器异常，请重试");
            finish();
            return;
        }
        mTopView = LayoutInflater.from(mThis).inflate(R.layout.headview_comment_img, null);
        order_visit_commoents_tv = (TextView) mTopView.findViewById(R.id.order_visit_commoents_tv);

        // The header is added before initDate calls setAdapter, because older ListView versions
        // reject headers added after an adapter is set.
        comment_img_listview.addHeaderView(mTopView);
        initDate();
    }

    private void initDate() {
        FetchUtil.fetchWithLoading(mThis, ApiService.Factory.create(new DefaultRequestInterceptor(MyOrderVisitCommentsDetailActivity.this)).getOrderComment(UserManager.getAppUserId(mThis),
                order_id
                , 1), " ", new FetchListener<MineOrderCommentWrap>() {
            @Override
            public void onComplete(MineOrderCommentWrap mineOrderCommentWrap) {
                // Only the first result is displayed, and an empty resultList is reported with
                // infoMap.reason just like a failed request.
                if (mineOrderCommentWrap.isRequestSuccess() && mineOrderCommentWrap.resultList.size() > 0) {
                    mMineOrderComment = mineOrderCommentWrap.resultList.get(0);
                    order_visit_commoents_tv.setText(mMineOrderComment.getContent());
                    int time = HmUtil.compare_date(mMineOrderComment.getCreate_time(), mMineOrderComment.getSystem_time());
                    // For example, a compare_date result of 12 shows the edit button and 31 hides
                    // it. The button is set on every successful fetch, so a refetch can also hide
                    // it again.
                    if (time <= 30) {
                        mRightTitleView.setVisibility(View.VISIBLE);
                    } else {
                        mRightTitleView.setVisibility(View.GONE);
                    }
                    // A fresh adapter is built on every fetch, and the list is cleared and
                    // notified before the new images are added, so a refetch never leaves old
                    // rows.
                    mAdapter = new CommentImgAdapter(mThis, mList);
                    comment_img_listview.setAdapter(mAdapter);
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    if (mMineOrderComment.getCommentImages().size() > 0) {
                        mList.addAll(mMineOrderComment.getCommentImages());
                        mAdapter.notifyDataSetChanged();
                    }
                    comment_img_listview.setDividerHeight(0);
                } else {
                    HmUtil.showTip(mThis, mineOrderCommentWrap.infoMap.reason);
                }
            }

            @Override
            public void onError(String info) {
                HmUtil.showTip(mThis, info);
            }
        });
    }


    /**
     * Both base-class hooks return null, because this screen's content comes from its layout and
     * from initDate.
     */
    @Override
    protected Subscription getLoadTask() {
        return null;
    }

    @Override
    protected Fragment getContentFragment() {
        return null;
    }

    @Override
    public void onEvent(Object o) {
        super.onEvent(o);
        // The event reloads the comment and replaces the text, images and edit-button state.
        if (o != null && o instanceof UpdateVisCommentEvent) {
            initDate();
        }
    }
}
