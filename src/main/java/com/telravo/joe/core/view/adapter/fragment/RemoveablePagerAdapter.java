/*
 * State-saving fragment pager adapter whose pages are all rebuilt after each data change.
 * getItemPosition reports every page as gone, so notifyDataSetChanged makes the pager discard its
 * fragments and request them again from the current list. When the pager reaches the last page of
 * a list with more than one fragment and a callback is set, finishUpdate invokes that callback.
 */
package com.telravo.joe.core.view.adapter.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.telravo.joe.core.callback.ICallback;

import java.util.ArrayList;

public class RemoveablePagerAdapter extends FragmentStatePagerAdapter {

    private ViewPager mViewPager;

    private ICallback iCallback;

    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

    public RemoveablePagerAdapter(FragmentManager fm,
                                  ArrayList<Fragment> fragments, ViewPager viewPager) {
        super(fm);
        this.mViewPager = viewPager;
        this.mFragments = fragments;
        this.notifyDataSetChanged();
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        if (mViewPager != null) {
            // With 4 fragments, current item 3 triggers the callback; a single fragment never
            // does.
            if (mViewPager.getCurrentItem() == (mFragments.size() - 1)) {
                if (iCallback != null && getCount() > 1) {
                    iCallback.call();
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
    public int getItemPosition(Object object) {
        // POSITION_NONE forces recreation of every page, so a replaced or shortened list never
        // shows stale fragments.
        return POSITION_NONE;
    }

    /**
     * Notifying here applies the new list immediately.
     */
    public void setFragments(ArrayList<Fragment> mFragments) {
        this.mFragments = mFragments;
        notifyDataSetChanged();
    }

    public void setICallback(ICallback iCallback) {
        this.iCallback = iCallback;
    }
}
