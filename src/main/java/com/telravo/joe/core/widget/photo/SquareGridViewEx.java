/*
 * Lays out up to maxSize images in a grid of numColumns equal cells whose height is the cell width
 * times ratio, taking the count, URLs and click handling from a SquareViewAdapter. setAdapter
 * creates or hides SimpleDraweeView children, loads each image through ImageLoadUtil, and keeps a
 * TextView label as the last child when the adapter has more than four items. onMeasure stores the
 * shared cell size in childrenWidth and childrenHeight, and onLayout places children row by row
 * from those values, so layout relies on a prior measure pass.
 */
package com.telravo.joe.core.widget.photo;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telravo.joe.misshome.R;
import com.telravo.joe.core.utils.image.ImageLoadUtil;
import com.telravo.joe.core.utils.screen.ScreenUtils;

/**
 * 按固定列数和宽高比排列图片的网格布局
 */
public class SquareGridViewEx extends ViewGroup {

    /** 默认列数 */
    public static final int DEFAULT_COLUMN_NUM = 2;
    /**
     * Spacing defaults are in pixels and apply when no attribute overrides them.
     */
    public static final int DEFAULT_HORIZONTAL_SPACE = 10;
    public static final int DEFAULT_VERTICAL_SPACE = 10;
    /**
     * Cell height as a fraction of cell width; at 0.6 a 300 px wide cell is 180 px high.
     */
    public static final float DEFAULT_RATIO = 0.6f;
    /**
     * Cap on how many adapter items get a cell; see getRealCount.
     */
    public static final int DEFAULT_MAX_SIZE = 4;

    private int numColumns = DEFAULT_COLUMN_NUM;
    private int horizontalSpacing = DEFAULT_HORIZONTAL_SPACE;
    private int verticalSpacing = DEFAULT_VERTICAL_SPACE;
    private float ratio = DEFAULT_RATIO;

    private int maxSize = DEFAULT_MAX_SIZE;

    /**
     * Shared cell size, written by onMeasure and read by onLayout and setAdapter.
     */
    private int childrenWidth;
    private int childrenHeight;

    private SquareViewAdapter squareViewAdapter;

    public SquareGridViewEx(Context context) {
        super(context);
        initAttr(context, null);
    }

