/*
 * Drives a pull-to-zoom list of ShowRoomWrap items with a search bar that collapses and expands as
 * the user scrolls. initView binds the search views, loads a fixed image into the zoom header and
 * hooks scroll gestures to hideSearchEt and showSearchEt. Those two share isSearchEtShowing and
 * mSearchEtWidth, and a hide must come before a show because showing animates from zero back up to
 * the width saved when hiding. The header view comes from setupListHeaderView, and
 * onActivityResult checks a photo returned under request code 2 by decoding its temp file.
 */
package com.telravo.joe.misshome.fragment.home;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.telravo.joe.core.biz.photo.FetchPhotoUtil;
import com.telravo.joe.core.model.biz.showroom.ShowRoomWrap;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.utils.photo.PhotoUtil;
import com.telravo.joe.core.utils.screen.ScreenUtils;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseZoomListViewFragment;
import com.telravo.joe.core.view.viewpager.AutoScrollViewPagerEx;
import com.telravo.joe.core.widget.CirclePageIndicator;
import com.telravo.joe.core.widget.grid.CircleGridLayout;
import com.telravo.joe.core.widget.gridlayout.GridLayoutEx;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.ShowRoomListAdapter;
import com.telravo.joe.misshome.animation.ViewWrapper;
import com.telravo.joe.misshome.presenter.home.NavigateConfigPresenter;

import rx.Observable;

public class DemoHomeZoomListFragment extends BaseZoomListViewFragment<ShowRoomWrap> {

    ImageView mSearchImage;
    TextView mSearchTv;
    View mSearchRoot;

    private ShowRoomListAdapter mListAdapter;
    private AutoScrollViewPagerEx mAutoScrollViewPager;
    private CirclePageIndicator mCirclePageIndicator;
    private GridLayoutEx mGirdLayoutEx;

    //NavigateGridLayout
    private CircleGridLayout mNavigateGridLayout;

    private NavigateConfigPresenter mNavigateConfigPresenter;

    /**
     * Starts true because the search text is visible at first; it flips only in onAnimationEnd, so
     * it reflects the last finished animation rather than one still running.
     */
    boolean isSearchEtShowing = true;
    /**
     * Zero until the first hideSearchEt call stores the measured width of mSearchTv.
     */
    private int mSearchEtWidth;


    /**
     * Expands the search text from 0 to the saved width while sliding mSearchRoot back from a 30
     * dp offset to 0, both over 300 ms with accelerate-decelerate easing; does nothing if the text
     * is already marked as showing.
     */
    final void showSearchEt(){
        if(!isSearchEtShowing){
            ViewWrapper wrapper = new ViewWrapper(mSearchTv,300);

            // ObjectAnimator finds a setWidth(int) method on the wrapper by reflection for the
            // "width" property, so the wrapper must provide that setter.
            ObjectAnimator o1 = ObjectAnimator.ofInt(wrapper, "width", 0,mSearchEtWidth).setDuration(wrapper.getDuration());
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isSearchEtShowing=true;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            // Both animators are started together, so the width change and the slide finish at the
            // same time.
            animatorSet.playTogether(o1, ObjectAnimator.ofFloat(mSearchRoot, "translationX",ScreenUtils.dpToPx(mContext, 30.0F), 0f).setDuration(300l));
            animatorSet.start();
        }
    }


    final void hideSearchEt(){
        if(isSearchEtShowing){
            // The width is read before collapsing, because after the animation getWidth would
            // report 0 and showSearchEt would have nothing to restore.
            mSearchEtWidth = mSearchTv.getWidth();
            ViewWrapper wrapper = new ViewWrapper(mSearchTv,300);

            ObjectAnimator o1 = ObjectAnimator.ofInt(wrapper, "width", mSearchEtWidth,0).setDuration(wrapper.getDuration());
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            animatorSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isSearchEtShowing=false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            // This is the reverse of the slide in showSearchEt: mSearchRoot moves from 0 to a 30
            // dp offset to the right while the text shrinks.
            animatorSet.playTogether(o1, ObjectAnimator.ofFloat(mSearchRoot, "translationX", 0f, ScreenUtils.dpToPx(mContext, 30.0F)).setDuration(300l));
            animatorSet.start();
        }
    }



