/*
 * Horizontal scroll strip whose items come from a BaseAdapter: initDatas keeps a single
 * LinearLayout inside, empties it, then adds the adapter's views for positions 0 to count-1, each
 * wired to report its position to the OnItemClickListener.
 */
package com.telravo.joe.misshome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 横向滚动的图片条，条目由 BaseAdapter 提供
 */
public class MyHorizontalScrollView extends HorizontalScrollView {

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void initDatas(BaseAdapter adapter, int count) {
        // HorizontalScrollView holds one direct child, so the container is created on the first
        // call and reused afterwards.
        if (getChildCount() == 0) {
            addView(new LinearLayout(getContext()));
        }
        LinearLayout container = (LinearLayout) getChildAt(0);
        container.removeAllViews();
        for (int i = 0; i < count; i++) {
            final int position = i;
            // No convertView is passed, so the adapter builds every view afresh; count comes from
            // the caller, not adapter.getCount().
            View view = adapter.getView(i, null, container);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so setting it after initDatas still
                    // takes effect.
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(v, position);
                    }
                }
            });
            container.addView(view);
        }
    }
}