    public SquareGridViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
    }

    public SquareGridViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttr(context, attrs);
    }

    /**
     * Measures a throwaway TextView at the given pixel text size, capped at deviceWidth and
     * unbounded in height, to get the height the text needs; setAdapter uses it to offset the
     * label vertically.
     */
    public static int getHeight(Context context, String text, int textSize, int deviceWidth
    ) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.measure(MeasureSpec.makeMeasureSpec(deviceWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        return textView.getMeasuredHeight();
    }

    /**
     * Attributes are read only when inflated from XML; programmatic construction keeps the
     * defaults.
     */
    private void initAttr(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray attr = context.obtainStyledAttributes(attributeSet, R.styleable.SquareGridView);
            numColumns = attr.getInteger(R.styleable.SquareGridView_numColumns, DEFAULT_COLUMN_NUM);
            maxSize = attr.getInteger(R.styleable.SquareGridView_maxSize, DEFAULT_MAX_SIZE);
            horizontalSpacing = attr.getDimensionPixelSize(R.styleable.SquareGridView_horizontalSpacing, DEFAULT_HORIZONTAL_SPACE);
            verticalSpacing = attr.getDimensionPixelSize(R.styleable.SquareGridView_verticalSpacing, DEFAULT_VERTICAL_SPACE);
            ratio = attr.getFloat(R.styleable.SquareGridView_ratio, DEFAULT_RATIO);
            if (attr != null) {
                attr.recycle();
            }
        }
    }

    public int getItemCount() {
        if (squareViewAdapter != null) {
            return squareViewAdapter.getCount();
        } else {
            return 0;
        }
    }

    /**
     * 获取实际展示图片张数
     */
    public int getRealCount() {
      // With the default maxSize of 4, an adapter of 7 items shows 4 cells.
      return Math.min(getItemCount(), maxSize);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        int count = getRealCount();
        for (int i = 0; i < count; i++) {
            // Row-major placement: with 2 columns, item 3 lands in row 1, column 1, at left =
            // paddingLeft + horizontalSpacing + childrenWidth.
            int rowNum = i / numColumns;
            int colNum = i % numColumns;
            int left = getPaddingLeft() + colNum * horizontalSpacing + colNum * childrenWidth;
            int top = getPaddingTop() + rowNum * verticalSpacing + rowNum * childrenHeight;
            View view = getChildAt(i);
            view.layout(left, top, left + childrenWidth, top + childrenHeight);
            // On the last visible cell, when the adapter has more than four items and children
            // outnumber the cells, the last child, if it is a TextView, is laid exactly over that
            // cell.
            if (i == count - 1 && count < getChildCount() && getItemCount() > 4) {
                View moreView = getChildAt(getChildCount() - 1);
                if (moreView instanceof TextView) {
                    moreView.layout(left, top, left + childrenWidth, top + childrenHeight);
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Rounds up so a partly filled row still counts: 3 items in 2 columns give 2 rows.
        int rows = (int) Math.ceil((getRealCount() + 0.0f) / numColumns);

        // Splits the width left after padding and column gaps evenly; 1000 px, no padding, 2
        // columns and 10 px spacing give (1000 - 10) / 2 = 495 px cells, each 297 px high at ratio
        // 0.6.
        childrenWidth = (widthSize - getPaddingLeft() - getPaddingRight() - horizontalSpacing * (numColumns - 1)) / numColumns;
        childrenHeight = (int) (childrenWidth * ratio);

        int height = getPaddingTop() + rows * childrenHeight + getPaddingBottom() + verticalSpacing * (rows - 1);
        // Width takes the spec size whatever its mode; height comes from the row count, not from
        // the height spec.
        setMeasuredDimension(widthSize, height);
    }

    public void setAdapter(SquareViewAdapter squareViewAdapter) {
        this.squareViewAdapter = squareViewAdapter;

        int count = getRealCount();
        int childCount = getChildCount();
        // Existing image children are counted as all children but one, leaving the last slot to
        // the label.
        childCount = Math.max(childCount - 1, 0);
        // add missing image children or hide surplus ones
        int diff = count - childCount;
        if (diff > 0) {
            for (int x = 0; x < diff; x++) {
                SimpleDraweeView view = new SimpleDraweeView(getContext());
                final GenericDraweeHierarchyBuilder hierarchy = new GenericDraweeHierarchyBuilder(getResources());
                hierarchy.setPlaceholderImage(getResources().getDrawable(R.drawable.default_img_bg), ScalingUtils.ScaleType.FIT_XY);
                view.setHierarchy(hierarchy.build());
                view.setTag(x + childCount);
                // The tag records the child index; onLayout places the view by the shared cell
                // size rather than by these layout params.
                addView(view, new LayoutParams(childrenWidth, childrenHeight));
            }
        } else if (diff < 0) {
            // Surplus children from index count onward are hidden rather than removed, so a later
            // call can reuse them.
            for (int x = 0; x < Math.abs(diff); x++) {
                SimpleDraweeView view = (SimpleDraweeView)getChildAt(x + count);
                view.setVisibility(View.GONE);
            }
        }
        // load images and bind click listeners
        for (int i = 0; i < count; i++) {
            // position is captured per iteration so each listener reports its own index; the
            // listener rechecks the adapter field at click time and passes null as the data
            // argument.
            final int position = i;
            final SimpleDraweeView childAt = (SimpleDraweeView) getChildAt(i);
            childAt.setVisibility(View.VISIBLE);
            ImageLoadUtil.loadWithFresco(getContext(), squareViewAdapter.getImageUrl(position), childAt);

            childAt.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (squareViewAdapter != null) {
                        squareViewAdapter.onItemClick(childAt, position, null);
                    }
                }
            });
        }
        childCount = getChildCount();

        // Above four items the last child shows a label with the total count: an existing TextView
        // there is reused, otherwise a new one with a dark translucent background is appended
        // after the images.
        if (getItemCount() > 4 && childCount > 0 ) {
            View view = getChildAt(childCount - 1);
            if (view != null && view instanceof TextView) {
                TextView textView = (TextView)view;
                textView.setText("更多\n" + getItemCount() + "张图片");
                textView.setVisibility(View.VISIBLE);
            } else {
                TextView textView = new TextView(getContext());
                textView.setBackgroundColor(getResources().getColor(R.color.dark_transparent));
                textView.setText("更多\n" + getItemCount() + "张图片");
                textView.setTextSize(18);
                addView(textView, new ViewGroup.LayoutParams(childrenWidth, childrenHeight));
                textView.setGravity(Gravity.CENTER);
                int textheight = getHeight(getContext(), "更多\n" + getItemCount() + "张图片", 18, childrenWidth);
                // Top padding is (cellHeight - textHeight - 30 dp) / 2, pushing the measured text
                // toward the middle of the cell.
                textView.setPadding(0, (int) ((childrenHeight - textheight - ScreenUtils.dpToPx(getContext(), 30f)) / 2.0f), 0, 0);
                textView.setVisibility(View.VISIBLE);
            }
        } else if (childCount > 0 && getChildAt(childCount - 1) instanceof TextView) {
            getChildAt(childCount - 1).setVisibility(View.GONE);
        }
    }
}
