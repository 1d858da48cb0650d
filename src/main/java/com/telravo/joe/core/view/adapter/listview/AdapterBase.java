/*
 * Base for list adapters that keep items in a list and leave row building to subclasses. getView
 * gets a view-holder helper from the subclass, fills it through convert with the item at that
 * position, and returns the helper's view. Each mutator changes the backing list and then calls
 * notifyDataSetChanged so the attached list redraws.
 */
package com.telravo.joe.core.view.adapter.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class AdapterBase<T, H extends ViewHolderHelper> extends BaseAdapter {

    public Context mContext;
    protected List<T> mData;
    protected int[] mLayoutResArrays;

    public AdapterBase(Context context, int[] layoutResArray) {
        this(context, layoutResArray, null);
    }

    public AdapterBase(Context context, int[] layoutResArray, List<T> data) {
        mContext = context;
        mLayoutResArrays = layoutResArray;
        // Copies the given list so later edits by the caller don't reach the adapter; null starts
        // empty.
        mData = data == null ? new ArrayList<T>() : new ArrayList<T>(data);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // One view type per layout in the array, so a subclass that overrides getItemViewType must
        // return indexes below this length.
        return mLayoutResArrays.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        H helper = getAdapterHelper(position, convertView, parent);
        convert(helper, getItem(position));
        return helper.getView();
    }

    public void addData(List<T> data) {
        // Appends after the existing rows; the new rows take positions starting at the old count.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /** Shows this list itself: what the caller adds to it afterwards shows too. */
    public void setData(List<T> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void clearAllData() {
        mData.clear();
        notifyDataSetChanged();
    }

    public ArrayList<T> getAllData() {
        // When the backing list is an ArrayList, the list itself is returned, so edits to the
        // result change the adapter's data without a notify; otherwise a copy is returned.
        return mData instanceof ArrayList ? (ArrayList<T>) mData : new ArrayList<T>(mData);
    }

    protected abstract H getAdapterHelper(int position, View convertView, ViewGroup parent);

    protected abstract void convert(H helper, T item);
}
