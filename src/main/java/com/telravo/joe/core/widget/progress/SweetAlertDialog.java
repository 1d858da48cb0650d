/*
 * Builds a small white dialog entirely in code. The progress type shows a spinning wheel above a
 * title; the normal type shows a title above cancel and confirm buttons. The constructor picks the
 * parts from alertType, and the setters afterwards change the text, the confirm action or the
 * wheel color.
 */
package com.telravo.joe.core.widget.progress;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;

/**
 * 提示 / 加载对话框
 */
public class SweetAlertDialog extends Dialog {

    /**
     * Any other alertType value builds a dialog with only the title.
     */
    public static final int NORMAL_TYPE = 0;
    public static final int PROGRESS_TYPE = 5;

    private final TextView mTitleText;
    /**
     * Both buttons are created only for NORMAL_TYPE, so setConfirmText and setCancelText rely on
     * that type.
     */
    private TextView mConfirmButton;
    private TextView mCancelButton;
    /**
     * Stays null unless the dialog was built with PROGRESS_TYPE.
     */
    private ProgressHelper mProgressHelper;
    private OnSweetClickListener mConfirmClickListener;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        // requestWindowFeature has to run before setContentView, which is why it comes first here.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // One 20dp value drives the layout: at density 2 it is 40px, and the wheel is 120px
        // square.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);
        if (alertType == PROGRESS_TYPE) {
            ProgressWheel progressWheel = new ProgressWheel(context);
            progressWheel.spin();
            mProgressHelper = new ProgressHelper(progressWheel);
            root.addView(progressWheel, new LinearLayout.LayoutParams(padding * 3, padding * 3));
        }
        mTitleText = new TextView(context);
        mTitleText.setTextColor(Color.BLACK);
        mTitleText.setGravity(Gravity.CENTER);
        mTitleText.setPadding(0, padding / 2, 0, padding / 2);
        root.addView(mTitleText);
        if (alertType == NORMAL_TYPE) {
            LinearLayout buttons = new LinearLayout(context);
            mCancelButton = addButton(buttons, "取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel();
                }
            });
            mConfirmButton = addButton(buttons, "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When a listener is set, closing the dialog is left to that listener; without
                    // one, the confirm button only dismisses.
                    if (mConfirmClickListener != null) {
                        mConfirmClickListener.onClick(SweetAlertDialog.this);
                    } else {
                        dismiss();
                    }
                }
            });
            root.addView(buttons);
        }
        setContentView(root);
    }

    private TextView addButton(LinearLayout parent, String text, View.OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        // These paddings are raw pixels and are not scaled by density.
        button.setPadding(30, 20, 30, 20);
        button.setOnClickListener(listener);
        parent.addView(button);
        return button;
    }

    public void setTitleText(String text) {
        mTitleText.setText(text);
    }

    public void setConfirmText(String text) {
        mConfirmButton.setText(text);
    }

    public void setCancelText(String text) {
        mCancelButton.setText(text);
    }

    public void setConfirmClickListener(OnSweetClickListener listener) {
        mConfirmClickListener = listener;
    }

    public ProgressHelper getProgressHelper() {
        return mProgressHelper;
    }
}
