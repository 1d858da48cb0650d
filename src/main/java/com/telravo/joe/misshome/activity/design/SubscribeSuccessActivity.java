/*
 * Shows a booking-success screen: a list of showroom cases under a header. Depending on fram_type,
 * the header shows either a hint block or the booked shop's details. parseIntent reads the
 * ReserveInfo and ReserveWrap extras, appends the cases, and sets percent and fram_type.
 * initlistview then builds the header from those fields, so it reflects them only if parseIntent
 * ran first. Tapping the shop block requires a login and then opens MyOrderActivity.
 */
package com.telravo.joe.misshome.activity.design;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telravo.joe.core.callback.ICallback;
import com.telravo.joe.core.model.biz.reserve.ReserveInfo;
import com.telravo.joe.core.model.biz.reserve.ReserveWrap;
import com.telravo.joe.core.model.biz.showroom.ShowRoomCase;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.utils.image.ImageLoadUtil;
import com.telravo.joe.core.widget.photo.CircleImageView;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.activity.login.LoginActivity;
import com.telravo.joe.misshome.activity.mine.order.MyOrderActivity;
import com.telravo.joe.misshome.adapter.ShowRoomListAdapter;

import java.util.ArrayList;

/*
预约成功
 */
public class SubscribeSuccessActivity extends AppBaseActivity {

    /**
     * Starts as a default instance so initlistview can read its fields when no extras arrived.
     * parseIntent replaces it with the extra.
     */
    ReserveInfo reserveinfo = new ReserveInfo();
    private LinearLayout shop_ll, head_top_hints_ll;
    private CircleImageView circleImageView;
    private ShowRoomListAdapter showRoomListAdapter;
    /**
     * This is the list handed to the adapter in initlistview. parseIntent appends the received
     * cases to it.
     */
    private ArrayList<ShowRoomCase> ceseinfos = new ArrayList<>();
    private ReserveWrap reserveWrap = new ReserveWrap();
    private TextView head_hint_tv, head_addresss_tv, head_eaar_tv, free_head_nums_tv;
    private ListView mlistview;
    private View listviewheadview;
    private int fram_type = 1;//1显示顶部提示，其他显示店铺信息
    int percent = 0;//预约用户百分比，大于0时显示

    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        setPageTitle("预约成功");
        initlistview();


    }

    private void initlistview() {

        mlistview = (ListView) findViewById(R.id.listview_list);
        showRoomListAdapter = new ShowRoomListAdapter(mThis, new int[]{R.layout.item_showroom_content}
                , ceseinfos);
        // The header is inflated with no parent, and all header views below are found inside it
        // rather than in the activity layout.
        listviewheadview = LayoutInflater.from(mThis).inflate(R.layout.free_success_listview_header, null);

        //列表头部
        shop_ll = (LinearLayout) listviewheadview.findViewById(R.id.shop_ll);
        head_hint_tv = (TextView) listviewheadview.findViewById(R.id.head_hint_tv);
        head_addresss_tv = (TextView) listviewheadview.findViewById(R.id.head_addresss_tv);
        head_eaar_tv = (TextView) listviewheadview.findViewById(R.id.head_area_tv);
        circleImageView = (CircleImageView) listviewheadview.findViewById(R.id.shop_img);
        head_top_hints_ll = (LinearLayout) listviewheadview.findViewById(R.id.head_top_hints_ll);
        free_head_nums_tv = (TextView) listviewheadview.findViewById(R.id.free_head_nums_tv);


        // Address, area and logo are read from reserveinfo only in the shop branch. With the
        // default fram_type of 1, none of them are used.
        if (fram_type == 1) {
            shop_ll.setVisibility(View.GONE);
            head_top_hints_ll.setVisibility(View.VISIBLE);
        } else {
            shop_ll.setVisibility(View.VISIBLE);
            head_top_hints_ll.setVisibility(View.GONE);
            head_addresss_tv.setText("小区名字：" + reserveinfo.address);
            // The area goes through %s, so a value that prints as 90 shows as 房屋面积：90m².
            head_eaar_tv.setText("房屋面积：" + String.format("%sm²", reserveinfo.area));
            ImageLoadUtil.loadWithGlide(mThis, reserveinfo.shop_logo, circleImageView);

        }
        String useshop_na = reserveinfo.shop_name;
        // A null or empty shop name falls back to a fixed platform name, so the hint line always
        // starts with some name.
        if (TextUtils.isEmpty(useshop_na)) {
            useshop_na = "示例平台";
        }
        // For example, percent 35 gives "35%用户还预约了". Zero or a negative value shows the generic
        // line instead.
        if (percent > 0) {
            free_head_nums_tv.setText(percent + "%用户还预约了");
        } else {
            free_head_nums_tv.setText("其他用户还预约了");
        }
        head_hint_tv.setText(useshop_na + "竭诚为您服务，请保持通讯畅通");

        // The header is added before setAdapter, the order ListView has long required. The header
        // then sits at position 0, above the cases.
        mlistview.addHeaderView(listviewheadview);
        mlistview.setAdapter(showRoomListAdapter);
        // The adapter was built from ceseinfos, so this refresh shows any cases parseIntent
        // appended.
        showRoomListAdapter.notifyDataSetChanged();
        shop_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //需登录后进入我的订单
                Navigator.navigateNeedLogin((Activity) mThis, new ICallback() {
                    @Override
                    public void call() {
                        Navigator.navigate(mThis, null, MyOrderActivity.class);

                    }
                }, LoginActivity.class);

            }
        });
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            reserveinfo = (ReserveInfo) bundle.getSerializable("reserv_info_flag");
            reserveWrap = (ReserveWrap) bundle.getSerializable("reserv_case_flag");
            // When there is no wrap, percent stays 0 and the case list stays empty, so the generic
            // header line shows and no cases are listed.
            if (reserveWrap != null) {
                percent = reserveWrap.infoMap.percent;//百分比使用
                // Cases are appended rather than assigned, so the list keeps its object, the one
                // initlistview hands to the adapter.
                ceseinfos.addAll(reserveWrap.resultList);
            }
            // fram_type comes from the booking itself, overriding the default of 1.
            fram_type = reserveinfo.from_type;
        }
    }

    @Override
    public int getInflateLayout() {
        return R.layout.activity_freesuccess;
    }

    @Override
    protected Fragment getContentFragment() {
        // No content fragment is supplied, so the screen uses only the inflated layout and its
        // list.
        return null;
    }
}
