/*
 * Shows a clear icon at the right edge of the field whenever it holds text, and empties the field
 * when that icon is tapped. A text watcher sets or removes the right compound drawable after each
 * change, keeping the other three drawables. onTouchEvent treats a release over the icon's area as
 * a tap on it.
 */
package com.telravo.joe.core.widget.controls;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 右侧带清除按钮的输入框
 */
public class EditTextWithClean extends EditText {

    private Drawable mCleanDrawable;

    public EditTextWithClean(Context context) {
        super(context);
        init();
    }

    public EditTextWithClean(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mCleanDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is sized to the text size in pixels, and that width is the area onTouchEvent
        // tests against.
        mCleanDrawable.setBounds(0, 0, (int) getTextSize(), (int) getTextSize());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCleanDrawable(s.length() > 0);
            }
        });
    }

    private void showCleanDrawable(boolean show) {
        Drawable[] drawables = getCompoundDrawables();
        // Index 2 is the right-hand drawable. Indices 0, 1 and 3 (left, top, bottom) are passed
        // back unchanged.
        setCompoundDrawables(drawables[0], drawables[1], show ? mCleanDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap counts only on release, only while the icon is shown, and only when x falls within
        // the icon's width to the left of the right padding. For example, width 600, padding 20
        // and icon 40 accept x above 540. Clearing the text triggers the watcher, which hides the
        // icon.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - mCleanDrawable.getBounds().width()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
