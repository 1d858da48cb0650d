/*
 * Lays out children in a fixed-column grid whose cell width is derived from the available width
 * and whose cell height is that width times a ratio, with spacing between cells. onMeasure
 * computes the shared cell size and the total height and has to run before onLayout, which reads
 * the cached childrenWidth and childrenHeight to place each child by row and column. setGoods
 * rebuilds the children from a goods list, each cell showing an image, title, price and
 * struck-through market price and opening the goods detail on tap.
 */
package com.telravo.joe.misshome.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telravo.joe.core.model.biz.good.Goods;
import com.telravo.joe.core.utils.image.ImageLoadUtil;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.navigator.GoodsNavigator;

import java.util.ArrayList;

public class SquareGridLayout extends FrameLayout {

    public static final int DEFAULT_COLUMN_NUM = 3;
    public static final int DEFAULT_HORIZONTAL_SPACE = 10;
    public static final int DEFAULT_VERTICAL_SPACE = 10;
    public static final int DEFAULT_MAX_SIZE = 6;
    public static final float DEFAULT_RATIO = 1.6f;

    private int numColumns = DEFAULT_COLUMN_NUM;
    private int maxSize = DEFAULT_MAX_SIZE;

    private int horizontalSpacing;
    private int verticalSpacing;
    private float ratio = DEFAULT_RATIO;

    private int childrenWidth;
    private int childrenHeight;

    public SquareGridLayout(Context context) {
        super(context);
        initAttr(context, null);
    }

    public SquareGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
    }

    public SquareGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
    }

    /**
     * Attributes are read by index from the SquareGridView styleable: 0 columns, 1 horizontal
     * spacing, 2 vertical spacing, 3 max size, 4 ratio. Without attrs the spacings stay 0, because
     * the 10 pixel defaults apply only when an attribute set is present but lacks that entry.
     */
    private void initAttr(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray localTypedArray = context.obtainStyledAttributes(attrs, R.styleable.SquareGridView);
            this.numColumns = localTypedArray.getInteger(0, DEFAULT_COLUMN_NUM);
            this.maxSize = localTypedArray.getInteger(3, DEFAULT_MAX_SIZE);
            this.horizontalSpacing = localTypedArray.getDimensionPixelSize(1, DEFAULT_HORIZONTAL_SPACE);
            this.verticalSpacing = localTypedArray.getDimensionPixelSize(2, DEFAULT_VERTICAL_SPACE);
            this.ratio = localTypedArray.getFloat(4, DEFAULT_RATIO);
            if (localTypedArray != null) {
                localTypedArray.recycle();
            }
        }
    }

    public int getChildrenWidth() {
        return childrenWidth;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childrenCount = getChildCount();
        for (int i = 0; i < childrenCount; i++) {
            // Children fill rows left to right; with 3 columns, child 4 lands in row 1, column 1,
            // so with 353-pixel cells and 10-pixel spacing its left edge is padding + 10 + 353 =
            // 363.
            int rowNum = i / numColumns;
            int columnNum = i % numColumns;
            int childLeft = getPaddingLeft() + columnNum * horizontalSpacing + columnNum * childrenWidth;
            int childTop = getPaddingTop() + rowNum * verticalSpacing + rowNum * childrenHeight;
            View child = getChildAt(i);
            child.layout(childLeft, childTop, childLeft + childrenWidth, childTop + childrenHeight);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Float division lets ceil round up, so 5 children in 3 columns give 2 rows and 0 children
        // give 0 rows.
        int rowCount = (int) Math.ceil((0.0f + getChildCount()) / numColumns);

        //宽度适应父视图，高度自适应
        childrenWidth = (widthSize - getPaddingLeft() - getPaddingRight() - (numColumns - 1) * horizontalSpacing) / numColumns;
        // The width always comes from the spec size, whatever the mode; with 1080 pixels, no
        // padding, 3 columns and 10-pixel spacing, each cell is (1080 - 20) / 3 = 353 wide and 353
        // * 1.6 truncated to 564 tall.
        childrenHeight = (int) (childrenWidth * ratio);

        int height = getPaddingTop() + getPaddingBottom() + childrenHeight * rowCount;
        // Spacing is added only between rows, so 2 rows give 2 * 564 + 10 = 1138 pixels plus
        // padding, and max keeps the zero-child case from going negative.
        setMeasuredDimension(widthSize, Math.max(rowCount - 1, 0) * verticalSpacing + height);
        // Children are measured with the exact cell size, which overrides the layout params given
        // in setGoods.
        int childWidthSpec = MeasureSpec.makeMeasureSpec(childrenWidth, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(childrenHeight, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    public void setGoods(ArrayList<Goods> goodsList) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Existing cells are removed first, so each call shows only the new list.
        removeAllViews();
        for (final Goods goods : goodsList) {
            RelativeLayout itemView = (RelativeLayout) inflater.inflate(R.layout.item_homepage_brand_square,null);
            SimpleDraweeView draweeView = ButterKnife.findById(itemView,R.id.img_brand_goods);
            TextView tv_title = ButterKnife.findById(itemView,R.id.text_brand_title);
            TextView tv_price = ButterKnife.findById(itemView,R.id.text_brand_price);
            TextView tv_market = ButterKnife.findById(itemView,R.id.text_brand_old_price);
            tv_market.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            ImageLoadUtil.loadWithFresco(goods.small_image_url,draweeView);
            tv_title.setText(goods.goods_name);
            tv_price.setText("¥"+goods.xj_low_price);
            tv_market.setText("¥"+goods.market_high_price);
            // childrenWidth is 0 until the first measure pass, and the exact specs from onMeasure
            // set the real size in any case.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(childrenWidth, FrameLayout.LayoutParams.WRAP_CONTENT);

            addView(itemView,params);

            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    GoodsNavigator.navigatorToGoodsDetail(getContext(), goods.goods_series_id);
                }
            });
        }
    }
}
