/*
 * Feedback screen: initView turns the title bar's right-hand text into a submit button, and
 * startSubmit checks the EditText contents before posting them, with the user id and selected city
 * id, through the API. A successful response shows a thank-you tip and closes the activity; an
 * error shows the listener's message as a tip.
 */
package com.telravo.joe.misshome.activity.mine.set;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.network.api.ApiService.Factory;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.network.listener.FetchListener;
import com.telravo.joe.core.network.util.FetchUtil;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;

public class FeedackActivity extends AppBaseActivity {
    @Bind(R.id.feedback_msg)
    EditText feedback_msg;

    @Override
    public int getInflateLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        setPageTitle("意见反馈");
        showRightTvTitle();

        setRightTvTitle("提交");
        setRightTvColor(Color.rgb(217, 101, 117));
        mRightTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSubmit();
            }
        });
    }



    final void startSubmit() {

        String msg = feedback_msg.getText().toString();
        // An empty message falls to the else branch and shows an empty-content tip; a non-empty
        // one must be at most 200 characters, so 200 passes and 201 stops with a tip.
        if (!"".equals(msg) && msg != "请在这里留下你宝贵的意见，来帮助我们提供给您更好的服务！") {
            if (msg.length() > 200) {
                HmUtil.showTip(mThis, "您输入的内容超过200字！");
                return;
            }
        } else {
            HmUtil.showTip(mThis, "你填写的内容为空！");
            return;
        }
        // The request is built only once both checks pass; its interceptor is created from this
        // activity, and the listener below handles the result.
        FetchUtil.fetchWithLoading(mThis, Factory.create(new DefaultRequestInterceptor(FeedackActivity.this)).doFeedack(UserManager.getAppUserId(mThis), CityManager.getSelectedCityId(mThis), msg), " ", new FetchListener<ModelWrap>() {
            @Override
            public void onComplete(ModelWrap wrap) {
                // Only a successful wrap shows the tip and finishes; any other completed response
                // leaves the screen open with no tip.
                if (wrap.isRequestSuccess()) {

                    HmUtil.showTip(mThis, "您的意见我们已收到，感谢您的反馈");
                    finish();
                }
            }

            @Override
            public void onError(String msg) {
                HmUtil.showTip(mThis, msg);
            }
        });
    }
}
