/*
 * Shows the diaries of one showroom case in a single fragment, next to a right-hand drawer that
 * lists decoration phases. Picking a phase closes the drawer and tells the fragment to move its
 * list to that phase. The case is read from the intent in parseIntent and handed to the fragment
 * when getContentFragment first creates it, so parseIntent must run before that. initView builds
 * the drawer from the category manager's phase list, wrapping each category in a PhraseWrap, and
 * addDiaryNumberToPhraseWrap later fills in per-phase diary counts and refreshes the drawer.
 */
package com.telravo.joe.misshome.activity.diary;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telravo.joe.core.manager.category.CategoryManager;
import com.telravo.joe.core.model.biz.category.Category;
import com.telravo.joe.core.model.biz.diary.Diary;
import com.telravo.joe.core.model.biz.diary.DiaryWrap;
import com.telravo.joe.core.model.biz.showroom.ShowRoomCase;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.adapter.diary.AdapterPhraseWrap;
import com.telravo.joe.misshome.adapter.diary.IDrawerSelectedListener;
import com.telravo.joe.misshome.fragment.diary.AllShowRoomDiaryFragment;
import com.telravo.joe.misshome.model.PhraseWrap;

import java.util.ArrayList;

public class AllShowRoomDiaryActivity extends AppBaseActivity {

    /**
     * Created only when at least one phase exists; it stays null when the phase list is null or
     * empty.
     */
    private AdapterPhraseWrap mPhraseAdapter;

    private ArrayList<Category> mPhraseList = new ArrayList<Category>();

    ListView left_drawer;

    DrawerLayout mDrawerLayout;

    View drawer_toggle_view;

    private ShowRoomCase mShowRoomCase;

    AllShowRoomDiaryFragment allShowRoomDiaryFragment;

    /**
     * Holds one wrap per category in mPhraseList, in the same order, and carries the per-phase
     * counts shown in the drawer.
     */
    ArrayList<PhraseWrap> phraseWraps;

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // The starting intent must carry extras holding the case under this key.
        mShowRoomCase = (ShowRoomCase)intent.getExtras().getSerializable("pojo_intent_flag");
    }

    @Override
    public int getInflateLayout() {
        return R.layout.activity_fragment_content;
    }

    @Override
    protected Fragment getContentFragment() {
        // Created lazily and only once, so the drawer callback and later calls all reach the same
        // fragment instance that received the case.
        if(allShowRoomDiaryFragment == null){
            allShowRoomDiaryFragment =  new AllShowRoomDiaryFragment();
            allShowRoomDiaryFragment.setmShowRoomCase(mShowRoomCase);
        }
        return allShowRoomDiaryFragment;
    }

    @Override
    public void initView() {
        super.initView();

        showCloseImage();
        setPageTitle("全部日记");

        setupUnFinishedDrawerListView();

    }

    private void setupUnFinishedDrawerListView() {

        left_drawer = (ListView) findViewById(R.id.left_drawer);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.main_layout);
        drawer_toggle_view = findViewById(R.id.drawer_toggle_view);
        // The toggle hides itself when tapped, and the drawer listener below shows it again on
        // close, so it is visible only while the drawer is closed.
        drawer_toggle_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDrawerLayout.openDrawer(Gravity.RIGHT);
                drawer_toggle_view.setVisibility(View.GONE);
            }
        });

        mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Also hides the toggle when the drawer is opened by a swipe rather than through
                // the toggle.
                drawer_toggle_view.setVisibility(View.GONE);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drawer_toggle_view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

        ArrayList<Category> phraseList = CategoryManager.getInstance()
                .getDecoratePhraseList(mThis);
        phraseWraps = new ArrayList<PhraseWrap>();

        if (phraseList != null) {
            for (int i = 0; i < phraseList.size(); i++) {

                mPhraseList.add(phraseList.get(i));
                PhraseWrap phraseWrap = new PhraseWrap();
                phraseWrap.category = phraseList.get(i);
                phraseWraps.add(phraseWrap);
            }
        }
        // With no phases there is no adapter, header or selection callback, and the drawer list
        // stays empty.
        if (mPhraseList == null || mPhraseList.isEmpty()) {
            return;
        }

        mPhraseAdapter = new AdapterPhraseWrap(mThis, new int[] { R.layout.item_diary_drawer_view }, phraseWraps);

        mPhraseAdapter.setListener(new IDrawerSelectedListener() {
            @Override
            public void closeDrawer(int position) {
                // Closes the drawer first and then forwards the tapped position to the fragment
                // for navigation.
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                if (allShowRoomDiaryFragment instanceof  AllShowRoomDiaryFragment) {
                    ((AllShowRoomDiaryFragment) allShowRoomDiaryFragment).navigateListByPhrase(position);
                }
            }
        });

        TextView headerView = new TextView(mThis);

        headerView.setText("阶段导航");
        headerView.setTextSize(18);
        // Sizes are given in dp and scaled by screen density; at density 2.0 this gives 40px left
        // padding, 20px top padding and a 140px height.
        headerView.setPadding((int) (20 * HmUtil.getDensity(mThis)),
                (int) (10 * HmUtil.getDensity(mThis)),
                0,
                0);
        headerView.setHeight((int) (70 * HmUtil.getDensity(mThis)));
        headerView.setTextColor(mThis.getResources().getColor(R.color.white));
        headerView.setTypeface(null, Typeface.BOLD);
        headerView.setGravity(Gravity.CENTER_VERTICAL);
        // The header is added before the adapter is set on the list.
        left_drawer.addHeaderView(headerView);

        left_drawer.setAdapter(mPhraseAdapter);
    }

    /**
     * Recomputes the drawer counts from one batch of loaded diaries. First every wrap not flagged
     * isComment is reset to 0, so counts are replaced rather than added to earlier ones. Then each
     * diary increments every such wrap whose category config_id equals the diary's stage_id. For
     * example, diaries with stage ids 3, 3 and 5 leave the wrap for config 3 at 2, the wrap for
     * config 5 at 1, and all others at 0. Wraps flagged isComment keep their number unchanged.
     */
    public void addDiaryNumberToPhraseWrap(DiaryWrap diaryWrap) {

        for (PhraseWrap pw : phraseWraps) {
            if (pw.isComment == false) {
                pw.number = 0;
            }
        }

        for (Diary diary : diaryWrap.resultList) {

            for (PhraseWrap pw : phraseWraps) {

                if (pw.isComment == false && diary.stage_id == pw.category.config_id) {
                    pw.number++;
                }
            }
        }

        // Redraws the drawer rows with the new counts.
        mPhraseAdapter.notifyDataSetChanged();

    }
}
