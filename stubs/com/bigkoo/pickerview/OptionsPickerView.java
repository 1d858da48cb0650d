// Stand-in for Android-PickerView 2.x (com.bigkoo:pickerview), which no registry here serves:
// the first-level options are listed in a dialog; picking one calls OnOptionsSelectListener.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;

public class OptionsPickerView<T> {

    private Context mContext;
    private String mTitle;
    private ArrayList<T> mOptionsItems = new ArrayList<>();
    private boolean mCancelable;
    private int mSelectOption;
    private OnOptionsSelectListener mOptionsSelectListener;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    public OptionsPickerView(Context context) {
        mContext = context;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setPicker(ArrayList<T> optionsItems) {
        setPicker(optionsItems, null, null, false);
    }

    /** Only the first level is shown: every caller passes null for the second and third. */
    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        mOptionsItems = options1Items;
    }

    /** A list does not wrap round, so there is nothing to do. */
    public void setCyclic(boolean cyclic) {
    }

    public void setCancelable(boolean cancelable) {
        mCancelable = cancelable;
    }

    public void setSelectOptions(int option1) {
        mSelectOption = option1;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        mOptionsSelectListener = optionsSelectListener;
    }

    public void show() {
        CharSequence[] texts = new CharSequence[mOptionsItems.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = getPickerViewText(mOptionsItems.get(i));
        }
        int checked = mSelectOption < texts.length ? mSelectOption : -1;
        AlertDialog dialog = new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setSingleChoiceItems(texts, checked, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSelectOption = which;
                        dialog.dismiss();
                        if (mOptionsSelectListener != null) {
                            mOptionsSelectListener.onOptionsSelect(which, 0, 0);
                        }
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(mCancelable);
        dialog.show();
    }

    /** The app's models name their label getPickerViewText(); other items show their toString(). */
    private static String getPickerViewText(Object item) {
        try {
            return String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
        } catch (Exception e) {
            return String.valueOf(item);
        }
    }
}
