/*
 * Hosts the work-site list fragment and a 我也来写 button that first goes through a login check and
 * then opens the diary editor for the user's work site. A known site is taken from mWorkSite.
 * Otherwise the site is fetched from the server, and a user with no site, or a failed fetch, is
 * sent to create a new diary instead.
 */
package com.telravo.joe.misshome.activity.diary;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.telravo.joe.core.callback.ICallback;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.biz.diary.WorkSite;
import com.telravo.joe.core.model.biz.diary.WorkSiteWrap;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.network.listener.FetchListener;
import com.telravo.joe.core.network.util.FetchUtil;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.activity.login.LoginActivity;
import com.telravo.joe.misshome.activity.mine.WriteDiaryActivity;
import com.telravo.joe.misshome.fragment.diary.WorkSiteListFragment;

import rx.Observable;

public class WorkSiteListActivity extends AppBaseActivity {
    private WorkSiteListFragment mWorkSiteListFragment;
    /**
     * Stays null until checkHasWorkSite finds a site. After that, later taps skip the request and
     * reuse it.
     */
    WorkSite mWorkSite;

    @Override
    protected Fragment getContentFragment() {
        if (mWorkSiteListFragment == null) {
            mWorkSiteListFragment = new WorkSiteListFragment();
        }
        return mWorkSiteListFragment;
    }

    @Override
    public void initView() {
        super.initView();
        setPageTitle("网友日记");
        showCloseImage();
        showRightTvTitle();
        setRightTvTitle("我也来写");
        mRightTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.navigateNeedLogin(mThis, new ICallback() {
                    @Override
                    public void call() {
                        // The cached site goes to the editor under pojo_work_site, the same key
                        // the fetched path uses.
                        if (mWorkSite != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("pojo_work_site", mWorkSite);
                            Navigator.navigate(mThis, bundle, WriteDiaryActivity.class);
                        } else {
                            checkHasWorkSite();
                        }
                    }
                }, LoginActivity.class);
            }
        });
    }

    /**
     * Fetches the current user's work sites with a loading dialog, then either opens the editor
     * for the first one or goes to diary creation.
     */
    final void checkHasWorkSite() {

        Observable<WorkSiteWrap> zxCaseDiary = ApiService.Factory.create(new DefaultRequestInterceptor(mThis)).queryZXCase(UserManager.getAppUserId(mThis), 1, 10);
        FetchUtil.fetchWithLoading(mThis, zxCaseDiary, "加载中...", new FetchListener<WorkSiteWrap>() {
            @Override
            public void onComplete(WorkSiteWrap result) {
                // A null or empty result and an error both lead to CreateNewDiaryActivity.
                // Otherwise the first site is cached in mWorkSite before navigating.
                if (result == null || result.isEmpty()) {
                    Navigator.navigate(mThis, null, CreateNewDiaryActivity.class);
                } else {
                    mWorkSite = result.resultList.get(0);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("pojo_work_site", mWorkSite);
                    Navigator.navigate(mThis, bundle, WriteDiaryActivity.class);
                }
            }

            @Override
            public void onError(String exception) {
                Navigator.navigate(mThis, null, CreateNewDiaryActivity.class);
            }
        });
    }
}
