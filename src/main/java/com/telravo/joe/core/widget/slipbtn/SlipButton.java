/*
 * Draws a pill-shaped on/off switch and flips its state on each click. mChecked holds the state,
 * and a click toggles it through setCheck, which stores it and requests a redraw. The click then
 * reports the new value to the listener, while onMeasure and onDraw size and paint the track and
 * knob from that state.
 */
package com.telravo.joe.core.widget.slipbtn;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 开关按钮
 */
public class SlipButton extends View {

    /**
     * Shared by both shapes in onDraw; its colour is reset before each one is drawn.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mChecked;
    private OnChangedListener mChangedListener;

    public interface OnChangedListener {
        void OnChanged(boolean checkState);
    }

    public SlipButton(Context context) {
        this(context, null);
    }

    public SlipButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCheck runs before the listener call so the listener sees the new state;
                // calling setCheck directly never notifies the listener.
                setCheck(!mChecked);
                if (mChangedListener != null) {
                    mChangedListener.OnChanged(mChecked);
                }
            }
        });
    }

    public void setCheck(boolean check) {
        mChecked = check;
        invalidate();
    }

    public void SetOnChangedListener(OnChangedListener listener) {
        mChangedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 50 x 28 dp, so at density 2 it is 100 x 56 px; resolveSize lets an
        // exact or smaller parent spec override it.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec), resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        mPaint.setColor(mChecked ? Color.parseColor("#4cd964") : Color.LTGRAY);
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), h), h / 2, h / 2, mPaint);
        mPaint.setColor(Color.WHITE);
        // The knob radius is h/2 - 2, so a 2 px rim of the track shows around it; with h = 56 the
        // radius is 26, centred at x = 28 when off or width - 28 when on.
        canvas.drawCircle(mChecked ? getWidth() - h / 2 : h / 2, h / 2, h / 2 - 2, mPaint);
    }
}
