/*
 * Screen that switches among three content lists in one container: diaries, user talks and news.
 * openview_type picks the mode, and oPenview sets the title and right-hand button text and shows
 * the matching fragment. Each fragment is created the first time it is needed and afterwards only
 * hidden, so its state stays. The title bar opens a popup for changing mode. The right button
 * either opens a writing screen behind a login check or, in news mode, the filter screen, whose
 * result comes back as an event that reloads the news list.
 */
package com.telravo.joe.misshome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.telravo.joe.core.callback.ICallback;
import com.telravo.joe.core.eventbus.NewsFilterEvent;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.biz.category.Category;
import com.telravo.joe.core.model.biz.diary.WorkSite;
import com.telravo.joe.core.model.biz.diary.WorkSiteWrap;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.network.listener.FetchListener;
import com.telravo.joe.core.network.util.FetchUtil;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.widget.filter.FilterInfo;
import com.telravo.joe.core.widget.model.PopupitemInfo;
import com.telravo.joe.misshome.App;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.activity.diary.CreateNewDiaryActivity;
import com.telravo.joe.misshome.activity.filter.FilterActivity;
import com.telravo.joe.misshome.activity.login.LoginActivity;
import com.telravo.joe.misshome.activity.mine.WriteDiaryActivity;
import com.telravo.joe.misshome.activity.talk.WriteUserTalkActivity;
import com.telravo.joe.misshome.fragment.diary.WorkSiteListFragment;
import com.telravo.joe.misshome.fragment.home.NewsFragment;
import com.telravo.joe.misshome.fragment.talk.UserTalkListFragment;
import com.telravo.joe.misshome.widget.ChoicePopuWindow;

import java.util.ArrayList;

import rx.Observable;

/**
 * 装修心得界面
 */
public class DecorateExchangeActivity extends AppBaseActivity {
    @Bind(R.id.tv_right_title)
    TextView tv_right_titles;
    @Bind(R.id.decirate_exhchang_tielle)
    TextView decirate_exhchang_tielle;
    /**
     * Shared between sethide and the Show methods: sethide starts a new transaction here, and the
     * Show method then adds to it and commits it. Each Show must call sethide first, because a
     * transaction can be committed only once.
     */
    public FragmentTransaction ft;
    @Bind(R.id.img_back)
    ImageView img_back;
    /**
     * 0 is the diary list, 1 user talks, 2 news; any other value shows nothing and makes the right
     * button do nothing.
     */
    int openview_type = 0;
    /**
     * Cached once the first worksite is found, so later taps on the write button skip the request.
     */
    WorkSite mWorkSite;
    private NewsFragment newsFragment;
    private RelativeLayout decirate_exhchang_rl;
    private UserTalkListFragment userTalkListFragment;
    private FragmentManager fm;
    private WorkSiteListFragment mWorkSiteListFragment;

    /**
     * Comma-separated ids of the checked news tags, passed to the news fragment.
     */
    private String categorie;

    @Override
    public void onEvent(Object event) {
        // Only news filter events are handled; the new filter list replaces the stored one, so the
        // filter screen reopens with the same choices.
        if (event != null && event instanceof NewsFilterEvent) {
            NewsFilterEvent newsFilterEvent = (NewsFilterEvent) event;
            filterinfos.clear();
            filterinfos = newsFilterEvent.categoryinfos;
            categorie = "";
            // Only the group with the news tag title counts; if several match the last one wins,
            // and with no match the string stays empty.
            for (int i = 0; i < filterinfos.size(); i++) {
                if ("资讯标签".equals(filterinfos.get(i).getTitle())) {
                    categorie = getfilterstr(filterinfos.get(i).getFilter());
                }
            }
            newsFragment.setcategories(categorie);
            newsFragment.pullStartLoad();
        }
    }

