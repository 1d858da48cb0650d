// Stand-in for PhotoDraweeView (me.relex:photodraweeview), which no registry here serves: a Fresco
// SimpleDraweeView without pinch zoom. A tap on the photo (fit-centred, size given by update) calls
// OnPhotoTapListener, a tap beside it OnViewTapListener.
package me.relex.photodraweeview;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoDraweeView extends SimpleDraweeView {

    private OnPhotoTapListener mPhotoTapListener;
    private OnViewTapListener mViewTapListener;
    private int mImageWidth;
    private int mImageHeight;
    private float mTapX = -1;
    private float mTapY = -1;

    public PhotoDraweeView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
        setClickable(true);
    }

    public PhotoDraweeView(Context context) {
        super(context);
        setClickable(true);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClickable(true);
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    public void setOnViewTapListener(OnViewTapListener listener) {
        mViewTapListener = listener;
    }

    /** The size of the loaded image, which places the photo inside the view. */
    public void update(int imageInfoWidth, int imageInfoHeight) {
        mImageWidth = imageInfoWidth;
        mImageHeight = imageInfoHeight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mTapX = event.getX();
            mTapY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        float x = mTapX < 0 ? getWidth() / 2f : mTapX;
        float y = mTapY < 0 ? getHeight() / 2f : mTapY;
        mTapX = mTapY = -1;
        RectF photo = getPhotoRect();
        if (photo.isEmpty() || photo.contains(x, y)) {
            if (mPhotoTapListener != null) {
                mPhotoTapListener.onPhotoTap(this, photo.isEmpty() ? 0.5f : (x - photo.left) / photo.width(),
                        photo.isEmpty() ? 0.5f : (y - photo.top) / photo.height());
                return true;
            }
        } else if (mViewTapListener != null) {
            mViewTapListener.onViewTap(this, x, y);
            return true;
        }
        return handled;
    }

    private RectF getPhotoRect() {
        float width = getWidth();
        float height = getHeight();
        if (mImageWidth > 0 && mImageHeight > 0 && width > 0 && height > 0) {
            // Unlike the library, which tracks zoom and pan, this stub assumes the photo is always
            // fit-centred at base size; a 200x100 image in a 400x400 view gives scale 2 and the
            // rect 0,100 to 400,300.
            float scale = Math.min(width / mImageWidth, height / mImageHeight);
            float w = mImageWidth * scale;
            float h = mImageHeight * scale;
            return new RectF((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
        }
        return new RectF(0, 0, width, height);
    }
}
