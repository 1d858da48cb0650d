/*
 * Fills each cell of the merchant goods filter grid with a category name and colours it to show
 * which cell the fragment has selected.
 */
package com.telravo.joe.misshome.fragment.good;

import android.content.Context;

import com.telravo.joe.core.model.biz.category.CategoryThree;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.misshome.R;

import java.util.List;

class FilterGridAdapter extends AdapterEnhancedBase<CategoryThree> {

    final MerchantGoodFragment fragment;

    public FilterGridAdapter(MerchantGoodFragment fragment, Context context, int[] viewTypeArr, List dataList) {
        super(context, viewTypeArr, dataList);
        this.fragment = fragment;
    }

    @Override
    protected void convert(ViewHolderHelper helper, CategoryThree item) {
        super.convert(helper, item);
        helper.setText(R.id.tv_title, item.category_three_name);
        // Position 0 is the "all" entry; the selected cell gets the primary colour and every other
        // cell the plain statement colour, so a notifyDataSetChanged after the index changes moves
        // the highlight.
        if (helper.getPosition() == fragment.mCurrentFilterIndex) {
            helper.setTextColor(R.id.tv_title, R.color.colorPrimary);
        } else {
            helper.setTextColor(R.id.tv_title, R.color.statement_text_color);
        }
    }
}
