/*
 * Draws a pull-to-refresh indicator on a transparent background, in a phase held in mPhrase. In
 * the pull phase, setPullY turns pull distance into the sweep of a green ring and a fade-in alpha.
 * startLoading(true) switches to the loading phase, where a scaled loading bitmap spins about the
 * view centre. startDismiss fades that spinner out, then falls back to the pull phase. onMeasure
 * caches the size and centre that every drawing method reads, so measurement must happen before
 * drawing.
 */
package com.telravo.joe.core.widget.zoom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.telravo.joe.misshome.R;

public class PullCircleView extends View {

    /**
     * Each phase is a distinct single-bit value, and mPhrase holds exactly one of them; onDraw
     * draws nothing for a phase other than pull, loading or dismiss.
     */
    public static final int DEFAULT_PHRASE = 0x01;
    public static final int PULL_PHRASE = 0x02;
    public static final int LOADING_PHRASE = 0X04;
    public static final int RETURN_PHRASE = 0X08;
    public static final int DISMISS_PHRASE = 0x10;
    public static final String TAG = "PullCircleView";
    /**
     * A pull of MAX_PULL_Y pixels closes the ring, while MAX_ALPHA_Y makes the view fully opaque,
     * so it is opaque once the ring is half drawn.
     */
    public static final int MAX_PULL_Y = 300;
    public static final int MAX_ALPHA_Y = 150;
    /**
     * 旋转角度 基数
     */
    private int rotateDelta = 4;
    /**
     * 画笔
     */
    private Paint mPaint;
    private int circleColor;
    private int circleWidth;
    /**
     * 圆宽 比例
     */
    private int radius;
    private int curAngle = 0;
    private int minAngle = 0;
    private int startAngle = -90;
    private int endAngle = 0;
    private int mPhrase = PULL_PHRASE;
    /**
     * 滑动距离
     */
    private int mCurPullY = 0;
    /**
     * Stored so that drawPullPhrase can reapply it on every frame.
     */
    private float alpha = 0F;

    public PullCircleView(Context context) {
        super(context);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        setBackgroundColor(getResources().getColor(android.R.color.transparent));
        circleColor = getResources().getColor(android.R.color.holo_green_dark);
        mPaint.setColor(circleColor);
        // The ring thickness is 2dp in pixels; it also insets the cleared inner circle and offsets
        // the centre icon.
        circleWidth = dpToPx(2.f, getResources());
        initBitmap();
    }


