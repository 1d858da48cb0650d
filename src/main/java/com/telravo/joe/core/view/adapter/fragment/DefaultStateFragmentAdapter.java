/*
 * State-saving fragment pager adapter that serves pages from a caller-supplied fragment list, with
 * optional tab titles looked up by the same index. Its finishUpdate only delegates to the
 * superclass. The ViewPager and callback can be stored through a constructor and a setter, but no
 * method here reads them.
 */
package com.telravo.joe.core.view.adapter.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.telravo.joe.core.callback.ICallback;

import java.util.ArrayList;

public class DefaultStateFragmentAdapter extends FragmentStatePagerAdapter {
    ArrayList<Fragment> mFragments;

    ArrayList<String> titles;

    ViewPager mViewPager;

    ICallback iCallback;

    /**
     * Leaves mFragments null, so setFragments must run before the pager calls getCount.
     */
    public DefaultStateFragmentAdapter(FragmentManager fm) {
        super(fm);
    }

    public DefaultStateFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.mFragments = fragments;
    }

    public DefaultStateFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.mFragments = fragments;
        this.titles = titles;
    }

    public DefaultStateFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ViewPager viewPager) {
        super(fm);
        this.mFragments = fragments;
        this.mViewPager = viewPager;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int index) {
        // The index must lie within the current list, since it is passed straight to
        // ArrayList.get.
        return mFragments.get(index);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Needs the titles constructor; with any other constructor titles stays null.
        return titles.get(position);
    }

    /**
     * Does not notify, so the caller must call notifyDataSetChanged for the pager to see the new
     * list.
     */
    public void setFragments(ArrayList<Fragment> mFragments) {
        this.mFragments = mFragments;
    }

    public void setICallback(ICallback iCallback) {
        this.iCallback = iCallback;
    }
}
