/*
 * Fragment pager adapter that serves pages from a caller-supplied fragment list, with optional tab
 * titles. After every pager update, finishUpdate checks three things: a ViewPager is held, a
 * callback is set, and the last of more than one fragment is showing. When all hold, it detaches
 * the adapter, drops the first fragment, reattaches and scrolls back to the first page. The
 * callback is only tested for null and is never called here.
 */
package com.telravo.joe.core.view.adapter.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.telravo.joe.core.callback.ICallback;

import java.util.ArrayList;

public class DefaultFragmentAdapter extends FragmentPagerAdapter {
    ArrayList<Fragment> mFragments;

    ArrayList<String> titles;

    ViewPager mViewPager;

    /**
     * Set only through setICallback; its presence alone enables the removal in finishUpdate.
     */
    ICallback iCallback;

    public DefaultFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public DefaultFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    public DefaultFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.mFragments = fragments;
        this.titles = titles;
    }

    public DefaultFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ViewPager viewPager) {
        super(fm);
        this.mFragments = fragments;
        this.mViewPager = viewPager;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        if(mViewPager != null){
            if(mViewPager.getCurrentItem() == (mFragments.size() -1)){
                if(iCallback != null && getCount() > 1){
                    // Detaching and reattaching makes the pager re-query the shrunken list. With 3
                    // fragments showing index 2, one is removed, 2 remain, and the pager smoothly
                    // scrolls to index 0.
                    mViewPager.setAdapter(null);
                    mFragments.remove(0);
                    mViewPager.setAdapter(this);
                    mViewPager.setCurrentItem(0, true);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int index) {
        return mFragments.get(index);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are set only by the titles constructor, so page titles need that constructor and
        // one entry per fragment.
        return titles.get(position);
    }

    /**
     * No notifyDataSetChanged here, so the caller must notify the pager after swapping the list.
     */
    public void setFragments(ArrayList<Fragment> mFragments) {
        this.mFragments = mFragments;
    }

    public void setICallback(ICallback iCallback) {
        this.iCallback = iCallback;
    }
}
