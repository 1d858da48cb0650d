/*
 * Fresco drawee view that keeps a fixed height-to-width multiple: scale comes from the siv_scale
 * attribute of the ScaleImageView styleable when inflated with attributes, or from setScale at
 * runtime, and onMeasure sets the height to that multiple of the given width.
 */
package com.telravo.joe.core.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telravo.joe.misshome.R;

public class ScaleSimpleDraweeView extends SimpleDraweeView {

    private float scale = 1.f;

    public ScaleSimpleDraweeView(Context context) {
        // Without attributes the scale stays at 1, so the view measures square.
        super(context);
    }

    public ScaleSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScaleImageView, 0, 0);
        scale = a.getFloat(R.styleable.ScaleImageView_siv_scale, 1.f);
        a.recycle();

    }

    public ScaleSimpleDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mWidth = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(mWidth, (int) (scale * mWidth));
    }


    public void setScale(float scale) {
        this.scale = scale;
        // requestLayout is needed for the new scale to reach onMeasure, and invalidate redraws at
        // the new size.
        requestLayout();
        invalidate();
    }



}
