/*
 * Shows a Fresco drawee image cropped to a circle, by setting circular rounding params on its
 * hierarchy in each constructor.
 */
package com.telravo.joe.core.widget.photo;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 圆形显示的头像
 */
public class CircleImageView extends SimpleDraweeView {

    public CircleImageView(Context context) {
        super(context);
        getHierarchy().setRoundingParams(RoundingParams.asCircle());
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHierarchy().setRoundingParams(RoundingParams.asCircle());
    }
}
