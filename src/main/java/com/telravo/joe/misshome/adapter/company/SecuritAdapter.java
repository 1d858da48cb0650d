/*
 * List adapter that puts each security entry's name and description into two text views of the row
 * layout.
 */
package com.telravo.joe.misshome.adapter.company;

import android.content.Context;

import com.telravo.joe.core.model.biz.company.Security;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.misshome.R;

public class SecuritAdapter extends AdapterEnhancedBase<Security> {

    public SecuritAdapter(Context context,int[] layoutId) {
        super(context,layoutId);
    }

    @Override
    protected void convert(ViewHolderHelper helper, Security item) {
        super.convert(helper, item);
        helper.setText(R.id.item_activity_tv,item.name);
        helper.setText(R.id.item_security_des_tv,item.description);
    }
}
