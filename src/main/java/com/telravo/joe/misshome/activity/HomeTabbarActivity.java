/*
 * Hosts the app's five main tabs and runs the startup work around them. TAB_ARRAY fixes the tab
 * order: its length sizes the tab array, the fragment list is built in the same order, and its
 * last index is the tab that carries the red dot. initView marks the activity as launched, shows a
 * short loading indicator and calls lazyInitView, which requests the category config, a version
 * check, the push token record and the unread count, each result handled in its own listener.
 * Login and logout events repeat the category and red-dot requests, tab switches come from events
 * or new intents, and leaving needs two back presses within two seconds.
 */
package com.telravo.joe.misshome.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.telravo.joe.core.eventbus.ClearSeachlistEvent;
import com.telravo.joe.core.eventbus.HomeTabSwitchEvent;
import com.telravo.joe.core.eventbus.LoginEvent;
import com.telravo.joe.core.eventbus.QuitLoginEvent;
import com.telravo.joe.core.manager.category.CategoryManager;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.model.VersionWrap;
import com.telravo.joe.core.model.biz.category.CategoryWrap;
import com.telravo.joe.core.navigator.NavigatorUtil;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.network.listener.FetchListener;
import com.telravo.joe.core.network.util.FetchUtil;
import com.telravo.joe.core.utils.ApkDownloadUtil;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.view.activity.BaseTabbarActivity;
import com.telravo.joe.core.widget.TabbarLayout;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.fragment.DecorationCompanyListFragment;
import com.telravo.joe.misshome.fragment.good.DecorateGoodFragment;
import com.telravo.joe.misshome.fragment.home.HomeListViewFragment;
import com.telravo.joe.misshome.fragment.mine.PersonalCenterFragment;
import com.telravo.joe.misshome.fragment.showroom.CaseListFragment;
import com.telravo.joe.misshome.push.PushManager;

import java.util.ArrayList;

import me.drakeet.materialdialog.MaterialDialog;

public class HomeTabbarActivity extends BaseTabbarActivity {


    /**
     * Order matters: index i is the title of both fragment i and tab i, and the last entry is the
     * tab that shows the red dot.
     */
    private final static String[] TAB_ARRAY = new String[]{"首页", "样板间", "找装修", "建材家居", "我的", };
    /**
     * Filled once by getFragmentList; the isEmpty check keeps repeated calls from appending a
     * second set of fragments.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Shared by all instances; true only during the two seconds after a first back press, then
     * cleared by ExitHandler.
     */
    static boolean isExit = false;

    /**
     * Set in initView and cleared in onDestroy, so it reads true while a home activity instance is
     * alive.
     */
    public static boolean isHomeLaunched = false;


    public static boolean isHomeLaunched() {
        return isHomeLaunched;
    }

    /**
     * Static so the delayed reset does not depend on any one instance; any message it receives
     * clears isExit.
     */
    private static Handler mHandler = new ExitHandler();

