/*
 * Shows the detail page of a showroom case passed in the intent. The page has a collect (like)
 * button, an apply button that opens a reservation, and a right-side drawer that jumps to sections
 * of the content fragment. initView wires the like and apply buttons first. extraLoad then either
 * fetches the full case by id or uses the case it already has, and in both paths sets the collect
 * state and builds the drawer. Unfinished cases get a drawer of decoration stages from
 * CategoryManager, and finished cases get five fixed section entries. The public methods
 * addDiaryNumberToPhraseWrap, notifyCommentChanged and refreshDrawer update drawer counts and
 * enabled entries once the content is known.
 */
package com.telravo.joe.misshome.activity.showroom;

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

import com.telravo.joe.core.callback.CollectCallback;
import com.telravo.joe.core.manager.CollectManager;
import com.telravo.joe.core.manager.category.CategoryManager;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.biz.category.Category;
import com.telravo.joe.core.model.biz.diary.Diary;
import com.telravo.joe.core.model.biz.diary.DiaryWrap;
import com.telravo.joe.core.model.biz.reserve.ReserveInfo;
import com.telravo.joe.core.model.biz.showroom.ShowRoomCase;
import com.telravo.joe.core.model.biz.showroom.ShowRoomCaseWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.misshome.App;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.adapter.diary.AdapterPhraseWrap;
import com.telravo.joe.misshome.adapter.diary.IDrawerSelectedListener;
import com.telravo.joe.misshome.adapter.showroom.FinishPhraseAdapter;
import com.telravo.joe.misshome.fragment.showroom.FinishedShowRoomDetailFragment;
import com.telravo.joe.misshome.fragment.showroom.UnFinishShowRoomDetailFragment;
import com.telravo.joe.misshome.model.PhraseType;
import com.telravo.joe.misshome.model.PhraseWrap;
import com.telravo.joe.misshome.navigator.ReservNavihgator;
import com.telravo.joe.misshome.widget.CheckLoginLikeButton;

