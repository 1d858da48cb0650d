/*
 * Fills search-result rows with a title and a subtitle whose wording depends on showtype. Taps on
 * result_items_pull are forwarded to a Searchonchick callback supplied by the caller.
 */
package com.telravo.joe.misshome.adapter.search;

import android.content.Context;
import android.view.View;

import com.telravo.joe.core.model.biz.search.SearchResult;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.misshome.R;

public class SearchAdapter extends AdapterEnhancedBase<SearchResult> {

    /**
     * Defaults to 0, which matches no branch and leaves the subtitle empty.
     */
    private int showtype;
    Searchonchick onclick;

    public SearchAdapter(Context context, int[] layoutId) {
        super(context, layoutId);
    }

    @Override
    protected void convert(ViewHolderHelper helper, final SearchResult result) {
        super.convert(helper, result);
        helper.setText(R.id.result_items_title, result.name);
        String text = "";

        // For example showtype 3 with nums 8 shows "8例精品案例".
        if (showtype == 1) {
            text = result.nums + "例样板间";
        } else if (showtype == 2) {
            text = "综合评分" + result.shop_praise;

        } else if (showtype == 3) {
            text = result.nums + "例精品案例";
        }
        helper.setText(R.id.result_items_tyes, text);

        helper.setClickListener(R.id.result_items_pull, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setRlchargeOnclick must be called before any tap, or onclick is null here.
                onclick.setInfo(result);
            }
        });
    }

    public void setRlchargeOnclick(Searchonchick onclik) {
        onclick = onclik;
    }

    public void setShowtypes(int type) {
        showtype = type;
    }

    /**
     * Callback that receives the tapped result.
     */
    public interface Searchonchick {
        public void setInfo(SearchResult model);
    }

}