    static class ExitHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    }


    @Override
    protected ArrayList<Fragment> getFragmentList() {
        // Fragments are appended in TAB_ARRAY order; the last one is given no page title.
        if (fragments.isEmpty()) {
            //首页
            fragments.add(new HomeListViewFragment().setPageTitle(TAB_ARRAY[0]));
            //样板间
            fragments.add(new CaseListFragment().setPageTitle(TAB_ARRAY[1]));

            //找装修
            fragments.add(new DecorationCompanyListFragment().setPageTitle(TAB_ARRAY[2]));

            //建材家居
            fragments.add(new DecorateGoodFragment().setPageTitle(TAB_ARRAY[3]));

            //我的
            fragments.add(new PersonalCenterFragment());
        }

        return fragments;
    }

    @Override
    public int getInflateLayout() {
        return R.layout.activity_home_tabbar;
    }

    @Override
    protected TabbarLayout.Tab[] getTabs(TabbarLayout ly) {

        // Sized from getFragmentTabCount, so every index from 0 to TAB_ARRAY.length - 1 must be
        // filled below, or the array keeps a null tab.
        TabbarLayout.Tab[] tabs = new TabbarLayout.Tab[getFragmentTabCount()];

        tabs[0] = ly.newTab()
                .setTitle(TAB_ARRAY[0])
                .setIcon(R.drawable.tab_home_normal, R.drawable.tab_home_selected)
        ;

        tabs[1] = ly.newTab()
                .setTitle(TAB_ARRAY[1])
                .setIcon(R.drawable.tab_showroom_normal, R.drawable.tab_showroom_selected)
        ;

        tabs[2] = ly.newTab()
                .setTitle(TAB_ARRAY[2])
                .setIcon(R.drawable.tab_decorate_normal, R.drawable.tab_decorate_selected)
        ;


        tabs[3] = ly.newTab()
                .setTitle(TAB_ARRAY[3])
                .setIcon(R.drawable.tab_jc_normal, R.drawable.tab_jc_selected)
        ;


        tabs[4] = ly.newTab()
                .setTitle(TAB_ARRAY[4])
                .setIcon(R.drawable.tab_mine_normal, R.drawable.tab_mine_selected)
        ;


        return tabs;
    }


    @Override
    protected int getFragmentTabCount() {
        // Five with the current titles; getTabs and showRedDot both depend on this count.
        return TAB_ARRAY.length;
    }


    @Override
    public void initView() {
        super.initView();

        isHomeLaunched = true;

        if (NavigatorUtil.isAppFirstLaunch(this)) {
            NavigatorUtil.setAppFirstLaunch(mThis, true);


        }

        showLoading();

        // The loading indicator is hidden after a fixed 1000 ms, whether or not the requests
        // started in lazyInitView have finished.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 1000);

        lazyInitView();


    }

    @Override
    protected void lazyInitView() {
        super.lazyInitView();

        //获取分类信息
        fetchCategoryConfig();

        //检查版本
        checkNewVersion();


        PushManager.pushRecordToken(mThis);


        //获取未读数
        fetchLastRedDotCount();
    }

    private void fetchCategoryConfig()
    {
        // Only a non-null wrap is saved; a null response or an error leaves CategoryManager
        // untouched.
        FetchUtil.fetch(ApiService.Factory.create(new DefaultRequestInterceptor(this)).getCategoryConfig(),
                new FetchListener<CategoryWrap>() {
                    @Override
                    public void onComplete(CategoryWrap response) {
                        if (response != null) {
                            CategoryManager.getInstance().saveCategoryWrap(mThis, response);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        //do nothing;
                    }
                });


    }




    private void fetchLastRedDotCount() {
        // A logged-out user gets the dot hidden without any request.
        if (!UserManager.isLoginIn(mThis)) {
            showRedDot(false);
        } else {
            // The count is requested for the current app user id; for example, a count of 3 shows
            // the dot and 0 hides it, while a null response or an error leaves it as it was.
            FetchUtil.fetch(ApiService.Factory.create(new DefaultRequestInterceptor(this))
                            .getOrderCount(UserManager.getAppUserId(mThis)),
                    new FetchListener<ModelWrap>() {
                        @Override
                        public void onComplete(ModelWrap countWrap) {
                            if (countWrap != null) {
                                showRedDot(countWrap.infoMap.count > 0);
                            }
                        }

                        @Override
                        public void onError(String error) {
                            //do nothing;
                        }
                    });

        }
    }


    protected void showRedDot(boolean show) {

        // TAB_ARRAY.length - 1 is 4 here, the last tab; adding a tab after it would move the dot.
        mTabbarLayout.getTab(TAB_ARRAY.length - 1).showRedDot(show);
    }



    private void checkNewVersion() {

        final ApiService requestHome = ApiService.Factory.create(new DefaultRequestInterceptor(this));

        // The request arguments are fixed strings; the dialog appears only when the response
        // reports a newer version.
        FetchUtil.fetch(requestHome.checkVersion("A",
                "2.0.0", "xj"), new FetchListener<VersionWrap>() {
            @Override
            public void onComplete(final VersionWrap versionWrap) {
                if (versionWrap != null && versionWrap.hasNewVersion()) {
                    final MaterialDialog versionMaterial = new MaterialDialog(mThis).setTitle("新版本提示")
                            .setMessage(versionWrap.infoMap.update_explain);

                    versionMaterial.setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    versionMaterial.dismiss();
                                    // Confirm starts downloading the package at
                                    // infoMap.rsapp_link; cancel only closes the dialog, so the
                                    // prompt returns on the next version check.
                                    ApkDownloadUtil.downloadNewApk(mThis, versionWrap.infoMap.rsapp_link);
                                }
                            })
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    versionMaterial.dismiss();
                                }
                            });

                    versionMaterial.show();
                }
            }

            @Override
            public void onError(String error) {

            }
        });

    }


    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);

        // The "fragment" extra picks the starting tab; without it the home tab, index 0, is shown.
        mInitIndex = intent.getIntExtra("fragment", 0);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides any soft keyboard still open when the tabs come back to the front.
        HmUtil.hideKeyboard(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Same extra as parseIntent, but applied at once because the running instance is reused; a
        // missing extra switches to tab 0.
        mInitIndex = intent.getIntExtra("fragment", 0);

        showTabByIndex(mInitIndex);
    }


    @Override
    public void onEvent(Object event) {
        // Base handling runs first; events of any other type pass through without effect here.
        super.onEvent(event);

        if (event != null) {
            // Login and logout both refetch the categories and the red dot, so both follow the new
            // session.
            if (event instanceof HomeTabSwitchEvent) {

                showTabByIndex(((HomeTabSwitchEvent) event).tabIndex);

            }
            else if (event instanceof LoginEvent) {

                //重新获取该用户分类
                fetchCategoryConfig();

                //重新获取红点数
                fetchLastRedDotCount();

            }
            else if (event instanceof QuitLoginEvent) {

                //重新获取默认分类
                fetchCategoryConfig();

                //重新获取红点数
                fetchLastRedDotCount();
            }


        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Sent on every back press, before the exit decision.
            HmUtil.sendEvent(new ClearSeachlistEvent());//发送点击返回键
            if (!isExit) {
                isExit = true;
                Toast.makeText(getApplicationContext(), "再按一次退出程序",
                        Toast.LENGTH_SHORT).show();

                // The handler resets isExit after 2000 ms; a second press inside that window takes
                // the else branch.
                mHandler.sendEmptyMessageDelayed(0, 2000);
            } else {
                this.finish();

                // Finishes the activity, then ends the whole process.
                System.exit(0);
            }
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the launched flag set in initView.
        isHomeLaunched = false;
    }
}
