/*
 * Shows the shop details of one showroom case. parseIntent takes a serialized ShowRoomCase from
 * the intent extras under "pojo_intent_flag". initView then finds the views, loads the shop logo
 * and fills every text view from that case. Because initView reads mShowRoomCase to set the page
 * title, it depends on parseIntent having already stored the case.
 */
package com.telravo.joe.misshome.activity.company;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telravo.joe.core.model.biz.showroom.ShowRoomCase;
import com.telravo.joe.core.utils.image.ImageLoadUtil;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;

public class ShowRoomCompanyDetailActivity extends AppBaseActivity {

    private SimpleDraweeView img_company_ic;
    private TextView tv_company_name;
    private TextView tv_designer_name;
    private TextView tv_design_style;
    private TextView tv_house_style;
    private TextView tv_house_area;
    private TextView tv_price;
    private TextView tv_address;
    private TextView tv_company_desc;
    private TextView tv_comunity;
    /**
     * Assigned only in parseIntent; every value shown on this page is read from it.
     */
    private ShowRoomCase mShowRoomCase;

    @Override
    public int getInflateLayout() {
        return R.layout.layout_showroom_com_detail;
    }

    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        // The page title and the company name view both show the shop name.
        setPageTitle(mShowRoomCase.shop_name);
        img_company_ic = ButterKnife.findById(this, R.id.img_company_ic);
        tv_company_name = ButterKnife.findById(this, R.id.tv_company_name);
        tv_designer_name = ButterKnife.findById(this, R.id.tv_designer_name);
        tv_price = ButterKnife.findById(this, R.id.tv_price);
        tv_comunity = ButterKnife.findById(this, R.id.tv_comunity);
        tv_design_style = ButterKnife.findById(this, R.id.tv_design_style);
        tv_house_style = ButterKnife.findById(this, R.id.tv_house_style);
        tv_house_area = ButterKnife.findById(this, R.id.tv_house_area);
        tv_address = ButterKnife.findById(this, R.id.tv_address);
        tv_company_desc = ButterKnife.findById(this, R.id.tv_company_desc);

        ImageLoadUtil.loadWithFresco(mThis, mShowRoomCase.shop_logo, img_company_ic);
        // Prefixing with "" turns each value, whatever its declared type, into text that setText
        // accepts.
        tv_company_name.setText("" + mShowRoomCase.shop_name);
        tv_designer_name.setText("设计师: " + mShowRoomCase.designer_real_name);
        tv_house_style.setText("" + mShowRoomCase.house_type_name);
        // The area is shown with a square-metre suffix, e.g. 89 becomes "89m²".
        tv_house_area.setText("" + mShowRoomCase.area + "m²");
        tv_design_style.setText("" + mShowRoomCase.design_style_name);
        // Appends the price to the package type name with one decimal and the 万 unit, e.g. a price
        // of 12.34 gives "12.3万" after the name.
        tv_price.setText("" + mShowRoomCase.packet_type_name + String.format("%.1f万", mShowRoomCase.price));
        tv_address.setText("地址:" + mShowRoomCase.address);
        tv_comunity.setText("" + mShowRoomCase.subdistrict_name);
        tv_company_desc.setText("" + mShowRoomCase.shop_desc);
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        // The cast assumes the extra under this key holds a ShowRoomCase.
        mShowRoomCase = (ShowRoomCase) bundle.getSerializable("pojo_intent_flag");
    }
}
