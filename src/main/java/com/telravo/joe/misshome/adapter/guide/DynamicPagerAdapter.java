/*
 * A FragmentPagerAdapter whose pages come from a replaceable list of fragments, tied to the
 * ViewPager it serves. The pager asks getCount and getItem for its pages, and both read the
 * current list. setFragments swaps the list and calls notifyDataSetChanged. On that refresh,
 * POSITION_NONE from getItemPosition and identity-based ids from getItemId make the pager rebuild
 * its pages from the new list.
 */
package com.telravo.joe.misshome.adapter.guide;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import java.util.ArrayList;

public class DynamicPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ViewPager mViewPager;
    public DynamicPagerAdapter(FragmentManager fragmentManager, ArrayList< Fragment > fragments,ViewPager viewPager) {
        super(fragmentManager);
        this.mViewPager=viewPager;
        this.mFragments = fragments;

    }
    public void removeAllItem()
    {

    }
    @Override
    public Fragment getItem(int position){
        return mFragments.get(position);
    }
    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every object makes the pager treat each existing page as
        // removed on notifyDataSetChanged, so all pages are rebuilt from the current list.
        return POSITION_NONE;
    }

    @Override
    public int getCount(){
        return mFragments.size();
    }

    @Override
    public long getItemId(int position) {
        // FragmentPagerAdapter tags cached fragments by item id, which is the position by default;
        // keying on the fragment instance keeps a new fragment at an old position from being
        // matched to the old cached one.
        return System.identityHashCode(mFragments.get(position));
    }

    public void setFragments(ArrayList<Fragment> fragments){
        // The list is held by reference, not copied, so later changes the caller makes to it show
        // up here.
        this.mFragments=fragments;
        this.notifyDataSetChanged();
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        if (mViewPager != null && mViewPager.getCurrentItem() == mFragments.size() -1 && this.getCount() > 1)
        {

        }
    }

}
