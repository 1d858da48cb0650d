/*
 * Wraps one inflated list row so an adapter can find and fill its child views by id without
 * searching the view tree each time. The static get either inflates a new row and stores the
 * helper in the row's tag, or takes the helper back out of a recycled row's tag and updates its
 * position. Every setter goes through retrieveView, which caches each lookup, and returns the
 * helper so calls can be chained.
 */
package com.telravo.joe.core.view.adapter.listview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telravo.joe.core.utils.image.ImageLoadUtil;

public class ViewHolderHelper {

    /**
     * Maps a view id to the child found under mConvertView. An id that finds nothing is stored as
     * null, so it is searched again on the next call.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    private final Context mContext;
    private final View mConvertView;
    private int mPosition;

    /**
     * Inflating with attachToRoot false gives the row LayoutParams from parent without adding it
     * to parent. setTag(this) is what lets get recover this helper when the list hands the row
     * back for reuse.
     */
    private ViewHolderHelper(Context context, ViewGroup parent, int layoutId, int position) {
        mContext = context;
        mPosition = position;
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * A non-null convertView must be a row built here, because its tag is cast straight to
     * ViewHolderHelper. Only the position is updated; the cached child views stay valid because a
     * reused row has the same layout.
     */
    public static ViewHolderHelper get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolderHelper(context, parent, layoutId, position);
        }
        ViewHolderHelper helper = (ViewHolderHelper) convertView.getTag();
        helper.mPosition = position;
        return helper;
    }

    /**
     * The return type is inferred from the caller's variable. If it does not match the real view
     * class, the call fails at that assignment with a ClassCastException.
     */
    public <V extends View> V retrieveView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public ViewHolderHelper setText(int viewId, String text) {
        TextView view = retrieveView(viewId);
        view.setText(text);
        return this;
    }

    public ViewHolderHelper setTextColor(int viewId, int colorRes) {
        TextView view = retrieveView(viewId);
        // colorRes is a color resource id and is resolved through the context. setBackgroundColor,
        // by contrast, takes the color value itself.
        view.setTextColor(mContext.getResources().getColor(colorRes));
        return this;
    }

    public ViewHolderHelper setBackgroundColor(int viewId, int color) {
        retrieveView(viewId).setBackgroundColor(color);
        return this;
    }

    /**
     * Chooses the loader by the view's runtime class: a SimpleDraweeView goes to Fresco, and any
     * other ImageView goes to Glide.
     */
    public ViewHolderHelper setImageFromUrl(int viewId, String url) {
        ImageView view = retrieveView(viewId);
        if (view instanceof SimpleDraweeView) {
            ImageLoadUtil.loadWithFresco(mContext, url, (SimpleDraweeView) view);
        } else {
            ImageLoadUtil.loadWithGlide(mContext, url, view);
        }
        return this;
    }

    public ViewHolderHelper setFrescoImageFromUrl(int viewId, String url) {
        SimpleDraweeView view = retrieveView(viewId);
        ImageLoadUtil.loadWithFresco(mContext, url, view);
        return this;
    }

    public ViewHolderHelper setFrescoImageFromDiskPath(int viewId, String path) {
        SimpleDraweeView view = retrieveView(viewId);
        ImageLoadUtil.setFrescoImageFromDiskPath(mContext, path, view);
        return this;
    }

    /**
     * visibility takes View.VISIBLE, View.INVISIBLE or View.GONE.
     */
    public ViewHolderHelper setVisiable(int viewId, int visibility) {
        retrieveView(viewId).setVisibility(visibility);
        return this;
    }

    public ViewHolderHelper setCheckBoxCheck(int viewId, boolean checked) {
        CompoundButton view = retrieveView(viewId);
        view.setChecked(checked);
        return this;
    }

    public ViewHolderHelper setClickListener(int viewId, View.OnClickListener listener) {
        retrieveView(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * Behaves the same as setClickListener.
     */
    public ViewHolderHelper setBtn(int viewId, View.OnClickListener listener) {
        return setClickListener(viewId, listener);
    }

    public View getView() {
        return mConvertView;
    }

    /**
     * Returns the position last passed to get, which changes each time the row is reused.
     */
    public int getPosition() {
        return mPosition;
    }
}
