/*
 * Shows a user's talk posts as a swipeable pager, with one page per attached image or one text
 * page for a post without images, and a date header for the current page. parseIntent reads the
 * Talk list and a starting index. initView then calls setupViewPager, which flattens the Talks
 * into TalkItems and records the starting page. refreshViewPager builds one view per TalkItem and
 * hands them to the adapter. Deleting the post under the current page either removes all of its
 * pages and rebuilds the pager, or finishes the activity, depending on fromtype.
 */
package com.telravo.joe.misshome.activity.talk;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.telravo.joe.core.model.biz.diary.image.DiaryImage;
import com.telravo.joe.core.model.biz.talk.Talk;
import com.telravo.joe.core.eventbus.UserTalkDeleteEvent;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.network.listener.FetchListener;
import com.telravo.joe.core.network.util.FetchUtil;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.view.activity.BaseActivity;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.PhotoBrowseAdapter;
import com.telravo.joe.misshome.model.TalkItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import rx.Subscription;

public class MineTalkBrowseActivity extends BaseActivity {
    /**
     * The extra under this key must hold an ArrayList of Talk, because parseIntent casts it
     * directly.
     */
    public static final String PHOTO_LIST_INTENT_FLAG = "photo_list_intent_flag";
    /**
     * Holds an index into the Talk list rather than into the flattened page list, and defaults to
     * 0 when absent.
     */
    public static final String CURRENT_PHOTO_LIST_INTENT_FLAG = "current_photo_list_intent_flag";

    @Bind(R.id.texian_detail_viewpager)
    ViewPager mViewPager;

    @Bind(R.id.off_show_count_tv)
    TextView mTopIndicatorTv;
    @Bind(R.id.off_show_iv)
    ImageView mBottomCloseImage;
    @Bind(R.id.off_show_switch)
    TextView mSwitchTv;

    @Bind(R.id.img_back)
    ImageView img_back;

    private PhotoBrowseAdapter mBrowseAdapter;
    /**
     * After a successful delete, exactly "" rebuilds the pager and any other value finishes the
     * activity. This includes the null that parseIntent stores when the "fromtype" extra is
     * absent.
     */
    String fromtype = "";
    /**
     * Stays null when the intent has no list, and setupViewPager then builds nothing.
     */
    protected ArrayList<Talk> mTalkList;
    protected int mCurConfig;

    /**
     * One entry per pager page, in page order, so a pager position indexes both this list and
     * viewList. Pages of the same Talk share its id.
     */
    protected ArrayList<TalkItem> mTalkItemList = new ArrayList<>();

    /**
     * Page index to open on, in the flattened list. For example, with Talk A having 2 images, Talk
     * B text only and mCurConfig 1, it becomes 2.
     */
    protected int mInitPageFlag = 0;

    @Override
    public int getInflateLayout() {
        return R.layout.texian_detail_layout;
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Serializable s = intent.getSerializableExtra(PHOTO_LIST_INTENT_FLAG);
        fromtype = intent.getStringExtra("fromtype");
        if (s != null) {
            mTalkList = (ArrayList<Talk>) s;
        }
        mCurConfig = intent.getIntExtra(CURRENT_PHOTO_LIST_INTENT_FLAG, 0);
    }

