/*
 * Shows one case's details, taking a ShowRoomCase from the "decoratecase" intent extra and closing
 * with a tip if it is absent. getContentFragment builds and caches the detail fragment straight
 * away when the case has both subdistrict_id and shop_id. When either is zero, it returns null and
 * getCaseDetailInfo fetches the full case, then puts a new fragment into the main content
 * container on the main thread.
 */
package com.telravo.joe.misshome.activity.enjoycase;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.biz.showroom.ShowRoomCase;
import com.telravo.joe.core.model.biz.showroom.ShowRoomCaseWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.view.activity.BaseActivity;
import com.telravo.joe.misshome.App;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.fragment.enjoycase.EnjoyCaseDetailFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

/**
 * 案例详情
 */
public class EnjoyCaseDetailsActivity extends BaseActivity {
    EnjoyCaseDetailFragment mEnjoyCaseDetailFragment;
    ShowRoomCase mDecorateCase = null;

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // Reads from getIntent() rather than the intent parameter passed in.
        mDecorateCase = (ShowRoomCase) getIntent().getSerializableExtra("decoratecase");
        if (mDecorateCase == null) {
            HmUtil.showTip(this, "参数出错");
            // After finish, mDecorateCase stays null, so getContentFragment skips building and
            // returns the still-null fragment.
            finish();
        }
    }

    @Override
    protected Subscription getLoadTask() {
        // No load task, because content comes either from the intent or from getCaseDetailInfo.
        return null;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected Fragment getContentFragment() {
        if (mEnjoyCaseDetailFragment == null && mDecorateCase != null) {
            // Either zero value triggers the fetch; for example, subdistrict_id 5 with shop_id 0
            // still goes to the network.
            if ((mDecorateCase.subdistrict_id == 0) || (mDecorateCase.shop_id == 0)) {
                // incomplete case data: load the full case first, the fragment is shown once it arrives
                getCaseDetailInfo();
                return null;
            }
            mEnjoyCaseDetailFragment = new EnjoyCaseDetailFragment();
            mEnjoyCaseDetailFragment.setshowroomdate(mDecorateCase);
        }
        return mEnjoyCaseDetailFragment;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs App.restartAppWhenNeed only after the base teardown has finished.
        App.restartAppWhenNeed(mThis);
    }

    private void getCaseDetailInfo() {
        // Requests the case by its id, the current user's id string and a fixed 1, working on the
        // io scheduler and delivering results on the Android main thread.
        ApiService.Factory.create(new DefaultRequestInterceptor(mThis))
                .getCaseDetail(mDecorateCase.id, UserManager.getUserIdStr(mThis), 1).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ShowRoomCaseWrap>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ShowRoomCaseWrap showRoomCaseWrap) {
                // Only the first result is used, and a null wrapper, unsuccessful request or empty
                // list changes nothing.
                if (showRoomCaseWrap != null && showRoomCaseWrap.isRequestSuccess() &&
                        showRoomCaseWrap.resultList.size() > 0) {
                    mDecorateCase = showRoomCaseWrap.resultList.get(0);
                    mEnjoyCaseDetailFragment = new EnjoyCaseDetailFragment();
                    mEnjoyCaseDetailFragment.setshowroomdate(mDecorateCase);
                    replaceContentWithFragment(R.id.mian_content, mEnjoyCaseDetailFragment);
                }
            }
        });
    }
}
