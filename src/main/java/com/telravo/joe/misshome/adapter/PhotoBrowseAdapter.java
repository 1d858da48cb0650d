/*
 * Pager adapter over a caller-supplied list of ready-made Views, one page per view.
 * instantiateItem adds the view at that position to the container and returns the view itself as
 * the page key, which is why isViewFromObject compares by identity and destroyItem removes the
 * view by position.
 */
package com.telravo.joe.misshome.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class PhotoBrowseAdapter extends PagerAdapter {

    private ArrayList<View> viewList = new ArrayList<View>();

    public PhotoBrowseAdapter() {

    }

    /**
     * Replaces the list reference and tells the pager to refresh; getCount then reports the new
     * list's size.
     */
    public void setImageUrlList(ArrayList<View> viewList) {
        this.viewList = viewList;
        this.notifyDataSetChanged();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView(viewList.get(position));
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Each page fills the container in both directions and is returned as its own key object.
        container.addView(viewList.get(position), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return viewList.get(position);
    }
}
