/*
 * GridView that wraps any adapter it is given in an inner adapter, which appends the registered
 * footer views as extra cells after the real items. The wrapper forwards change callbacks from the
 * real adapter. Positions below the real count map to that adapter and the rest map to footers.
 * Footer cells are marked with IGNORE_ITEM_VIEW_TYPE so the grid keeps them out of view recycling.
 */
package com.telravo.joe.core.widget.grid;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * 可加 footer 的 GridView：footer 排在全部格子之后
 */
public class GridViewWithHeaderAndFooter extends GridView {

    /**
     * Shared by every FooterAdapter this view creates, and read on each getCount and getView call.
     */
    private final ArrayList<View> mFooterViews = new ArrayList<>();

    public GridViewWithHeaderAndFooter(Context context) {
        super(context);
    }

    public GridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFooterView(View view) {
        mFooterViews.add(view);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter is passed through unwrapped.
        super.setAdapter(adapter == null ? null : new FooterAdapter(adapter));
    }

    private class FooterAdapter extends BaseAdapter {
        private final ListAdapter mAdapter;

        FooterAdapter(ListAdapter adapter) {
            mAdapter = adapter;
            // The grid observes only the wrapper, so the wrapped adapter's changes are
            // re-broadcast from it to make the grid refresh.
            mAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            // For example, 9 items and 1 footer give 10 cells, and position 9 is the footer.
            return mAdapter.getCount() + mFooterViews.size();
        }

        @Override
        public Object getItem(int position) {
            // Footer positions have no item and return null.
            return position < mAdapter.getCount() ? mAdapter.getItem(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            // Footer cells are never handed to the recycler, so they are never passed as
            // convertView to the real adapter.
            return position < mAdapter.getCount() ? mAdapter.getItemViewType(position) : IGNORE_ITEM_VIEW_TYPE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position < mAdapter.getCount()) {
                return mAdapter.getView(position, convertView, parent);
            }
            // The footer index is the offset past the real items: with 9 items, position 9 maps to
            // footer 0.
            return mFooterViews.get(position - mAdapter.getCount());
        }
    }
}