    @Override
    public int getInflateLayout() {
        return R.layout.fragment_home_zoomlist;
    }

    @Override
    protected String getFetchUrl() {
        // The query is fixed at user_id=0, topage=1 and pagesize=10, so every fetch asks for the
        // same first page of ten items.
        StringBuilder fetchUrlSB = new StringBuilder();
        String GET_HOMETEST_DATA = "http://api.showroom.example/xiangjia" + "//recommend/" + "/case/v1.0/home";
        fetchUrlSB.append(GET_HOMETEST_DATA).append("?");

        fetchUrlSB.append("user_id=0&");
        fetchUrlSB.append("topage=1&pagesize=10");
        return fetchUrlSB.toString();
    }

    @Override
    protected AdapterBase getListAdapter() {
        // The adapter is created on the first call only, and later calls return the same instance,
        // so the list keeps one adapter.
        if (null == mListAdapter) {
            mListAdapter = new ShowRoomListAdapter(mContext,new int[]{R.layout.view_home_show_room});
        }
        return mListAdapter;
    }


    @Override
    public void initView() {
        // The base setup runs first because mRootView, mListView and mPullToZoomListViewEx, used
        // below, are inherited fields.
        super.initView();
        mSearchTv = (TextView) mRootView.findViewById(R.id.fragment_home_search_bar_tv);
        mSearchImage = (ImageView) mRootView.findViewById(R.id.fragment_home_search_iv);
        mSearchRoot = mRootView.findViewById(R.id.fragment_home_title_root_view);


        // The scroll-driven search animation is attached only when the list is an
        // ObservableListView; any other list type leaves the search bar static.
        if(mListView instanceof ObservableListView){
            ((ObservableListView) mListView).setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
                @Override
                public void onScrollChanged(int i, boolean b, boolean b1) {


                }

                @Override
                public void onDownMotionEvent() {

                }

                @Override
                public void onUpOrCancelMotionEvent(ScrollState scrollState) {
                    // An upward scroll at release hides the search text and a downward scroll
                    // shows it; any other state leaves the bar unchanged.
                    if(scrollState == ScrollState.UP){
                        hideSearchEt();
                    }else if(scrollState == ScrollState.DOWN){
                        showSearchEt();
                    }

                }
            });
        }

        // The zoom view is cast to ImageView so that Glide can load the header picture straight
        // into it.
        ImageView zoomImageView = (ImageView) mPullToZoomListViewEx.getZoomView();
        String imgUrl = "http://pic.to8to.com/hot/288_6296.jpg?1452478517";

        Glide.with(mContext).load(imgUrl)
                .into(zoomImageView);
    }



    @Override
    protected void setupListHeaderView() {
        // The header is inflated without a parent and added to the list, and the navigate grid is
        // then looked up inside that header.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_demo_header_number2,null);
        mListView.addHeaderView(view);
        mNavigateGridLayout = (CircleGridLayout) view.findViewById(R.id.view_demo_header_navigate_gl);
        setupNavigateConfigPresenter();
    }

    /**
     * 设置首页导航
     */
    private void setupNavigateConfigPresenter() {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 2 is handled; all other results are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            try {
                String filePath = FetchPhotoUtil.getInstance(getActivity()).getTempPhotoPath();
                // A null bitmap means the temp photo could not be decoded, and a failure tip is
                // shown. A decoded bitmap is recycled at once because it is used only to confirm
                // that the photo exists.
                Bitmap originalBitmap = PhotoUtil.getBitmapFromDisk(filePath, 4);
                if (null == originalBitmap) {
                    HmUtil.showTip(mContext, "拍照不成功,请重试！");
                } else {
                    originalBitmap.recycle();
                    HmUtil.showTip(mContext, "拍照成功！");
                }
            } catch (Exception e) {
                HmUtil.showTip(mContext, "拍照不成功,请重试！");
            }
        }
    }

    @Override
    public Observable getLoadTask(boolean isHttpCacheEnable) {
        // Returns null and ignores isHttpCacheEnable.
        return null;
    }
}