    /**
     * 显示新闻
     */
    private void ShowNewsfrgment(){
        openview_type = 2;
        sethide();
        // Added only on first show; later calls just unhide it and keep its loaded state, as the
        // other two Show methods also do.
        if (newsFragment == null) {
            newsFragment = new NewsFragment();
            ft.add(R.id.content, newsFragment);
        } else {
            ft.show(newsFragment);
        }
        ft.commit();

    }

    /**
     * 显示mWorksihie
     */
    private void ShowmWorkSite(){
        openview_type = 0;
        sethide();
        if (mWorkSiteListFragment == null) {
            mWorkSiteListFragment = new WorkSiteListFragment();
            ft.add(R.id.content, mWorkSiteListFragment);
        } else {
            ft.show(mWorkSiteListFragment);
        }
        ft.commit();

    }
    /**
     * 显示用户说说
     */
    private void Showusertakll(){
        openview_type = 1;
        sethide();
        if (userTalkListFragment == null) {
            userTalkListFragment = new UserTalkListFragment();
            ft.add(R.id.content, userTalkListFragment);
        } else {
            ft.show(userTalkListFragment);
        }
        ft.commit();
    }

    /**
     * 点击右侧按钮触发事件
     */
    final void setRightAction() {
        // Modes 0 and 1 run their action only after the login check passes; mode 2 opens the
        // filter screen directly, with flag 4 and the current filter list.
        switch (openview_type) {
            case  0:
                Navigator.navigateNeedLogin(mThis, new ICallback() {
                    @Override
                    public void call() {
                        if (null != mWorkSite) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("pojo_work_site", mWorkSite);
                            Navigator.navigate(mThis, bundle, WriteDiaryActivity.class);
                        } else {
                            // No worksite is known yet, so the server is asked before choosing
                            // which writing screen to open.
                            checkHasWorkSite();
                        }
                    }}, LoginActivity.class);
                break;
            case 1:
                Navigator.navigateNeedLogin(mThis, new ICallback() {
                    @Override
                    public void call() {
                        Navigator.navigate(mThis, null, WriteUserTalkActivity.class);
                    }
                }, LoginActivity.class);
                break;
            case 2:
                Bundle bundle = new Bundle();
                bundle.putInt("filter_type_flag", 4);
                bundle.putSerializable("filter_data_flag", filterinfos);
                Navigator.navigate(mThis, bundle, FilterActivity.class);
                break;

        }
    }

    /**
     * Looks up the user's worksites under a loading dialog. The first result is cached and opens
     * the diary writer for it; an empty result or any error opens the screen for starting a new
     * diary.
     */
    final void checkHasWorkSite() {
        ApiService api = ApiService.Factory.create(new DefaultRequestInterceptor(mThis));
        Observable observable = api.queryZXCase(UserManager.getAppUserId(mThis), 1, 10);
        FetchUtil.fetchWithLoading(mThis, observable, "加载中...", new FetchListener<WorkSiteWrap>() {
            @Override
            public void onComplete(WorkSiteWrap obj) {
                if (obj != null && !obj.isEmpty()) {
                    mWorkSite = obj.resultList.get(0);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("pojo_work_site", mWorkSite);
                    Navigator.navigate(mThis, bundle, WriteDiaryActivity.class);
                } else {
                    Navigator.navigate(mThis, null, CreateNewDiaryActivity.class);
                }
            }

            @Override
            public void onError(String msg) {
                Navigator.navigate(mThis, null, CreateNewDiaryActivity.class);
            }
        });
    }

    /**
     * Called from initView and whenever the popup picks a new mode; it relies on fm and the bound
     * views already being set.
     */
    final void oPenview() {
        switch (openview_type) {
            case  0:
                decirate_exhchang_tielle.setText("网友日记");
                tv_right_titles.setText("我也来写");
                ShowmWorkSite();
                break;
            case 1:
                decirate_exhchang_tielle.setText("网友说说");
                tv_right_titles.setText("我也来说");
                Showusertakll();
                break;
            case 2:
                decirate_exhchang_tielle.setText("优选资讯");
                tv_right_titles.setText("筛选");
                ShowNewsfrgment();
                break;
        }
    }

    private void sethide() {
        // Hides each fragment created so far, so the one shown next is the only visible one.
        ft = fm.beginTransaction();
        if(mWorkSiteListFragment != null){
            ft.hide(mWorkSiteListFragment);
        }
        if (userTalkListFragment != null) {
            ft.hide(userTalkListFragment);
        }
        if (newsFragment != null) {
            ft.hide(newsFragment);
        }
    }

    ChoicePopuWindow choicepopuwindow;

    /**
     * 点击上方选择
     */
    final void setonpenview() {
        showPoppupWind();
    }

    private void showPoppupWind() {
        // Built once and reused; the listener reads openview_type at tap time, so it stays correct
        // after mode changes.
        if (choicepopuwindow == null) {
            int offset = 0;
            int heighddd = 0;
            ArrayList<PopupitemInfo> mdata = new ArrayList<PopupitemInfo>();
            mdata.add(new PopupitemInfo("网友日记", R.mipmap.netfriend_other));
            mdata.add(new PopupitemInfo("网友说说", R.mipmap.netfriend_chat));
            mdata.add(new PopupitemInfo("优选资讯", R.mipmap.good_auto));
            offset = 30;
            // One 45 dp row per item: three items give 135 dp, converted to pixels for the popup
            // height.
            heighddd = HmUtil.dipToPx(mThis, 45) * mdata.size();
            choicepopuwindow = new ChoicePopuWindow(mThis, decirate_exhchang_rl.getWidth(), heighddd, mdata);
            choicepopuwindow.setRlchargeOnclick(new ChoicePopuWindow.Searchonchick() {
                @Override
                public void setInfo(int type) {
                    choicepopuwindow.dismiss();
                    // Picking the current mode just closes the popup without rebuilding the view.
                    if (openview_type != type) {
                        openview_type = type;
                        oPenview();
                    }
                }
            });
        }


        // Shifted 30 px left of the title bar's left edge.
        choicepopuwindow.showAsDropDown(decirate_exhchang_rl, -30, 0);
    }
    @Override
    public int getInflateLayout() {
        return R.layout.activity_private_decorate_exchang;
    }

    /**
     * Joins the config ids of checked categories with commas and skips id 0: checked ids 5, 0 and
     * 8 give "5,8", and no checked ids give an empty string.
     */
    public String getfilterstr(ArrayList<Category> categories) {
        String tag = "";
        for (int z = 0; z < categories.size(); z++) {
            Category categ = categories.get(z);
            if (categ.ischeck) {
                if (categ.config_id != 0) {
                    if ("".equals(tag)) {
                        tag +=  categ.config_id;
                    } else {
                        tag += "," + categ.config_id;
                    }
                }
            }
        }
        return tag;
    }

    /**
     * fm must be set before oPenview runs, because oPenview shows a fragment through sethide,
     * which begins a transaction on it.
     */
    @Override
    public void initView() {
        super.initView();
        fm = getSupportFragmentManager();
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_right_titles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setRightAction();
            }
        });
        // Looked up by hand because it is not a bound field; showPoppupWind uses its width and
        // position for the popup.
        decirate_exhchang_rl= (RelativeLayout)findViewById(R.id.decirate_exhchang_rl);
        decirate_exhchang_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setonpenview();
            }
        });
        oPenview();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.restartAppWhenNeed(mThis);
    }



    /**
     * Current news filter groups, replaced by each filter event and sent to the filter screen.
     */
    protected ArrayList<FilterInfo> filterinfos = new ArrayList<>();

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // getInt returns 0 when the key is absent, so extras without it select the diary
                // list.
                openview_type = extras.getInt("decorateechange_type");
            }
        }
    }
}