    public PullCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        setBackgroundColor(getResources().getColor(android.R.color.transparent));
        circleColor = getResources().getColor(android.R.color.holo_green_dark);
        mPaint.setColor(circleColor);
        circleWidth = dpToPx(2.f, getResources());
        initBitmap();
    }

    public PullCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        setBackgroundColor(getResources().getColor(android.R.color.transparent));
        circleColor = getResources().getColor(android.R.color.holo_green_dark);
        mPaint.setColor(circleColor);
        circleWidth = dpToPx(2.f, getResources());
        initBitmap();
    }

    /**
     * applyDimension multiplies by display density, and the cast truncates: 2dp at density 1.75
     * gives 3.5, which becomes 3.
     */
    public static int dpToPx(float dp, Resources resources) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                resources.getDisplayMetrics());
        return (int) px;
    }

    /**
     * 是否消失
     */
    public boolean isDissmiss() {
        return mPhrase == DISMISS_PHRASE;
    }

    /**
     * 是否在加载中
     */
    public boolean isLoading() {
        return mPhrase == LOADING_PHRASE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mPhrase == PULL_PHRASE) {
            drawPullPhrase(canvas);
        } else if (mPhrase == LOADING_PHRASE) {
            drawLoadingPhrase(canvas);
        } else if (mPhrase == DISMISS_PHRASE) {
            drawDissmiss(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These halves use integer division, so a width of 101 gives a halfWidth of 50.
        sWidth = getMeasuredWidth();
        sHeight = getMeasuredHeight();
        halfWidth = sWidth / 2;
        halfHeight = sHeight / 2;
    }

    private void drawDissmiss(Canvas canvas) {
        // Each frame subtracts step from startIndex and uses it as the spinner's alpha. Starting
        // from 255, it reaches 7 after 31 frames, and the next frame calls startLoading(false)
        // instead of drawing.
        if (startIndex <= 10) {
            startLoading(false);
        } else {
            Paint paint = new Paint();
            startIndex -= step;
            paint.setAlpha(startIndex);
            // The centre icon is drawn at full opacity; only the spinner fades.
            Bitmap bmOutside = BitmapFactory.decodeResource(getResources(), R.drawable.icon_circle_centure_refresh);
            BitmapFactory.Options optionsOutside = new BitmapFactory.Options();
            // This second decode only reads the image size without allocating pixels; the size is
            // used to centre the icon.
            optionsOutside.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(getResources(), R.drawable.icon_circle_centure_refresh, optionsOutside);
            int outWidth = optionsOutside.outWidth;
            int outHeight = optionsOutside.outHeight;
            // The icon's top-left is the centre minus half its size, moved up and left by
            // circleWidth.
            canvas.drawBitmap(bmOutside, halfWidth - circleWidth - outWidth / 2, halfHeight - circleWidth - outHeight / 2, new Paint());
            Matrix mat = new Matrix();
            startRotateAngle += 4;
            mat.setRotate(startRotateAngle, sWidth / 2, sHeight / 2); // 图片随父布局的中心
            canvas.drawBitmap(loadingBitmap, mat, paint);

            invalidate();
        }
    }

    /**
     * startRotateAngle carries over between loading and dismiss, so the spinner does not jump when
     * the fade starts; startDismiss resets startIndex to 255.
     */
    int startRotateAngle = 0;
    int startIndex = 255;
    int step = 8;

    private void drawLoadingPhrase(Canvas canvas) {
        //显示外轮
        Bitmap bmOutside = BitmapFactory.decodeResource(getResources(), R.drawable.icon_circle_centure_refresh);
        BitmapFactory.Options optionsOutside = new BitmapFactory.Options();
        optionsOutside.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.icon_circle_centure_refresh, optionsOutside);
        int outWidth = optionsOutside.outWidth;
        int outHeight = optionsOutside.outHeight;
        canvas.drawBitmap(bmOutside, halfWidth - circleWidth - outWidth / 2, halfHeight - circleWidth - outHeight / 2, new Paint());


        Matrix mat = new Matrix();
        // Each frame adds 4 degrees; the rotation pivots on the view's centre.
        startRotateAngle += 4;
        mat.setRotate(startRotateAngle, sWidth / 2, sHeight / 2); // 图片随父布局的中心
        canvas.drawBitmap(loadingBitmap, mat, new Paint());
        // Calling invalidate inside onDraw schedules the next frame, so the spinner keeps turning
        // until mPhrase changes.
        invalidate();
    }

    private void drawPullPhrase(Canvas canvas) {

        // The arc is drawn into an offscreen bitmap so that the CLEAR circle below erases only the
        // arc's pixels and not what is already on the view's canvas.
        Bitmap bitmap = Bitmap.createBitmap(sWidth, sHeight,
                Bitmap.Config.ARGB_8888);
        Canvas cacheCanvas = new Canvas(bitmap);
        //最外层的大弧形
        cacheCanvas.drawArc(new RectF(0, 0, sWidth, sHeight), startAngle, endAngle, true, mPaint);

        //清除中间部分，只留外圈
        Paint roundPaint = new Paint();
        Xfermode mode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        roundPaint.setAntiAlias(true);
        roundPaint.setColor(getResources().getColor(android.R.color.transparent));
        roundPaint.setXfermode(mode);

        // For a square 100px view with circleWidth 3, the cleared radius is 47, leaving a ring
        // from radius 47 to 50.
        cacheCanvas.drawCircle(halfWidth, halfHeight, halfWidth - circleWidth, roundPaint);
        canvas.drawBitmap(bitmap, 0, 0, new Paint());

        Paint paintBm = new Paint();

        Bitmap bmOutside = BitmapFactory.decodeResource(getResources(), R.drawable.icon_circle_centure_refresh);
        BitmapFactory.Options optionsOutside = new BitmapFactory.Options();
        optionsOutside.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.icon_circle_centure_refresh, optionsOutside);
        int outWidth = optionsOutside.outWidth;
        int outHeight = optionsOutside.outHeight;
        canvas.drawBitmap(bmOutside, halfWidth - circleWidth - outWidth / 2, halfHeight - circleWidth - outHeight / 2, paintBm);

        // Reapplies the alpha stored by setPullY; after startLoading(false) it is 0, which hides
        // the view.
        setAlpha(alpha);
    }

    /**
     * 设置下拉需要圈的角度比
     */
    public void setPullY(int pullY) {
        // Pulls in either direction count. 75 gives endAngle 90 and alpha 0.5; -150 gives 180 and
        // 1.0; 600 is capped at 360.
        pullY = Math.abs(pullY);
        endAngle = Math.min(pullY * 360 / MAX_PULL_Y, 360);
        alpha = Math.min(pullY / (float) MAX_ALPHA_Y, 1.0f);
        setAlpha(alpha);
        invalidate();
    }

    /**
     * 开始消失
     */
    public void startDismiss() {
        // This guard keeps repeated calls from restarting the fade.
        if (mPhrase != DISMISS_PHRASE) {
            mPhrase = DISMISS_PHRASE;
            startIndex = 255;
            invalidate();
        }
    }

    /**
     * 开始加载
     */
    public void startLoading(boolean isLoading) {
        // false resets the alpha to 0, so the ring stays invisible until the next setPullY; true
        // keeps the current rotation angle.
        if (!isLoading) {
            mPhrase = PULL_PHRASE;
            alpha = 0;
        } else {
            mPhrase = LOADING_PHRASE;
        }
        invalidate();
    }

    /**
     * 加载图
     */
    Bitmap loadingBitmap;
    private int sWidth;
    private int sHeight;
    private int halfWidth;
    private int halfHeight;

    private void initBitmap() {
        BitmapFactory.Options optionsLocation = new BitmapFactory.Options();
        optionsLocation.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.icon_circle_loading, optionsLocation);
        int imgWidth = optionsLocation.outWidth;
        int imgHeight = optionsLocation.outHeight;
        // The bounds just read are overwritten, so the loading bitmap is always scaled to 105 by
        // 105 pixels, whatever the source size or density.
        imgWidth = 70 + 35;
        imgHeight = 70 + 35;

        Bitmap mid = BitmapFactory.decodeResource(getResources(), R.drawable.icon_circle_loading);
        // Filtering is enabled, so the scaled bitmap is smoothed rather than pixelated.
        Bitmap bitmap = Bitmap.createScaledBitmap(mid, imgWidth, imgHeight, true);
        loadingBitmap = bitmap;

    }
}
