/*
 * Image view that sizes itself from width alone: the constructors read a scale factor from the
 * siv_scale styleable attribute, defaulting to 1, and onMeasure sets the height to that factor
 * times the offered width.
 */
package com.telravo.joe.core.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.telravo.joe.misshome.R;

public class ScaleImageView extends ImageView {

    private float scale = 1.f;

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScaleImageView, 0, 0);
        scale = a.getFloat(R.styleable.ScaleImageView_siv_scale, 1.f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The height spec is ignored and the product is truncated, so a 400 px width with scale
        // 0.75 measures 400 x 300.
        setMeasuredDimension(mWidth, (int) (scale * mWidth));
    }


}
