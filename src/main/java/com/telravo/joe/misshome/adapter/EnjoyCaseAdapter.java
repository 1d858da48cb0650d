/*
 * Binds showroom cases into list rows, adding a recommendation header above the first recommended
 * case and, when enabled, a bottom spacer on the last row. For each row, convert looks at the
 * previous case in mData to decide whether the header appears, fills the text and image fields,
 * and makes the row open a details screen that carries the case. The cover image depends on
 * functionId: getMainImgUrl prefers the function-room image matching it and falls back to the
 * first completion image. Callers set functionId, the tag list and the bottom flag through the
 * setters, and only setMtagLists refreshes the list by itself.
 */
package com.telravo.joe.misshome.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.telravo.joe.core.model.biz.showroom.ShowRoomCase;
import com.telravo.joe.core.model.biz.showroom.ShowRoomImage;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.core.widget.grid.GridViewEx;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.enjoycase.EnjoyCaseDetailsActivity;
import com.telravo.joe.misshome.adapter.enjoycase.FilterTagAdapter;

import java.util.List;

public class EnjoyCaseAdapter extends AdapterEnhancedBase<ShowRoomCase> {

    private List<String> mTagList;
    /**
     * When true, convert shows R.id.view_bottom only on the final row and hides it on every other
     * row; when false, convert leaves that view untouched.
     */
    private boolean isbtottom = false;
    private boolean hasRecommendCase;
    private int recommendCaseSize;
    private boolean hasNextPage;
    private String functionId;
    private int recNum;

    public EnjoyCaseAdapter(Context context, int[] layout) {
        super(context, layout);

    }

    @Override
    protected void convert(ViewHolderHelper helper, final ShowRoomCase src) {
        super.convert(helper, src);
        if (isbtottom) {
            if (helper.getPosition() == mData.size() - 1) {
                helper.setVisiable(R.id.view_bottom, View.VISIBLE);
            } else {
                helper.setVisiable(R.id.view_bottom, View.GONE);
            }
        }
        //取前一个案例，第一项没有前一个
        ShowRoomCase lastCase = null;
        // Position 0 has no predecessor, so lastCase stays null, and that null later signals that
        // the list opens directly with recommended cases.
        if (helper.getPosition() >= 1) {
            lastCase = mData.get(helper.getPosition() - 1);
        }

        if (src.is_recommed == 1) {
            // The header appears only at the boundary into recommended cases: flags 0,0,1,1 show
            // it on the third row only, and flags 1,1 show it on the first row only.
            if (lastCase == null || lastCase.is_recommed == 0) {
                helper.setVisiable(R.id.ll_filterparent, View.VISIBLE);
                // A null predecessor means no regular case came back, so the text asks the user to
                // filter again; otherwise it says there are no more matching cases.
                if (lastCase == null) {
                    //说明没找到
                    helper.setText(R.id.tv_recommend, "未找到符合您条件的精品案例，请重新筛选");
                } else {
                    //说明已经没有更多了
                    helper.setText(R.id.tv_recommend, "没有更多精品案例了");
                }
                // The tag grid is bound only for a non-empty list, so a null or empty mTagList
                // leaves whatever adapter the grid already had.
                if (mTagList != null && mTagList.size() > 0) {
                    ((GridViewEx) helper.retrieveView(R.id.better_gridView)).setAdapter(new FilterTagAdapter(mContext, mTagList, 1));
                }
            } else {
                helper.setVisiable(R.id.ll_filterparent, View.GONE);
            }
        } else {
            helper.setVisiable(R.id.ll_filterparent, View.GONE);
        }
        // Price is shown with one decimal and the 万 unit, so 12.34 becomes "12.3万"; area gets ㎡
        // appended.
        helper.setImageFromUrl(R.id.img_mainpic, getMainImgUrl(src))
                .setText(R.id.tv_address, src.subdistrict_name)
                .setText(R.id.tv_shopname, src.shop_name)
                .setText(R.id.tv_style, src.design_style_name)
                .setText(R.id.tv_area, src.area + "㎡")
                .setText(R.id.tv_type, src.packet_type_name + "：")
                .setText(R.id.tv_price, String.format("%.1f万", src.price));
        helper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The details screen receives the whole case object under the "decoratecase" key
                // rather than an id.
                bundle.putSerializable("decoratecase", src);
                Navigator.navigate(mContext, bundle, EnjoyCaseDetailsActivity.class);
            }
        });
    }

    /**
     * Parses each function_imgs entry from JSON and returns the small image URL of the first entry
     * whose function_room_id, turned into a string, equals functionId; for functionId "3", an
     * entry with id 3 matches. With no match, or with no functionId at all, it uses the first
     * completion_window_imgs entry, and it returns an empty string when that list is null or
     * empty.
     */
    private String getMainImgUrl(ShowRoomCase showRoomCase) {
        String url = "";
        ShowRoomImage showRoomImage;
        if (!TextUtils.isEmpty(functionId)) {
            if (showRoomCase.function_imgs != null && showRoomCase.function_imgs.size() > 0) {
                for (int i = 0; i < showRoomCase.function_imgs.size(); i++) {
                    showRoomImage = new Gson().fromJson(showRoomCase.function_imgs.get(i), ShowRoomImage.class);
                    if (functionId.equals(showRoomImage.function_room_id + "")) {
                        return showRoomImage.small_image_url;
                    }
                }
            }
            if (TextUtils.isEmpty(url)) {
                if (showRoomCase.completion_window_imgs != null && !showRoomCase.completion_window_imgs.isEmpty()) {
                    String json = showRoomCase.completion_window_imgs.get(0);
                    showRoomImage = new Gson().fromJson(json, ShowRoomImage.class);
                    url = showRoomImage.small_image_url;
                }
            }
        } else {
            if (showRoomCase.completion_window_imgs != null && !showRoomCase.completion_window_imgs.isEmpty()) {
                String json = showRoomCase.completion_window_imgs.get(0);
                showRoomImage = new Gson().fromJson(json, ShowRoomImage.class);
                url = showRoomImage.small_image_url;
            }
        }
        return url;
    }

    /**
     * Changes only the cover choice for later bindings and does not refresh rows already on
     * screen.
     */
    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    /**
     * Stores the tag list and paging values without calling notifyDataSetChanged, so new tags show
     * only when rows are next bound.
     */
    public void setMtagList(List<String> mTagList, boolean hasNextPage, boolean hasRecommendCase, int recommendCaseSize, int recNum) {
        this.mTagList = mTagList;
        this.hasRecommendCase = hasRecommendCase;
        this.recommendCaseSize = recommendCaseSize;
        this.hasNextPage = hasNextPage;
        this.recNum = recNum;
    }

    /**
     * Replaces the tag list and refreshes at once, so the header grid is rebuilt on the next bind.
     */
    public void setMtagLists(List<String> mTagLists) {
        this.mTagList = mTagLists;
        this.notifyDataSetChanged();
    }

    /**
     * One-way switch: no method here sets the flag back to false.
     */
    public void setisbottomview() {
        this.isbtottom = true;
    }
}
