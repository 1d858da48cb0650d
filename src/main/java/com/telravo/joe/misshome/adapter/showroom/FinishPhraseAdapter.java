/*
 * Drives a drawer list of phrase types in which enabled entries can be picked. A pick reports the
 * type to an IDrawerSelectedListener, stores the row in selectIndex and redraws, so convert paints
 * that row orange. Disabled entries are grey and ignore taps.
 */
package com.telravo.joe.misshome.adapter.showroom;

import android.content.Context;
import android.view.View;

import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.diary.IDrawerSelectedListener;
import com.telravo.joe.misshome.model.PhraseType;

import java.util.List;

public class FinishPhraseAdapter extends AdapterEnhancedBase<PhraseType> {

    public FinishPhraseAdapter(Context context, int[] centerLyaoutResIds) {
        super(context, centerLyaoutResIds);
    }

    public FinishPhraseAdapter(Context context, int[] centerLyaoutResIds, List<PhraseType> data) {
        super(context, centerLyaoutResIds, data);
    }

    /** ListView 中高亮哪个view？ */
    int selectIndex = -1;
    /**
     * Stays null until setListener is called. While it is null, taps on enabled rows do nothing,
     * not even the highlight.
     */
    IDrawerSelectedListener listener;

    @Override
    protected void convert(final ViewHolderHelper helper, final PhraseType type) {
        super.convert(helper, type);
        helper.setText(R.id.text_title,type.getTypeName());
        // The first row hides its top line, the last row hides its bottom line, and middle rows
        // show both. With a single row the first branch wins, so its bottom line stays visible.
        if(helper.getPosition() == 0){
            helper.setVisiable(R.id.line_top,View.GONE);
            helper.setVisiable(R.id.line_bottom,View.VISIBLE);
        }else if (helper.getPosition() == getCount() - 1){
            helper.setVisiable(R.id.line_top,View.VISIBLE);
            helper.setVisiable(R.id.line_bottom,View.GONE);
        }else {
            helper.setVisiable(R.id.line_top,View.VISIBLE);
            helper.setVisiable(R.id.line_bottom,View.VISIBLE);
        }
        helper.setVisiable(R.id.image_right, View.GONE);


        if(type.enable) {
            helper.setClickListener(R.id.btn_sum, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.closeDrawer(type.type);
                        selectIndex = helper.getPosition();
                        notifyDataSetChanged();
                    }
                }
            });

            helper.setTextColor(R.id.text_title,R.color.black);

        }else {
            // The handler is cleared because recycled rows could otherwise keep the handler of an
            // earlier enabled item.
            helper.setClickListener(R.id.btn_sum, null);
            helper.setTextColor(R.id.text_title,R.color.color_555555);

        }

        //高亮版本
        if(selectIndex == helper.getPosition()){
            // This runs after the enabled/disabled colour, so orange overrides it. selectIndex
            // starts at -1, which matches no position.
            helper.setTextColor(R.id.text_title,R.color.orange300);
        }

    }

    public void setListener(IDrawerSelectedListener listener) {
        this.listener = listener;
    }

}
