/*
 * Binds Help entries into list rows that show each title, and opens a help detail screen for the
 * tapped entry. The second constructor also takes an initial list of entries.
 */
package com.telravo.joe.misshome.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.telravo.joe.core.model.biz.mine.Help;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.mine.HelpDetailActivity;

import java.util.List;

public class HelpAdapter extends AdapterEnhancedBase<Help> {

    public HelpAdapter(Context context, int[] layout) {
        super(context, layout);
    }

    public HelpAdapter(Context context, int[] layout, List<Help> data) {
        super(context, layout, data);
    }

    @Override
    protected void convert(ViewHolderHelper helper, final Help help) {
        super.convert(helper, help);
        helper.setText(R.id.tv_name, help.getTitle());
        // The listener is set again on every bind, so a recycled row always opens the entry it
        // currently shows.
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // HelpDetailActivity receives the whole entry under the "HelpInfo" key rather than
                // an id.
                bundle.putSerializable("HelpInfo", help);
                Navigator.navigate(mContext, bundle, HelpDetailActivity.class);
            }
        });
    }


}
