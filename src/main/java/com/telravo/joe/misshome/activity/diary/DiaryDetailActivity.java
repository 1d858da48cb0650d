/*
 * Shows the detail of one work site's diary with a right-side stage drawer and a collect button.
 * parseIntent reads the WorkSite and the mine-or-others flag from the intent extras, and
 * getContentFragment hands both to a lazily created list fragment. initView sets the title, builds
 * the drawer and sets up the collect button. Picking a stage in the drawer closes it and moves the
 * fragment's list to that stage, and a finished-diary event makes the fragment reload. initView
 * dereferences mWorkSite, so parseIntent has to have supplied one before it runs.
 */
package com.telravo.joe.misshome.activity.diary;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.telravo.joe.core.callback.CollectCallback;
import com.telravo.joe.core.eventbus.WriteDiaryFinishedEvent;
import com.telravo.joe.core.manager.CollectManager;
import com.telravo.joe.core.manager.category.CategoryManager;
import com.telravo.joe.core.model.biz.category.Category;
import com.telravo.joe.core.model.biz.diary.Diary;
import com.telravo.joe.core.model.biz.diary.WorkSite;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.adapter.diary.AdapterPhrase;
import com.telravo.joe.misshome.adapter.diary.IDrawerSelectedListener;
import com.telravo.joe.misshome.fragment.diary.DiaryDetailListFragment;
import com.telravo.joe.misshome.widget.CheckLoginLikeButton;

import java.io.Serializable;
import java.util.ArrayList;

