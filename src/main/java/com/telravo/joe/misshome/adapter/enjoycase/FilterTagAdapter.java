/*
 * Shows a list of tag strings as tappable text items, and tapping a tag removes it from the list
 * and announces the removal. The list is kept by reference, so removals also change the caller's
 * list. The redraw happens first, and then an event carrying the removed tag is sent. The event
 * type depends on the filter type given at construction.
 */
package com.telravo.joe.misshome.adapter.enjoycase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telravo.joe.core.eventbus.UpdateEnjoyCaseListEvent;
import com.telravo.joe.core.eventbus.UpdateProtoRoomFilterEvent;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.misshome.R;

import java.util.List;

public class FilterTagAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	List<String> mCList;
	private int filtertype=1;

	public FilterTagAdapter(Context context, List<String> cList, int _filtertype) {
		mInflater = LayoutInflater.from(context);
		mCList = cList;
		filtertype = _filtertype;
	}

     /**
      * Filter type 1 sends an UpdateEnjoyCaseListEvent and type 2 sends an
      * UpdateProtoRoomFilterEvent, each carrying the removed tag. Any other filter type removes
      * the tag but sends nothing.
      */
     final void changeTagAndUpdateList(String rmname){
        if(filtertype==1){
            UpdateEnjoyCaseListEvent tedevent=new UpdateEnjoyCaseListEvent();
            tedevent.rmname=rmname;
            HmUtil.sendEvent(tedevent);
        }else if(filtertype==2){
            UpdateProtoRoomFilterEvent tedevent=new UpdateProtoRoomFilterEvent();
            tedevent.rmname=rmname;
            HmUtil.sendEvent(tedevent);
        }
    }

	@Override
	public int getCount() {
		return mCList.size();
	}

	@Override
	public Object getItem(int position) {
		return mCList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.enjoycase_filter_adapter_item, null);
			convertView.setTag(holder);

			holder.enjoy_casetage_tv = (TextView) convertView.findViewById(R.id.enjoy_case_filter_item_tv);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.enjoy_casetage_tv.setText(mCList.get(position));

		holder.enjoy_casetage_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position was captured when the row was bound, and earlier removals may have
				// shrunk the list since then. This bound check keeps get from throwing on a stale
				// position.
				if (mCList != null && !mCList.isEmpty()&&position<mCList.size()) {
					String rmname= mCList.get(position);
                    // remove(Object) drops the first string equal to the tag. With duplicate tags,
                    // that may be an earlier copy rather than the row at this position.
                    mCList.remove(rmname);
					notifyDataSetChanged();
					changeTagAndUpdateList(rmname);
				}
			}
		});

		return convertView;
	}

	public final class ViewHolder {
		public TextView enjoy_casetage_tv;
	}

}
