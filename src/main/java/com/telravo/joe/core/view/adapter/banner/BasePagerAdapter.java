/*
 * Abstract pager adapter that inflates one layout per page and hands each new view to fillView
 * before adding it to the container. It reports getRealCount times CIRCLE_NUM pages, so the pager
 * can keep scrolling through the data in either direction. When a subclass makes enableCircle
 * return true, finishUpdate jumps the pager without animation from either end of that range back
 * into its first block. That case needs the ViewPager passed to the three-argument constructor.
 */
package com.telravo.joe.core.view.adapter.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class BasePagerAdapter<T> extends PagerAdapter {
    private Context mContext;

    /**
     * Multiplier for the page count: with 5 items getCount returns 500.
     */
    public static final int CIRCLE_NUM = 100;

    private ArrayList<T> mDataSource = new ArrayList<T>();

    private ViewPager mViewPager;

    private boolean bFirstLoad = true;

    public BasePagerAdapter(Context context) {
        this.mContext = context;
    }

    public BasePagerAdapter(Context context, ArrayList<T> dataSource) {
        this.mContext = context;
        this.mDataSource = dataSource;
    }

    public BasePagerAdapter(Context context, ArrayList<T> dataSource, ViewPager viewPager) {
        this.mContext = context;
        this.mDataSource = dataSource;
        this.mViewPager = viewPager;
    }

    /**
     * Maps a page index to a data index, e.g. page 12 with 5 items gives 12 % 5 = 2; with no items
     * the modulo throws ArithmeticException.
     */
    private int getRealPosition(int position) {
        return position % getRealCount();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    protected boolean enableCircle() {
        return false;
    }

    protected void fillView(View contentView){};

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        // Circling reads mViewPager, so this branch requires the constructor that stores it.
        if(this.enableCircle()){
            // With 5 items (500 pages), page 0 jumps to page 5 and page 499 jumps to page 4; false
            // suppresses the scroll animation.
            if(mViewPager.getCurrentItem() == 0){
				int lastPosition = getRealCount();
				mViewPager.setCurrentItem(lastPosition, false);
            } else if(mViewPager.getCurrentItem() == getCount() - 1){
				int lastPosition = getRealCount() - 1;
				mViewPager.setCurrentItem(lastPosition, false);
            }
        }
    }

    @Override
    public int getCount() {
       // An empty data source gives zero pages, whatever CIRCLE_NUM is.
       return getRealCount() * CIRCLE_NUM;
    }

    protected abstract int getInflateLayout() ;

    public int getRealCount() {
        return mDataSource.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflated without attaching and then added explicitly, so destroyItem can remove the same
        // view; the returned view is also the key that isViewFromObject compares by identity.
        View contentView = inflater.inflate(getInflateLayout(), container, false);
        this.fillView(contentView);
        container.addView(contentView);
        return contentView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Notifying makes the pager call getCount again, so the page count follows the new list size.
     */
    public void setDataSource(ArrayList<T> dataSource) {
        this.mDataSource = dataSource;
        this.notifyDataSetChanged();
    }
}