public class DiaryDetailActivity extends AppBaseActivity {
    DiaryDetailListFragment mDiaryDetailListFragment;
    CheckLoginLikeButton likeButtons;
    private WorkSite mWorkSite;
    /**
     * Passed to the list fragment; false when the intent does not carry the flag.
     */
    private boolean bMineDiary; // 是否为我的日记. true-- 我的日记的详情, false-- 网友日记的详情
    /**
     * Id sent with collect and cancel requests; set by setcollectStatus from the work site's id.
     */
    int source_id;
    private AdapterPhrase mPhraseAdapter;
    private ArrayList<Category> mPhraseList = new ArrayList<>();
    @Bind(R.id.drawer_toggle_view)
    View drawer_toggle_view;
    @Bind(R.id.left_drawer)
    ListView left_drawer;
    @Bind(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;

    /**
     * Liking sends a collect request and unliking a cancel request, both for the current
     * source_id. The button changes first, and a failed callback flips it back, so the state stays
     * changed only when the server confirms it.
     */
    private void setcollectview() {
        likeButtons = (CheckLoginLikeButton) findViewById(R.id.likeButton_collect);
        likeButtons.setActivityContext(mThis);
        likeButtons.setOnLikeListener(new CheckLoginLikeButton.OnLikeListener() {
            @Override
            public void liked(CheckLoginLikeButton likeButton) {
                CollectManager.doCollect(mThis, 4, source_id, 4, new CollectCallback() {
                    @Override
                    public void returnstaus(boolean stasus) {
                        // A false status means collecting failed, so the liked state shown on the
                        // button is undone.
                        if (!stasus) {
                            likeButtons.setLiked(false);
                        }
                    }
                });

            }

            @Override
            public void unLiked(CheckLoginLikeButton likeButton) {
                CollectManager.cancelCollect(mThis, 4, source_id, 4, new CollectCallback() {
                    @Override
                    public void returnstaus(boolean stasus) {
                        if (!stasus) {
                            likeButtons.setLiked(true);
                        }
                    }
                });

            }
        });
    }

    /**
     * The fragment is created once and reused, and it receives the work site and mine flag only at
     * creation, so it must not be built before parseIntent has run.
     */
    @Override
    protected Fragment getContentFragment() {
        if (mDiaryDetailListFragment == null) {
            mDiaryDetailListFragment = new DiaryDetailListFragment();
            mDiaryDetailListFragment.setWorkSite(mWorkSite);
            mDiaryDetailListFragment.setMineDiary(bMineDiary);
        }
        return mDiaryDetailListFragment;
    }

    @Override
    public int getInflateLayout() {
        return R.layout.activity_user_diary_detail;
    }

    @Override
    public void initView() {
        super.initView();
        // Falls back to the fixed title 日记详情 when the case name is null or empty.
        if (!TextUtils.isEmpty(mWorkSite.case_name)) {
            setPageTitle(mWorkSite.case_name);
        } else {
            setPageTitle("日记详情");
        }
        showCloseImage();
        mCloseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The drawer opens from the right edge, matching the Gravity.RIGHT close in the phrase
        // listener.
        drawer_toggle_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.RIGHT);
            }
        });
        setupDrawerListView();
        // setcollectview must run before setcollectStatus, because setcollectStatus dereferences
        // likeButtons, which setcollectview assigns.
        setcollectview();
        setcollectStatus(mWorkSite.collect_status, mWorkSite.id);
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event != null) {
            if (event instanceof WriteDiaryFinishedEvent) {
                // Writing a new diary elsewhere triggers a reload here so the list shows the new
                // entry.
                mDiaryDetailListFragment.pullStartLoad();
            }
        }

    }

    @Override
    public void parseIntent(Intent bundle) {
        // If the pojo is missing or not a WorkSite, mWorkSite keeps its old value. A missing mine
        // flag reads as false.
        if (bundle != null) {
            Bundle extras = bundle.getExtras();

            Serializable pojo = extras.getSerializable("pojo_intent_flag");

            if (pojo != null) {
                if (pojo instanceof WorkSite) {
                    mWorkSite = (WorkSite) pojo;
                }
            }
            bMineDiary = extras.getBoolean("mine_diary_flag", false);
        }
    }

    /**
     * Stores id for later collect requests, makes the button visible and treats only status 1 as
     * collected. For example, status 0 or 2 shows it as not collected.
     */
    public void setcollectStatus(int status, int id) {
        source_id = id;
        likeButtons.setVisibility(View.VISIBLE);
        if (status == 1) {
            likeButtons.setLiked(true);
        } else {
            likeButtons.setLiked(false);
        }
    }


    /**
     * Appends the decoration stage categories from CategoryManager to mPhraseList. With no
     * categories it returns before any header or adapter is set, which leaves the drawer empty and
     * mPhraseAdapter null.
     */
    private void setupDrawerListView() {

        ArrayList<Category> list = CategoryManager.getInstance().getDecoratePhraseList(mThis);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                mPhraseList.add(list.get(i));
            }
        }
        if (mPhraseList == null || mPhraseList.isEmpty()) {
            return;
        }

        mPhraseAdapter = new AdapterPhrase(mThis, new int[]{R.layout.adapter_drawer_diary_phrase}, mPhraseList);

        // Choosing a stage closes the drawer and asks the fragment to move its list to that stage
        // id.
        mPhraseAdapter.setListener(new IDrawerSelectedListener() {
            @Override
            public void closeDrawer(int stageId) {
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                mDiaryDetailListFragment.navigateListByPhrase(stageId);
            }
        });
        TextView textview = new TextView(mThis);
        textview.setText("阶段导航");
        textview.setTextSize(18);
        // Sizes are in dp and scaled by screen density. At density 2.0 the left padding is 40 px,
        // the top padding 20 px and the height 140 px.
        int leftpadding = (int) (20.0f * HmUtil.getDensity(mThis));
        int toppadding = (int) (10.0f * HmUtil.getDensity(mThis));

        textview.setPadding(leftpadding, toppadding, 0, 0);
        int heights = (int) (70.0f * HmUtil.getDensity(mThis));
        textview.setHeight(heights);
        textview.setTextColor(mThis.getResources().getColor(R.color.color_B3B3BC));
        textview.setTypeface(null, Typeface.BOLD);
        textview.setGravity(Gravity.CENTER_VERTICAL);
        // The header is added before setAdapter, which older ListView versions require.
        left_drawer.addHeaderView(textview);
        left_drawer.setAdapter(mPhraseAdapter);
    }

    /**
     * Gives the phrase adapter the fragment's current diaries. Before the drawer is built, or when
     * there were no phrases, the call does nothing.
     */
    public void refreshPhraseList(ArrayList<Diary> diaryList) {
        if (mPhraseAdapter != null) {
            mPhraseAdapter.setDiaryList(diaryList);
        }
    }
}
