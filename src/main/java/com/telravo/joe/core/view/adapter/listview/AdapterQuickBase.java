/*
 * Fixes the holder type of AdapterBase to ViewHolderHelper. Each row's helper is built from the
 * layout whose index matches the row's view type.
 */
package com.telravo.joe.core.view.adapter.listview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class AdapterQuickBase<T> extends AdapterBase<T, ViewHolderHelper>{

	public AdapterQuickBase(Context context, int[] layoutResArray) {
		super(context, layoutResArray);
	}
	
	public AdapterQuickBase(Context context, int[] layoutResArray, List<T> data) {
		super(context, layoutResArray, data);
	}

	@Override
	protected ViewHolderHelper getAdapterHelper(int position, View convertView, ViewGroup parent) {
		// getItemViewType must return a valid index into mLayoutResArrays, e.g. type 1 selects the
		// second layout.
		return ViewHolderHelper.get(mContext, convertView, parent, mLayoutResArrays[getItemViewType(position)], position);
	}

}
