/*
 * Searches the current user's orders by keyword and shows the matches in a MyOrderSearchFragment
 * placed in fragmable_container. The search box and the clear icon both run
 * getBuildingMaterialSearch, which asks for the first page of up to 20 orders for the user and the
 * located city. The first non-empty result goes through ShowSearchResult, which creates and adds
 * the fragment and clears isSeach. Later results go straight to the fragment's updatelistview. An
 * empty result shows the no-data tip instead. The class also builds confirm dialogs for cancelling
 * an order, which calls the server and posts UpdateMyOrderEvent, and for cancelling a complaint,
 * which opens CanelComplintsActivity.
 */
package com.telravo.joe.misshome.activity.mine.order;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.eventbus.UpdateMyOrderEvent;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.model.biz.mine.Order;
import com.telravo.joe.core.model.biz.mine.OrderWrap;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.network.listener.FetchListener;
import com.telravo.joe.core.network.util.FetchUtil;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.widget.progress.AlertUtil;
import com.telravo.joe.core.widget.progress.SweetAlertDialog;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.activity.mine.set.CanelComplintsActivity;
import com.telravo.joe.misshome.fragment.mine.order.MyOrderSearchFragment;

public class BuildingMaterialOrderSearchAct extends AppBaseActivity {



    /**
     * These fields are filled by the generated ViewBinder, so they must stay non-private and keep
     * their types.
     */
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.bm_search_tv)
    TextView bm_search_tv;
    @Bind(R.id.bm_search_content_et)
    TextView bm_search_content_et;

    @Bind(R.id.no_data_tip_ll)
    LinearLayout no_data_tip_ll;
    @Bind(R.id.bm_search_clear_iv)
    ImageView bm_search_clear_iv;
    /**
     * This is replaced with a fresh transaction by sethide on each ShowSearchResult call, because
     * a transaction can be committed only once.
     */
    public FragmentTransaction ft;


    MyOrderSearchFragment mMyOrderSearchFragment;
    /**
     * This is obtained once, when the activity object is constructed, and reused for every
     * transaction.
     */
    FragmentManager fm = getSupportFragmentManager();
    /**
     * isSeach stays true until the first result has been shown. After that, new results update the
     * existing fragment instead of creating one.
     */
    boolean isSeach = true;
    /**
     * Both dialog methods share this field. It holds the dialog built most recently, which is the
     * one that its own listeners dismiss.
     */
    SweetAlertDialog alertCacheDialog;
    @Override
    public int getInflateLayout() {
        return R.layout.activity_buildingmaterialorder_search;
    }

    @Override
    public void initView() {
        super.initView();


        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before finishing, so it does not stay open over the
                // previous screen.
                HmUtil.hideKeyboard(BuildingMaterialOrderSearchAct.this);
                finish();
            }
        });
        bm_search_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        bm_search_clear_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search runs on the current box text. For an empty box, length is 0, so only
                // the tip is shown.
                String key = bm_search_content_et.getText().toString();
                if (key.length() >= 1) {
                    getBuildingMaterialSearch(key);
                } else {
                    HmUtil.showTip(mThis, "请输入搜索的关健词");
                }
            }
        });

        // Returning true consumes every editor action, including when the box is empty and only
        // the tip is shown.
        bm_search_content_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                String txt = bm_search_content_et.getText().toString();
                if (!TextUtils.isEmpty(txt)) {
                    getBuildingMaterialSearch(txt);
                } else {
                    HmUtil.showTip(mThis, "请输入搜索的关健词");
                }
                return true;
            }
        });

    }




    /**
     * Requests page 1 with a page size of 20. The keyword passes to the server as typed, with no
     * trimming.
     */
    final void getBuildingMaterialSearch(final String key) {
        String userId = UserManager.getAppUserId(mThis);

        int cityId = CityManager.getLocatedCityId(mThis);
        FetchUtil
                .fetchWithLoading(
                        mThis,
                        ApiService.Factory.create(new DefaultRequestInterceptor(mThis)).getMyOrderListEx(userId, cityId, key, 1, 20),
                        "搜索中...", new FetchListener<OrderWrap>() {
                            @Override
                            public void onComplete(OrderWrap object) {
                                // If the box was emptied while the request was pending, the
                                // response is ignored entirely: no tip change and no list update.
                                if (!TextUtils.isEmpty(bm_search_content_et.getText().toString())) {
                                    // A failed request and an empty list are handled the same way.
                                    // In both cases the tip is shown and any fragment already
                                    // displayed is left unchanged.
                                    if (object.isRequestSuccess() && object.resultList.size() > 0) {
                                        //有数据
                                        no_data_tip_ll.setVisibility(View.GONE);
                                        if (isSeach) {
                                            ShowSearchResult(object);
                                        } else {
                                            // mMyOrderSearchFragment is non-null here, because
                                            // isSeach becomes false only inside ShowSearchResult,
                                            // which also assigns the fragment.
                                            mMyOrderSearchFragment.updatelistview(object);
                                        }
                                    } else {
                                        no_data_tip_ll.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            @Override
                            public void onError(String message) {
                                HmUtil.showTip(mThis, message);
                            }
                        });
    }

    /**
     * On first use, the result reaches the new fragment as the "search_flag" argument. If the
     * fragment already exists, it is shown again and refreshed directly.
     */
    final void ShowSearchResult(OrderWrap object) {
        isSeach = false;
        // sethide must run first, because it creates the transaction that the following lines use.
        sethide();
        if (mMyOrderSearchFragment == null) {
            mMyOrderSearchFragment = new MyOrderSearchFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("search_flag", object);
            mMyOrderSearchFragment.setArguments(bundle);
            ft.add(R.id.fragmable_container, mMyOrderSearchFragment);
        } else {
            ft.show(mMyOrderSearchFragment);
            mMyOrderSearchFragment.updatelistview(object);

        }
        ft.commit();
    }

    private void sethide() {
        ft = fm.beginTransaction();
        if (null != mMyOrderSearchFragment) {
            ft.hide(mMyOrderSearchFragment);
        }
    }

    /**
     * On success, shows a tip and posts UpdateMyOrderEvent so that subscribers can refresh their
     * order lists. On a server-side failure, shows the reason taken from infoMap.
     */
    final void doOrderCanelBmOrder(int order_id) {
        String userId = UserManager.getAppUserId(mThis);
        ApiService apiService = ApiService.Factory.create(new DefaultRequestInterceptor(mThis));
        FetchUtil
                .fetchWithLoading(
                        mThis,
                        apiService.doCanelBmOrder(userId, order_id),
                        "订单取消中...", new FetchListener<ModelWrap>() {
                            @Override
                            public void onComplete(ModelWrap orders) {
                                if (orders.isRequestSuccess()) {
                                    HmUtil.showTip(mThis, "订单取消成功");
                                    HmUtil.sendEvent(new UpdateMyOrderEvent());
                                } else {
                                    HmUtil.showTip(mThis, orders.infoMap.reason);
                                }
                            }

                            @Override
                            public void onError(String message) {
                                HmUtil.showTip(mThis, message);
                            }
                        });
    }



    /**
     * Cancelling the dialog only dismisses it. Confirming sends the cancel request for re.getId(),
     * then dismisses the dialog while the request runs with its own loading indicator.
     */
    public void orderCanelBmOrder(final Order re) {
        alertCacheDialog = AlertUtil.buildNormalAlert(mThis, "确定取消订单？");

        alertCacheDialog.setConfirmText("是");
        alertCacheDialog.setCancelText("否");

        alertCacheDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                alertCacheDialog.dismiss();
            }
        });
        alertCacheDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                doOrderCanelBmOrder(re.getId());
                alertCacheDialog.dismiss();
            }
        });

        alertCacheDialog.show();

    }



    /**
     * Confirming here makes no server call. It opens CanelComplintsActivity with re.getOrder_id()
     * under "order_id". Note that this is a different getter from the getId used for order
     * cancellation.
     */
    public void decorateOrderCanelCompatins(final Order re) {
        alertCacheDialog = AlertUtil.buildNormalAlert(mThis, "确定取消投诉？");

        alertCacheDialog.setConfirmText("是");
        alertCacheDialog.setCancelText("否");

        alertCacheDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                alertCacheDialog.dismiss();
            }
        });
        alertCacheDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("order_id", re.getOrder_id());
                Navigator.navigate(mThis,bundle,CanelComplintsActivity.class);
                alertCacheDialog.dismiss();
            }
        });

        alertCacheDialog.show();

    }
}
