/*
 * Lists the product parameters passed in the intent under "goodparms", with a back button that
 * finishes the page and a fixed title. parseIntent replaces goodParamses with the intent's list
 * and drops entries whose param_name is empty. initView adds whatever goodParamses holds at that
 * moment to the adapter.
 */
package com.telravo.joe.misshome.activity.good;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.telravo.joe.core.model.biz.good.GoodParams;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.adapter.good.GoodParamsAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public class GoodParamsActivity extends AppBaseActivity {
    /**
     * Starts empty and is replaced by the intent's list in parseIntent.
     */
    ArrayList<GoodParams> goodParamses=new ArrayList<>();
    GoodParamsAdapter goodParamsAdapter;
    ListView listView;
    /**
     * Assigned by GoodParamsActivity$$ViewBinder.
     */
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Override
    public int getInflateLayout() {
        return R.layout.activity_goodparams;
    }


    @Override
    public void initView() {
        super.initView();
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_title.setText("商品参数");
        listView=(ListView)findViewById(R.id.lv);
        goodParamsAdapter=new GoodParamsAdapter(mThis,new int[]{R.layout.item_goodparms});
        listView.setAdapter(goodParamsAdapter);
            goodParamsAdapter.addData(goodParamses);
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        goodParamses=(ArrayList)intent.getExtras().getSerializable("goodparms");
        // Removing through the iterator allows entries to be dropped while looping;
        // TextUtils.isEmpty treats both null and empty names as empty.
        for (Iterator<GoodParams> iterator = goodParamses.iterator(); iterator.hasNext(); ) {
            if (TextUtils.isEmpty(iterator.next().param_name)) {
                iterator.remove();
            }
        }
    }
}
