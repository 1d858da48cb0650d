/*
 * Binds one stylist per row: the level name looked up from cached categories, name, style and
 * cost, the avatar, a grid of cases, and a reservation button. The reservation button fills a
 * ReserveInfo and hands it to ReservNavihgator. A "load more" control calls getstylistcase, which
 * fetches up to 100 cases on an IO thread and delivers them on the main thread. The result
 * replaces the stylist's case list, clears its isload flag and refreshes the list. The stylist
 * objects in mData are therefore mutated in place, and later binds read the new cases and flag.
 */
package com.telravo.joe.misshome.adapter.company;

import android.content.Context;
import android.view.View;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.manager.category.CategoryManager;
import com.telravo.joe.core.model.biz.category.Category;
import com.telravo.joe.core.model.biz.company.Stylist;
import com.telravo.joe.core.model.biz.reserve.ReserveInfo;
import com.telravo.joe.core.model.biz.showroom.ShowRoomCaseWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.core.widget.grid.GridViewEx;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.listener.StylistCaseListener;
import com.telravo.joe.misshome.navigator.ReservNavihgator;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class StylistAdapter extends AdapterEnhancedBase<Stylist> {
    /**
     * True only when the constructor loaded a non-empty level list. It guards the lookup loop in
     * convert against a null list.
     */
    private boolean islevel = false;
    private ArrayList<Category> categories = new ArrayList<>();

    public StylistAdapter(Context context, int[] layoutId) {
        super(context, layoutId);
        // Loaded once per adapter instance, so level names loaded after construction are not seen
        // by this adapter.
        categories = CategoryManager.getInstance().getStylistLevel(mContext);
        if (categories != null && categories.size() > 0) {
            islevel = true;
        }
    }

    @Override
    protected void convert(final ViewHolderHelper helper, final Stylist item) {
        super.convert(helper, item);
        if (helper.getPosition() == mData.size() - 1) {
            helper.setVisiable(R.id.item_shop_comment_cal, View.VISIBLE);
        } else {
            helper.setVisiable(R.id.item_shop_comment_cal, View.GONE);
        }

        String config_name = "";
        if (islevel) {
            if (item.level > 0) {
                // There is no break, so if two categories share a config_id the last one wins. A
                // level of 0 or no match leaves the name empty, and the row reads " | name".
                for (Category config : categories) {
                    if (item.level == config.config_id) {
                        config_name = config.config_name;
                    }
                }
            }
        }

        helper.setText(R.id.item_stylist_info_tv, config_name + " | " + item.real_name);
        helper.setText(R.id.item_stylist_style_tv, "风格 ： " + item.design_style_name);
        helper.setText(R.id.item_stylist_cost_tv, "费用 ： " + item.design_cost + "元/m²");
        helper.setImageFromUrl(R.id.item_stylist_iv, item.head_image_url);
        GridViewEx viewEx = (GridViewEx) helper.retrieveView(R.id.item_stylist_detail_gv);
        // A new case adapter is built on every bind, over the same item.cases list that the
        // load-more callback later clears and refills.
        viewEx.setAdapter(new StylsitCaseAdapter(item.cases, mContext));
        helper.setBtn(R.id.item_activity_reservation_btn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReserveInfo reserveInfo = new ReserveInfo();
                reserveInfo.shop_id = item.shop_id;
                // Shop logo and name come from the first case only. With no cases they stay unset
                // on the ReserveInfo.
                if (item.cases != null && item.cases.size() > 0) {
                    reserveInfo.shop_logo = item.cases.get(0).shop_logo;
                    reserveInfo.shop_name = item.cases.get(0).shop_name;
                }
                reserveInfo.reserce_id = item.id;
                reserveInfo.from_source_name = item.real_name;
                reserveInfo.from_source = "设计师列表";
                reserveInfo.reserce_type = 3;
                ReservNavihgator.jumpRerver(mContext, reserveInfo);
            }
        });
        // The control shows only when there is more than one case and the stylist is still flagged
        // isload. Once a load finishes, isload is false, so the control stays hidden on later
        // binds.
        if (item.cases != null && item.cases.size() > 1 && item.isload) {
            helper.setVisiable(R.id.sys_load_more, View.VISIBLE);
        } else {
            helper.setVisiable(R.id.sys_load_more, View.GONE);
        }
        helper.setClickListener(R.id.sys_load_more, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helper.setText(R.id.sys_load_more_text, "加载中...");
                getstylistcase(item.id + "", new StylistCaseListener() {
                    @Override
                    public void returnCase(ShowRoomCaseWrap wrap) {
                        // The flag is cleared even on failure, when wrap is null. In that case the
                        // control is hidden and the cases are left as they were.
                        item.isload = false;
                        if (wrap != null) {
                            if (wrap.resultList.size() > 0) {
                                item.cases.clear();
                                item.cases.addAll(wrap.resultList);
                                // Rebinds every row, so the grid above is rebuilt over the
                                // refilled case list.
                                notifyDataSetChanged();
                            }
                        }
                        helper.setText(R.id.sys_load_more_text, "展示全部");
                        helper.setVisiable(R.id.sys_load_more, View.GONE);
                    }
                });
            }
        });
    }

    /**
     * Fetches page 1 with size 100 for the given designer id. It uses the selected city id and the
     * located coordinates, sorted by "case_type" with "DESC". The result is observed on the main
     * thread, so the listener can touch views directly. onNext passes the wrapper to the listener,
     * and onError passes null.
     */
    public void getstylistcase(String desi_id, final StylistCaseListener stylistlistener) {
        ApiService.Factory.create().getDesignerCaseList("",
                "1,2",
                desi_id,
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                CityManager.getSelectedCityId(mContext),
                CityManager.getLocatedCityLon(mContext),
                CityManager.getLocatedCityLat(mContext),
                "case_type",
                1, // page
                100, // size
                0,
                "DESC"
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ShowRoomCaseWrap>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                stylistlistener.returnCase(null);
            }

            @Override
            public void onNext(ShowRoomCaseWrap showRoomCaseWrap) {
                stylistlistener.returnCase(showRoomCaseWrap);
            }
        });
    }
}