import java.io.Serializable;
import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class UnFinishedShowRoomDetailAct extends AppBaseActivity
{
    /**
     * The case being shown. extraLoad replaces it with the fetched record when the intent carried
     * only an id, and nearly every method here reads it, so parseIntent must have set it before
     * initView runs.
     */
    ShowRoomCase mShowRoomCase;
    /**
     * Created lazily and cached by getContentFragment. Drawer clicks reach it only when its type
     * matches the drawer branch that was built.
     */
    Fragment mShowRoomDetailFragment;

    ListView left_drawer;
    /**
     * Stage categories copied from CategoryManager for the unfinished drawer; it is only tested
     * for emptiness to decide whether that drawer gets an adapter.
     */
    private ArrayList<Category> mPhraseList = new ArrayList<>();
    /**
     * Finished-case drawer entries, always in the order 1, 2, 4, 8, 16, so refreshDrawer can
     * address the last three by index 2 to 4.
     */
    private ArrayList<PhraseType> mPhraseTypes = new ArrayList<>();

    private FinishPhraseAdapter mFinishPhraseAdapter;

    /**
     * Unfinished-case drawer entries, one per stage category, plus at most one comment entry that
     * notifyCommentChanged appends at the end.
     */
    ArrayList<PhraseWrap> phraseWraps;
    boolean mHasGood; //是否存在优点
    boolean mHasDiary;//是否存在日记
    boolean mHasComment;//是否存在用户点评(已经完成状态用到)

    View tv_apply;


    DrawerLayout mDrawerLayout;
    View drawer_toggle_view;

    CheckLoginLikeButton likeButtons;
    /**
     * Case id passed to the collect and cancel-collect calls; it is set by setcollectStatus and
     * stays 0 until then.
     */
    int source_id ;


    /**
     * Adapter over phraseWraps, created only for unfinished cases that have at least one stage.
     */
    private AdapterPhraseWrap mPhraseAdapter;

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        App.restartAppWhenNeed(mThis);
    }

    @Override
    public void parseIntent(Intent intent)
    {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        if(bundle != null)
        {

            // Only a ShowRoomCase stored under this key is taken; any other value leaves
            // mShowRoomCase unchanged.
            Serializable serializable = bundle.getSerializable("pojo_intent_flag");
            if(serializable != null && serializable instanceof  ShowRoomCase)
            {
                mShowRoomCase = (ShowRoomCase)serializable;
            }

        }

    }

    @Override
    public int getInflateLayout()
    {
        return R.layout.activity_showroom_detail_unfinish;
    }

    @Override
    public void initView()
    {
        super.initView();

        showCloseImage();

        // Falls back to a fixed title when the case has no name.
        setPageTitle(TextUtils.isEmpty(mShowRoomCase.case_name) ? "样板间详情" : mShowRoomCase.case_name);

        // Must run before extraLoad, because both of extraLoad's paths call setcollectStatus,
        // which uses likeButtons.
        setcollectview();

        setapply();

        extraLoad();
    }


    /**
     * 加载详情
     *
     **/
    private void extraLoad()
    {

        // When the case came with only an id, the full record is fetched on an IO thread and
        // handled on the main thread; otherwise the case from the intent is used directly.
        if (mShowRoomCase.isOnlyHasId())
        {
            showLoading();
            ApiService.Factory.create(new DefaultRequestInterceptor(mThis)).getCaseDetail(mShowRoomCase.id, UserManager.getUserIdStr(mThis), 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ShowRoomCaseWrap>()
            {
                @Override
                public void onCompleted()
                {

                }

                @Override
                public void onError(Throwable e)
                {
                    showLoadError();
                }

                @Override
                public void onNext(ShowRoomCaseWrap showRoomCaseWrap)
                {


                    // On success, the first item of resultList becomes the case, and the collect
                    // status comes from infoMap rather than from the case itself.
                    if (showRoomCaseWrap != null && showRoomCaseWrap.isRequestSuccess())
                    {
                        if (showRoomCaseWrap.resultList.size()>0){
                            mShowRoomCase = showRoomCaseWrap.resultList.get(0);
                            setcollectStatus(showRoomCaseWrap.infoMap.collect_status, mShowRoomCase.id);
                            setlistview();
                            // The fragment is added only after mShowRoomCase has been replaced,
                            // since getContentFragment returns null while the case holds just an
                            // id.
                            replaceContentWithFragment(R.id.fragment_container, getContentFragment());
                        }


                        // With an empty resultList the loading view is still hidden, but no
                        // collect state, drawer or fragment is set up.
                        hideLoading();
                    }
                    else
                    {
                        showLoadError();
                    }


                }
            });
        }
        else
        {
            // The case already carries its collect status, so no request is made here.
            setcollectStatus(mShowRoomCase.collect_status, mShowRoomCase.id);
            setlistview();
        }
    }

    private void setapply(){

        tv_apply = (View)findViewById(R.id.tv_apply);
        tv_apply.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Copies shop and case fields into a reservation request; reserce_type 2 and the
                // from_source label mark the request as coming from a showroom or case detail
                // page.
                ReserveInfo reserveInfo = new ReserveInfo();
                reserveInfo.shop_id = mShowRoomCase.shop_id;
                reserveInfo.shop_logo =  mShowRoomCase.shop_logo;
                reserveInfo.shop_name = mShowRoomCase.shop_name;
                reserveInfo.reserce_id = mShowRoomCase.id;
                reserveInfo.reserce_type = 2;
                reserveInfo.from_source = "样板间/案例详情页";
                reserveInfo.from_source_name = mShowRoomCase.case_name;

                ReservNavihgator.jumpRerver(mThis,reserveInfo);
            }
        });
    }

    private void  setcollectview() {
         likeButtons = (CheckLoginLikeButton)findViewById(R.id.rll_like_button);
        likeButtons.setActivityContext(mThis);
        likeButtons.setOnLikeListener(new CheckLoginLikeButton.OnLikeListener()
        {
            @Override
            public void liked(CheckLoginLikeButton btn)
            {//收藏
                // The button already shows as liked when this runs; if the collect call reports
                // false, it is set back to unliked.
                CollectManager.doCollect(mThis,2,source_id, 2, new CollectCallback()
                {
                    @Override
                    public void returnstaus(boolean flag)
                    {
                        if (!flag)
                        {//收藏失败设置为未选中状态
                            likeButtons.setLiked(false);
                        }
                    }
                });


            }

            @Override
            public void unLiked(CheckLoginLikeButton btn)
            {//取消收藏
                // The button already shows as unliked; if the cancel call reports false, it is set
                // back to liked.
                CollectManager.cancelCollect(mThis,2,source_id, 2, new CollectCallback()
                {
                    @Override
                    public void returnstaus(boolean flag)
                    {
                        if (!flag)
                        {//取消收藏失败恢复为选中状态
                            likeButtons.setLiked(true);
                        }
                    }
                });

            }
        });


    }



    /**
     * Makes the like button visible and records the id used by later collect calls. Only a status
     * of 1 counts as collected; any other value shows the button as not collected.
     */
    public void setcollectStatus(int collectStatus, int source_id){
        //收藏状态
        this.source_id = source_id;
        likeButtons.setVisibility(View.VISIBLE);
        if (collectStatus==1){
            likeButtons.setLiked(true);
        }else{
            likeButtons.setLiked(false);
        }

    }

    /**
     * 右边导航菜单
     */
    final void setlistview()
    {

        // Both branches wire the same toggle and drawer listener and differ only in which list
        // they build.
        if (!mShowRoomCase.isFinished())
        {//没有完成的
            left_drawer = (ListView) findViewById(R.id.left_drawer);
            mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            drawer_toggle_view = findViewById(R.id.drawer_toggle_view);
            // The toggle hides while the drawer is open and reappears when it closes, whether the
            // drawer was opened by this click or by a swipe seen by the listener below.
            drawer_toggle_view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v) {//点击右侧图标
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                    drawer_toggle_view.setVisibility(View.GONE);
                }
            });

            setupUnFinishedDrawerListView();

            mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener()
            {
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset)
                {

                }

                @Override
                public void onDrawerOpened(View drawerView)
                {

                    drawer_toggle_view.setVisibility(View.GONE);

                }

                @Override
                public void onDrawerClosed(View drawerView)
                {
                    drawer_toggle_view.setVisibility(View.VISIBLE);
                }



                @Override
                public void onDrawerStateChanged(int newState)
                {

                }
            });
        }
        else
        {//完成的
            left_drawer = (ListView) findViewById(R.id.left_drawer);
            mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            drawer_toggle_view = findViewById(R.id.drawer_toggle_view);
            drawer_toggle_view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {//点击右侧图标
                    mDrawerLayout.openDrawer(Gravity.RIGHT);
                    drawer_toggle_view.setVisibility(View.GONE);
                }
            });

            setupFinishedDrawerListView();

            mDrawerLayout.setDrawerListener(new DrawerLayout.DrawerListener()
            {
                @Override
                public void onDrawerSlide(View drawerView, float slideOffset)
                {

                }

                @Override
                public void onDrawerOpened(View drawerView)
                {

                    drawer_toggle_view.setVisibility(View.GONE);

                }

                @Override
                public void onDrawerClosed(View drawerView)
                {
                    drawer_toggle_view.setVisibility(View.VISIBLE);
                }

                @Override
                public void onDrawerStateChanged(int newState)
                {

                }
            });
        }
    }

    private void setupFinishedDrawerListView(){

        // Clearing first lets a repeated call rebuild the five entries without duplicating them.
        mPhraseTypes.clear();

        if (mShowRoomCase != null)
        {
            // Entry 1 is always enabled. Entry 2 is enabled only when the case has a video URL;
            // otherwise its enable flag stays at the PhraseType default.
            PhraseType phraseType = new PhraseType(1);
            mPhraseTypes.add(phraseType);
            phraseType.enable = true;

            phraseType = new PhraseType(2);
            mPhraseTypes.add(phraseType);

            if (!TextUtils.isEmpty(mShowRoomCase.video_url))
            {
                phraseType.enable = true;
            }

            phraseType = new PhraseType(4);
            mPhraseTypes.add(phraseType);
            // Entries 4, 8 and 16 take the flags last stored by refreshDrawer, which are false if
            // it has not run yet.
            phraseType.enable = mHasGood;

            phraseType = new PhraseType(8);
            mPhraseTypes.add(phraseType);
            phraseType.enable = mHasDiary;

            phraseType = new PhraseType(16);
            mPhraseTypes.add(phraseType);
            phraseType.enable = mHasComment;
        }
        if (mPhraseTypes != null && !mPhraseTypes.isEmpty())
        {
            mFinishPhraseAdapter = new FinishPhraseAdapter(mThis, new int[]{R.layout.item_pd_phrase}, mPhraseTypes);
            mFinishPhraseAdapter.setListener(new IDrawerSelectedListener()
            {
                // The drawer closes first, and the position is forwarded only when the fragment is
                // the finished kind.
                @Override
                public void closeDrawer(int position) {//点击
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);

                    if (mShowRoomDetailFragment instanceof FinishedShowRoomDetailFragment)
                    {
                        ((FinishedShowRoomDetailFragment)mShowRoomDetailFragment).navigateListByPhrase(position);
                    }
                }
            });

            // The header is built in code with 20dp left padding, 10dp top padding and a 70dp
            // height, each turned into pixels by multiplying by screen density; for example, 70 ×
            // 3.0 gives 210 px.
            TextView textView = new TextView(mThis);
            textView.setText("功能间导航");
            textView.setTextSize(18);
            textView.setPadding((int) (20 * HmUtil.getDensity(mThis)), (int) (10 * HmUtil.getDensity(mThis)), 0, 0);
            textView.setHeight((int) (70 * HmUtil.getDensity(mThis)));
            textView.setTextColor(mThis.getResources().getColor(R.color.map_tag_text));
            textView.setTypeface(null, Typeface.BOLD);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            left_drawer.addHeaderView(textView);
            left_drawer.setAdapter(mFinishPhraseAdapter);
        }
    }

    private void setupUnFinishedDrawerListView()
    {
        // Each stage category is added to mPhraseList and wrapped in its own PhraseWrap, with
        // counts filled in later by addDiaryNumberToPhraseWrap. A null category list leaves the
        // drawer without a header or adapter.
        ArrayList<Category> categories =  CategoryManager.getInstance().getDecoratePhraseList(mThis);
        phraseWraps = new ArrayList<>();
        if (categories != null)
        {
            for (int i=0; i<categories.size(); i++)
            {
                mPhraseList.add(categories.get(i));
                PhraseWrap phraseWrap = new PhraseWrap();
                phraseWrap.category = categories.get(i);
                phraseWraps.add(phraseWrap);
            }
        }
        if (mPhraseList != null && !mPhraseList.isEmpty())
        {
            mPhraseAdapter = new AdapterPhraseWrap(mThis, new int[]{R.layout.item_pd_phrase}, phraseWraps);

            mPhraseAdapter.setListener(new IDrawerSelectedListener()
            {
                @Override
                public void closeDrawer(int position)
                {
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);


                    if (mShowRoomDetailFragment instanceof UnFinishShowRoomDetailFragment)
                    {
                       // Position -1 is the comment (message board) entry; any other position is
                       // passed on as a stage index.
                       if (position!=-1){
                           ((UnFinishShowRoomDetailFragment)mShowRoomDetailFragment).navigateListByPhrase(position);
                       }else{ //点击留言板
                            ((UnFinishShowRoomDetailFragment)mShowRoomDetailFragment).navigateListByComment();
                       }
                    }
                }
            });

            TextView textView = new TextView(mThis);
            textView.setText("阶段导航");
            textView.setTextSize(18);
            textView.setPadding((int) (20 * HmUtil.getDensity(mThis)), (int) (10 * HmUtil.getDensity(mThis)), 0, 0);
            textView.setHeight((int) (70 * HmUtil.getDensity(mThis)));
            textView.setTextColor(mThis.getResources().getColor(R.color.map_tag_text));
            textView.setTypeface(null, Typeface.BOLD);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            left_drawer.addHeaderView(textView);
            left_drawer.setAdapter(mPhraseAdapter);

        }
    }



    @Override
    protected Fragment getContentFragment()
    {
        // Returns null while only an id is known, so in that case extraLoad adds the content after
        // the fetch.
        if (mShowRoomCase.isOnlyHasId())
        {
            return null;
        }
        else
        {
            // Created once and reused, so later calls return the same instance even if
            // mShowRoomCase changes.
            if (mShowRoomDetailFragment == null)
            {
                if (mShowRoomCase.isFinished())
                {
                    mShowRoomDetailFragment = new FinishedShowRoomDetailFragment();
                    ((FinishedShowRoomDetailFragment) mShowRoomDetailFragment).setShowRoomCase(mShowRoomCase);
                }
                else
                {
                    mShowRoomDetailFragment = new UnFinishShowRoomDetailFragment();
                    ((UnFinishShowRoomDetailFragment) mShowRoomDetailFragment).setShowRoomCase(mShowRoomCase);
                }
            }

            return mShowRoomDetailFragment;
        }

    }

    /**
     * 未完工有日记
     * @param diaryWrap
     */
    public void addDiaryNumberToPhraseWrap(DiaryWrap diaryWrap)
    {
        // Returns without doing anything when any list is null. It also needs mPhraseAdapter,
        // which exists only when the unfinished drawer was built with at least one stage.
        if (diaryWrap != null && phraseWraps != null && diaryWrap.resultList != null)
        {

            // Counts are reset first so that repeated calls recount instead of adding up; the
            // comment entry keeps its number.
            for (PhraseWrap phraseWrap : phraseWraps)
            {
                if (!phraseWrap.isComment)
                {
                    phraseWrap.number = 0;
                }
            }


            // Each diary adds one to every stage entry whose category config_id equals its
            // stage_id. For example, diaries with stage ids 3, 3 and 5 give 2 to config 3, 1 to
            // config 5 and 0 to the rest.
            for (Diary diary : diaryWrap.resultList)
            {
                for (PhraseWrap phraseWrap : phraseWraps)
                {
                    if (!phraseWrap.isComment)
                    {
                        if (diary.stage_id == phraseWrap.category.config_id)
                        {
                            phraseWrap.number++;
                        }
                    }
                }
            }

            mPhraseAdapter.notifyDataSetChanged();
        }
    }

    public void notifyCommentChanged(int commentNumber)
    {
        // The comment entry is appended once, at the end, and only when at least one stage entry
        // exists. If the last entry is already a comment, this call does not change its number.
        if (phraseWraps != null && phraseWraps.size() > 0)
        {
            if (!phraseWraps.get(phraseWraps.size() - 1).isComment)
            {
                PhraseWrap phraseWrap = new PhraseWrap();
                phraseWrap.isComment = true;
                phraseWrap.number = commentNumber;
                phraseWraps.add(phraseWrap);
            }
        }

        // Notifies the adapter even when nothing was added.
        mPhraseAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * The flags are stored so that a later setupFinishedDrawerListView uses them. When the five
     * finished entries exist, indexes 2, 3 and 4 (types 4, 8 and 16) are also updated in place and
     * pushed to the adapter.
     */
    public void refreshDrawer(boolean hasGood, boolean hasDiary, boolean hasComment)
    {
        this.mHasGood = hasGood;
        this.mHasDiary = hasDiary;
        this.mHasComment = hasComment;

        // Fewer than five entries means the finished drawer has not been built, so only the flags
        // are stored.
        if (mPhraseTypes != null && mPhraseTypes.size() >= 5)
        {
            mPhraseTypes.get(2).enable = mHasGood;
            mPhraseTypes.get(3).enable = mHasDiary;
            mPhraseTypes.get(4).enable = mHasComment;

            mFinishPhraseAdapter.setData(mPhraseTypes);
            mFinishPhraseAdapter.notifyDataSetChanged();
        }
    }
}