    @Override
    public void initView() {
        super.initView();
        // Runs after parseIntent has filled mTalkList and mCurConfig, and it creates viewList,
        // which refreshViewPager needs.
        setupViewPager();
        mSwitchTv.setOnClickListener(new View.OnClickListener() {//删除该条说说

            @Override
            public void onClick(View v) {


                View viewDialog = LayoutInflater.from(mThis).inflate(R.layout.dialog_two_option_layout, null);
                final AlertDialog dialogYouiui = new AlertDialog.Builder(mThis).setView(viewDialog).show();
                dialogYouiui.show();
                TextView tv_cancle = (TextView) viewDialog.findViewById(R.id.off_cart_adjust_dialog_tv_cancel);
                TextView tv_next = (TextView) viewDialog.findViewById(R.id.off_cart_adjust_dialog_tv_sure);
                tv_cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogYouiui.dismiss();
                    }
                });


                HmUtil.rxViewThrottleFirst(tv_next, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the item for the page showing at confirm time. Its id identifies
                        // the whole post, so every image page of that post is deleted together.
                        final TalkItem talkItem = mTalkItemList.get(mViewPager.getCurrentItem());
                        dialogYouiui.dismiss();
                        FetchUtil.fetchWithLoading(
                                mThis, ApiService.Factory.create(new DefaultRequestInterceptor(mThis)).deleteUserTalk(UserManager.getAppUserId(mThis), talkItem.id), "说说删除中...",
                                new FetchListener<ModelWrap>() {
                                    @Override
                                    public void onComplete(ModelWrap wrapData) {
                                        if (wrapData != null && wrapData.isRequestSuccess()) {
                                            HmUtil.showTip(mThis, "删除成功");
                                            HmUtil.sendEvent(new UserTalkDeleteEvent());
                                            if ("".equals(fromtype)) {
                                                TalkItem ti = null;
                                                // Removes every item carrying the deleted id, which
                                                // means all pages of that post, not only the page
                                                // that was showing.
                                                for (Iterator<TalkItem> iterator = mTalkItemList.iterator(); mTalkItemList != null && iterator.hasNext(); ) {
                                                    ti = iterator.next();
                                                    if (talkItem.id == ti.id) {
                                                        iterator.remove();
                                                    }
                                                }
                                                // Goes back to mInitPageFlag, clamped to the new
                                                // size, rather than to the page that was showing. If
                                                // no items remain, the activity closes.
                                                refreshViewPager();
                                            } else {
                                                finish();
                                            }
                                        } else {
                                            // Shows the server's reason when a response arrived
                                            // but was not successful, and a generic retry message
                                            // when there was no response.
                                            HmUtil.showTip(mThis, wrapData != null ? "" + wrapData.infoMap.reason : "删除失败，请重试!");
                                        }
                                    }

                                    @Override
                                    public void onError(String error) {
                                        HmUtil.showTip(mThis, "删除失败，请重试!");

                                    }
                                });
                    }
                });

            }
        });
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishSelf();
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void refreshViewPager() {
        // An empty list closes the screen, so the get(mInitPageFlag) further down never runs
        // against an empty list.
        if (mTalkItemList.size() <= 0) {
            finishSelf();
        } else {
            // viewList is only created in setupViewPager, so this method must not run before it.
            // Clearing it lets a rebuild after a delete start from scratch.
            viewList.clear();
            LayoutInflater layoutInflater = LayoutInflater.from(this);
            for (TalkItem ti : mTalkItemList) {
                // 没有图片时，不加载
                if (ti.imageUrl != null) {
                    View view = layoutInflater.inflate(R.layout.user_talk_image_item_layout, null);
                    viewList.add(view);
                    ImageView mPhotoIv = (ImageView) view.findViewById(R.id.texian_detail_iv);
                    TextView talkText = (TextView) view.findViewById(R.id.talk_text_tv);
                    talkText.setText(ti.content);
                    Glide.with(this)
                            .load(ti.imageUrl)

                            .into(mPhotoIv);
                    // Tags each page view with its post id, so pages of the same post carry the
                    // same tag.
                    view.setTag(ti.id);
                } else {
                    View view = layoutInflater.inflate(R.layout.user_talk_text_item_layout, null);
                    viewList.add(view);
                    TextView talkText = (TextView) view.findViewById(R.id.talk_text_tv);
                    talkText.setText(ti.content);
                    view.setTag(ti.id);
                }
            }
            // The views are added in mTalkItemList order, so adapter position n shows item n.
            mBrowseAdapter.setImageUrlList(viewList);
            mViewPager.setAdapter(mBrowseAdapter);
            mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float arg1, int arg2) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Uses the selected position directly as an index into mTalkItemList, which
                    // relies on the pages and the list staying in step.
                    TalkItem currentTalkItem = mTalkItemList.get(position);
                    mTopIndicatorTv.setText(HmUtil.transferLongToDate("MM月dd日", currentTalkItem.createTime));
                }
            });
            // Keeps the start page in range after deletions. For example, with flag 3 and 3
            // remaining items it becomes 2.
            if (mInitPageFlag >= mTalkItemList.size()) {
                mInitPageFlag = mTalkItemList.size() - 1;
            }
            mViewPager.setCurrentItem(mInitPageFlag);
            // Fills the date header for the starting page directly rather than relying on the page
            // listener.
            TalkItem currentTalkItem = mTalkItemList.get(mInitPageFlag);
            mTopIndicatorTv.setText(HmUtil.transferLongToDate("MM月dd日", currentTalkItem.createTime));
        }
    }

    ArrayList<View> viewList;

    public void setupViewPager() {
        mBrowseAdapter = new PhotoBrowseAdapter();
        // With no Talk list, viewList stays null and no pages are built.
        if (mTalkList != null) {
            viewList = new ArrayList<>();
            mTalkItemList.clear();
            boolean inited = false;
            Talk talk = null;
            if (mTalkList.size() > 0) {
                // mCurConfig must be a valid index here whenever the list is non-empty, or the get
                // throws.
                talk = mTalkList.get(mCurConfig);
            }
            for (Talk ti : mTalkList) {
                ArrayList<DiaryImage> urls = ti.userTalkImages;
                // Matches by reference to the chosen Talk, and only the first match counts. The
                // current list size is then the index where that Talk's first page will go.
                if (ti == talk && !inited) {
                    inited = true;
                    mInitPageFlag = mTalkItemList.size();
                }
                // Each image becomes its own item, copying the Talk's id, time and content. So a
                // Talk with 3 images yields 3 pages.
                if (urls != null && !urls.isEmpty()) {//包含图片
                    for (DiaryImage url : urls) {
                        TalkItem item = new TalkItem();
                        item.id = ti.id;
                        item.imageUrl = url.big_image_url;
                        item.createTime = ti.create_time;
                        item.content = ti.content;
                        mTalkItemList.add(item);
                    }
                } else {//不包含图片
                    TalkItem item = new TalkItem();
                    item.id = ti.id;
                    item.createTime = ti.create_time;
                    item.content = ti.content;
                    mTalkItemList.add(item);
                }

            }
            refreshViewPager();
        }
    }

    @Override
    protected Fragment getContentFragment() {
        return null;
    }

    @Override
    protected Subscription getLoadTask() {
        return null;
    }
}
