// Stand-in for Android-PickerView 2.x (com.bigkoo:pickerview), which no registry here serves:
// a DatePickerDialog picks the day; setting it calls OnTimeSelectListener with the new date.
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private Context mContext;
    private Date mTime = new Date();
    private boolean mCancelable;
    private OnTimeSelectListener mTimeSelectListener;

    public TimePickerView(Context context, Type type) {
        mContext = context;
    }

    public void setTime(Date date) {
        mTime = date;
    }

    /** The date picker does not wrap round, so there is nothing to do. */
    public void setCyclic(boolean cyclic) {
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        mTimeSelectListener = timeSelectListener;
    }

    public void show() {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(mTime);
        DatePickerDialog dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                calendar.set(year, month, dayOfMonth);
                mTime = calendar.getTime();
                if (mTimeSelectListener != null) {
                    mTimeSelectListener.onTimeSelect(mTime);
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.setCanceledOnTouchOutside(mCancelable);
        dialog.show();
    }
}
