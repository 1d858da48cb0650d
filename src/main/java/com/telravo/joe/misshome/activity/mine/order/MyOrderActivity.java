/*
 * Hosts MyOrderFragment and keeps the order-status filter the user picked. The right title image
 * opens FilterActivity with filter type 5 and the current orderFilterInfos. A later
 * OrderFilterEvent replaces that list, and getfilterstr turns its first group into a
 * comma-separated list of checked config ids, stored in order_status. The right icon then switches
 * between its selected and normal looks. showDialog offers a yes/no prompt that leads to
 * CanelComplintsActivity with the order's id.
 */
package com.telravo.joe.misshome.activity.mine.order;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.telravo.joe.core.eventbus.OrderFilterEvent;
import com.telravo.joe.core.model.biz.category.Category;
import com.telravo.joe.core.model.biz.mine.Order;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.view.activity.BaseActivity;
import com.telravo.joe.core.widget.filter.FilterInfo;
import com.telravo.joe.core.widget.progress.AlertUtil;
import com.telravo.joe.core.widget.progress.SweetAlertDialog;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.filter.FilterActivity;
import com.telravo.joe.misshome.activity.mine.set.CanelComplintsActivity;
import com.telravo.joe.misshome.fragment.mine.MyOrderFragment;

import java.util.ArrayList;

import rx.Subscription;

public class MyOrderActivity extends BaseActivity {
    MyOrderFragment mMyOrderFragment;
    SweetAlertDialog alertCacheDialog;
    /**
     * The list handed to FilterActivity so it can show the current selection. Each
     * OrderFilterEvent replaces it with the event's list, which may be null.
     */
    public ArrayList<FilterInfo> orderFilterInfos = new ArrayList<FilterInfo>();
    /**
     * Holds the comma-separated checked config ids from the first filter group. It is empty when
     * none are checked or no groups arrived.
     */
    private String order_status = "";

    @Override
    protected Fragment getContentFragment() {
        if (mMyOrderFragment == null) {
            mMyOrderFragment = new MyOrderFragment();
        }
        return mMyOrderFragment;
    }

    @Override
    protected boolean needHideTitleView() {
        return false;
    }

    @Override
    protected Subscription getLoadTask() {
        // Returns null, so this screen provides no load task of its own.
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        setPageTitle("我的订单");
        showRightImg();
        mRightImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Sends filter type 5 plus the current selection. The list is put as a
                // Serializable, which ArrayList is.
                bundle.putInt("filter_type_flag", 5);
                bundle.putSerializable("filter_data_flag", orderFilterInfos);
                Navigator.navigate(mThis, bundle, FilterActivity.class);
            }
        });
    }

    /**
     * true picks the selected filter icon and false the normal one.
     */
    public void showfilterImg(boolean isweather) {
        if (isweather) {
            mRightImgView.setBackgroundResource(R.drawable.set_customer_filter_selected_icon);
        } else {
            mRightImgView.setBackgroundResource(R.drawable.set_customer_filter_normal_icon);
        }
    }

    @Override
    public int getInflateLayout() {
        return super.getInflateLayout();
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (null == event)
            return;

        if (event instanceof OrderFilterEvent) {
            OrderFilterEvent mOrderFilterEvent = (OrderFilterEvent) event;
            ArrayList<FilterInfo> mDcFilterInfos = mOrderFilterEvent.categoryinfos;
            // The old list is cleared before the reference is swapped, and order_status is reset.
            // A null or empty event therefore leaves no status filter and leaves the icon as it
            // was.
            orderFilterInfos.clear();
            order_status = "";
            orderFilterInfos = mDcFilterInfos;
            if (mDcFilterInfos != null && mDcFilterInfos.size() > 0) {
                // Only group 0 is read. For example, checked categories with ids 3 and 7 give
                // "3,7", which turns the selected icon on.
                order_status = getfilterstr(mDcFilterInfos.get(0).getFilter());
                if (TextUtils.isEmpty(order_status)) {
                    showfilterImg(false);
                } else {
                    showfilterImg(true);
                }
            }

        }
    }

    /**
     * Walks the list in order and keeps categories that are checked and have a non-zero config_id.
     * For example, [(checked,3),(unchecked,5),(checked,0),(checked,7)] yields "3,7". An empty
     * list, or no matching category, yields an empty string.
     */
    public String getfilterstr(ArrayList<Category> category) {
        String keystr = "";
        for (int i = 0; i < category.size(); i++) {
            Category mcategory = category.get(i);
            if (mcategory.ischeck && mcategory.config_id != 0) {
                // The first kept id starts the string with no leading comma; each later id is
                // appended after a comma.
                if ("".equals(keystr)) {
                    keystr = "" + mcategory.config_id;
                } else {
                    keystr = keystr + "," + mcategory.config_id;
                }
            }
        }
        return keystr;
    }

    /**
     * Confirming opens CanelComplintsActivity with the order's order_id and then dismisses the
     * alert. Cancelling only dismisses it.
     */
    public void showDialog(final Order order) {
        alertCacheDialog = AlertUtil.buildNormalAlert(mThis, "确定取消投诉？");
        alertCacheDialog.setConfirmText("是");
        alertCacheDialog.setCancelText("否");
        alertCacheDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                alertCacheDialog.dismiss();
            }
        });
        alertCacheDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("order_id", order.getOrder_id());
                Navigator.navigate(mThis, bundle, CanelComplintsActivity.class);
                alertCacheDialog.dismiss();
            }
        });
        alertCacheDialog.show();
    }

}
