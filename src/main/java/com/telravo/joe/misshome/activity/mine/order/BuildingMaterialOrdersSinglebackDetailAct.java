/*
 * Hosts one BMOrdersSinglebackDetailFragment as the return-order detail screen, under a title with
 * a right-side edit text. The edit text starts hidden and appears only after setEditButton(true).
 * Tapping it passes the "sumorder" Order from the launching intent, with isEdit true, to
 * BuildingMaterialApplyForChargebackAct, then finishes this screen.
 */
package com.telravo.joe.misshome.activity.mine.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.telravo.joe.core.model.biz.mine.Order;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.fragment.mine.order.BMOrdersSinglebackDetailFragment;

/**
 * 建材退单单详情页
 */

public class BuildingMaterialOrdersSinglebackDetailAct extends AppBaseActivity {

    Order sumorder;
    private BMOrdersSinglebackDetailFragment mBMOrdersSinglebackDetailFragment;

    @Override
    protected Fragment getContentFragment() {
        // The fragment is created on the first call and cached, so repeated calls return the same
        // instance.
        if (mBMOrdersSinglebackDetailFragment == null){
            mBMOrdersSinglebackDetailFragment = new BMOrdersSinglebackDetailFragment();
        }

        return mBMOrdersSinglebackDetailFragment;
    }

    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        setPageTitle("退单详情");
        showRightTvTitle();
        mRightTitleView.setText("编辑");
        mRightTitleView.setVisibility(View.GONE);
        // If the intent has no "sumorder" extra, this is null, and the edit tap forwards that null
        // unchanged.
        sumorder= (Order) getIntent().getSerializableExtra("sumorder");
        mRightTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                bundle.putSerializable("sumorder",sumorder);
                bundle.putBoolean("isEdit",true);
                Navigator.navigate(mThis,bundle,BuildingMaterialApplyForChargebackAct.class);
                finish();
            }
        });
    }

    /**
     * Passing true shows the edit text and passing false hides it. Until this is called with true,
     * the edit flow cannot be reached.
     */
    public void setEditButton(boolean isVisible){
        if (isVisible){
            mRightTitleView.setVisibility(View.VISIBLE);
        }else {
            mRightTitleView.setVisibility(View.GONE);
        }
    }
}
