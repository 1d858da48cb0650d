/*
 * Feeds a ViewPager with banner images from an OperationItem and makes the pager appear to loop.
 * getCount reports CIRCLE_NUM copies of the real item list, getRealPosition maps any page back to
 * an item by remainder, and finishUpdate moves the pager off either end onto a page showing the
 * same item. Each page loads its image with Fresco and opens the item's detail on tap.
 * finishUpdate reads mViewPager, so the constructor taking the pager must be used, and
 * getRealCount needs operationItem to be set.
 */
package com.telravo.joe.misshome.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telravo.joe.core.model.biz.home.OperationItem;
import com.telravo.joe.core.utils.image.ImageLoadUtil;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.navigator.CaseNavigator;

public class HomeBannerPagerAdapter extends PagerAdapter {

    /**
     * Number of times the real items repeat; with 3 items, the pager has 300 pages.
     */
    public static final int CIRCLE_NUM = 100;
    Context mContext;
    OperationItem operationItem;

    private ViewPager mViewPager;
    private boolean bFirstLoad = true;

    public HomeBannerPagerAdapter(Context context){
        mContext = context;
    }

    public HomeBannerPagerAdapter(Context context,OperationItem operationItem){
        mContext = context;
        this.operationItem = operationItem;
    }

    public HomeBannerPagerAdapter(Context context,OperationItem operationItem,ViewPager mViewPager){
        mContext = context;
        this.operationItem = operationItem;
        this.mViewPager=mViewPager;
    }

    //返回真实position
    final int getRealPosition(int position) {
        // With 3 items, page 7 gives 7 % 3 = 1, which is the second item.
        return position % getRealCount();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {

        super.finishUpdate(container);
        int pos = mViewPager.getCurrentItem();
        // Jumps without animation to a page showing the same item, so the user can keep swiping:
        // with 3 items, page 0 moves to page 3 (item 0), and page 299 moves to page 2 (item 2).
        if (pos == 0) {
            int newPos = getRealCount();
            /**** must set current item ****/
            mViewPager.setCurrentItem(newPos, false);
        } else if (pos == getCount() - 1) {
            int newPos = getRealCount() - 1;
            /**** must set current item ****/
            mViewPager.setCurrentItem(newPos, false);
        }
    }

    @Override
    public int getCount() {
        return getRealCount() * CIRCLE_NUM;
    }


    public int getRealCount(){
        // A missing item_data list counts as zero items, which makes getCount zero too.
        return operationItem.item_data == null ? 0 : operationItem.item_data.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without attaching and then added to the container by hand; the returned view is
        // the page key that isViewFromObject compares and destroyItem removes.
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.item_banner, container, false);


        SimpleDraweeView draweeView = (SimpleDraweeView) viewGroup.findViewById(R.id.sdv_photo);

        ImageLoadUtil.loadWithFresco(mContext, operationItem.item_data.get(getRealPosition(position)).image_url, draweeView);
        container.addView(viewGroup);
        draweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap looks the item up again in the current operationItem, using the
                // position fixed when the page was created.
                CaseNavigator.navigateOperationDetail(mContext, operationItem.item_data.get(getRealPosition(position)), false);
            }
        });
        return viewGroup;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Replaces the banner data and refreshes the pager so pages are rebuilt from it.
     */
    public void setBannerWrap(OperationItem operationItem) {
        this.operationItem = operationItem;
        notifyDataSetChanged();
    }

}
