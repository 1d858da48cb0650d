/*
 * Binds each Order of the user's order list into a row, choosing which action links are visible
 * from the order's status fields and wiring each link to its order screen. convert first fills the
 * shop logo, stage, place, price, decoration type, package and title. It then branches on
 * getOrder_status(): 1, 2, 4, and every other value. Each branch sets the visibility of the links
 * it uses and may override views set earlier in the same bind. Finally one Bundle keyed by
 * order_id is built and shared by all click listeners of the row. The complaint-view link casts
 * the context, so it needs a MyOrderActivity.
 */
package com.telravo.joe.misshome.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.telravo.joe.core.model.biz.mine.Order;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.mine.order.MyOrderActivity;
import com.telravo.joe.misshome.activity.mine.order.MyOrderComplaintsActivity;
import com.telravo.joe.misshome.activity.mine.order.MyOrderContractEnSureActivity;
import com.telravo.joe.misshome.activity.mine.order.MyOrderDecEvaluationActivity;
import com.telravo.joe.misshome.activity.mine.order.MyOrderDecorationCommentsActivity;
import com.telravo.joe.misshome.activity.mine.order.MyOrderDetailActivity;
import com.telravo.joe.misshome.activity.mine.order.MyOrderSubsidiesActivity;
import com.telravo.joe.misshome.activity.mine.order.MyOrderVisitCommentsActivity;
import com.telravo.joe.misshome.activity.mine.order.MyOrderVisitCommentsDetailActivity;

import java.util.List;

public class PersonalOrderListAdapter extends AdapterEnhancedBase<Order> {
    public PersonalOrderListAdapter(Context ctx, int[] layoutIds) {
        super(ctx, layoutIds);
    }

    public PersonalOrderListAdapter(Context ctx, int[] layoutIds, List<Order> items) {
        super(ctx, layoutIds, items);
    }

    /**
     * Runs once for each row the base adapter binds. Visibility is decided in two steps: fixed
     * values first, then the status branch. The only state carried from the branch into the
     * listeners is flag, which picks the target of the text_deco link.
     */
    @Override
    protected void convert(ViewHolderHelper helper, final Order item) {
        super.convert(helper, item);
        // true when the comment link should open the visit comment instead of the decoration comment
        boolean flag = false;
        // The price text is blank when HmUtil.getStr returns the empty string; otherwise the
        // ten-thousand unit is appended, so a total of "12.5" shows "12.5万".
        helper.setImageFromUrl(R.id.img_conver, item.getShop_logo())
                .setText(R.id.text_state, HmUtil.getStr(item.getOrder_stage_name()))
                .setText(R.id.text_decoration_place,HmUtil.getStr(item.getSubdistrict_name()))
                .setText(R.id.text_expense,"".equals(HmUtil.getStr(item.getTotal_price()))?"":HmUtil.getStr(item.getTotal_price())+"万")
                .setText(R.id.text_decoration_type,HmUtil.getStr(item.getDecoration_name()))
                .setText(R.id.text_decoration_set, HmUtil.getStr(item.getPacket_type_name()));
        // The title may be replaced later in the status-4 branch, when the shop name is empty and
        // the order is marked as not recommended.
        helper.setText(R.id.text_title, HmUtil.getStr(item.getShop_name()));

        // Both bars start visible. Status 2 hides both, and the status-4 and fallback branches may
        // hide either one again.
        helper.setVisiable(R.id.rl_navigate,View.VISIBLE);
        helper.setVisiable(R.id.rl_success_state,View.VISIBLE);
        // Status 1: the subsidy link (text_look) replaces the money text only when is_cash_back is
        // "1". The confirm, failure, enter-company and evaluation links are hidden here first, and
        // the evaluation link may be shown again below.
        if(item.getOrder_status()==1){
            if("1".equals(item.getIs_cash_back())){
                helper.setVisiable(R.id.text_look, View.VISIBLE);
                helper.setVisiable(R.id.text_money, View.GONE);
            }else{
                helper.setVisiable(R.id.text_look, View.GONE);
                helper.setVisiable(R.id.text_money,View.VISIBLE);
            }

            helper.setVisiable(R.id.text_order_failure, View.GONE);
            helper.setVisiable(R.id.text_enter_comp, View.GONE);
            helper.setVisiable(R.id.text_sure_order, View.GONE);
            helper.setVisiable(R.id.text_enentuation, View.GONE);

            // An existing visit comment shows its state link instead of the write link. Otherwise
            // the state link is only INVISIBLE, so it keeps its space in the row, and the write
            // link appears when is_scene_visit is "1".
            if(item.getVisit_comment_id()!=null){
                helper.setVisiable(R.id.text_visit_comments_state, View.VISIBLE);
                helper.setVisiable(R.id.text_visit_comments, View.GONE);
            }else{
                helper.setVisiable(R.id.text_visit_comments_state, View.INVISIBLE);
                if("1".equals(item.getIs_scene_visit())){
                    helper.setVisiable(R.id.rl_navigate, View.VISIBLE);
                    helper.setVisiable(R.id.text_visit_comments, View.VISIBLE);
                }else{
                    helper.setVisiable(R.id.text_visit_comments, View.GONE);
                }
            }
            // With a decoration comment, text_deco reads as the decoration-comment label and the
            // evaluation link is hidden. Because flag stays false in this branch, tapping
            // text_deco opens MyOrderDecorationCommentsActivity.
            if(item.getFit_comment_id()!=null){
                helper.setText(R.id.text_deco, "我的装修点评");
                helper.setVisiable(R.id.text_deco, View.VISIBLE);
                helper.setVisiable(R.id.text_enentuation, View.GONE);
            }else{
                helper.setVisiable(R.id.text_deco, View.GONE);
                helper.setVisiable(R.id.text_enentuation, View.VISIBLE);
            }
             // complaint_status "1" swaps the file-complaint link for the view-complaint link,
             // which opens a dialog instead of a new screen.
             if("1".equals(item.getComplaint_status())){
                 helper.setVisiable(R.id.text_check_complaint, View.VISIBLE);
                 helper.setVisiable(R.id.text_complaints, View.GONE);
             }else{
                 helper.setVisiable(R.id.text_check_complaint, View.GONE);
                 helper.setVisiable(R.id.text_complaints, View.VISIBLE);
             }

           helper.setVisiable(R.id.text_phone_customer, View.GONE);

        }else if(item.getOrder_status()==2){
            helper.setVisiable(R.id.rl_navigate, View.GONE);
            helper.setVisiable(R.id.rl_success_state, View.GONE);
            helper.setVisiable(R.id.text_phone_customer, View.VISIBLE);
            helper.setText(R.id.text_phone_customer, "示例平台客服将与您取得联系    客服电话:"+HmUtil.getStr(item.getService_phone()));
            helper.setVisiable(R.id.text_order_failure, View.GONE);
            helper.setVisiable(R.id.text_enter_comp, View.GONE);


        }else if(item.getOrder_status()==4){
            // Audit status "1" shows the confirm and failure links, "-1" hides every action, and
            // any other value shows the enter-company link in the success bar. The visit-comment
            // block below runs afterwards and can override rl_navigate and rl_success_state.
            if("1".equals(item.getAudit_status())){
                helper.setVisiable(R.id.rl_navigate, View.VISIBLE);
                helper.setVisiable(R.id.text_sure_order, View.VISIBLE);
                helper.setVisiable(R.id.text_enter_comp, View.GONE);
                helper.setVisiable(R.id.text_order_failure, View.VISIBLE);
            }else if("-1".equals(item.getAudit_status())){
                helper.setVisiable(R.id.text_enter_comp, View.GONE);
                helper.setVisiable(R.id.text_sure_order, View.GONE);
                helper.setVisiable(R.id.rl_navigate, View.GONE);
                helper.setVisiable(R.id.text_phone_customer, View.GONE);
                helper.setVisiable(R.id.text_order_failure, View.GONE);

            }else{
                helper.setVisiable(R.id.rl_success_state, View.VISIBLE);
                helper.setVisiable(R.id.text_enter_comp, View.VISIBLE);
                helper.setVisiable(R.id.text_sure_order, View.GONE);
                helper.setVisiable(R.id.rl_navigate, View.GONE);
                helper.setVisiable(R.id.text_phone_customer, View.GONE);
                helper.setVisiable(R.id.text_order_failure, View.GONE);
            }

            // This is the only place flag becomes true, so text_deco relabelled as the visit
            // comment opens MyOrderVisitCommentsDetailActivity. For example, with audit "-1", no
            // visit comment and is_scene_visit "1", rl_navigate ends VISIBLE even though the audit
            // block hid it.
            if(item.getVisit_comment_id()!=null){
                flag=true;
                helper.setText(R.id.text_deco, "我的参观点评");
                helper.setVisiable(R.id.text_deco, View.VISIBLE);
                helper.setVisiable(R.id.text_visit_comments, View.GONE);
                helper.setVisiable(R.id.text_visit_comments_state, View.INVISIBLE);

            }else{
                helper.setText(R.id.text_deco, "我的装修点评");
                helper.setVisiable(R.id.text_deco, View.GONE);
                helper.setVisiable(R.id.text_visit_comments_state, View.GONE);
                // This overrides the audit block's choice for the success bar: only audit "2"
                // keeps it; any other value hides it, including audit "1".
                if("2".equals(item.getAudit_status())){
                    helper.setVisiable(R.id.rl_success_state, View.VISIBLE);
                }else{
                    helper.setVisiable(R.id.rl_success_state, View.GONE);
                }

                if("1".equals(item.getIs_scene_visit())){
                    helper.setVisiable(R.id.rl_navigate, View.VISIBLE);
                    helper.setVisiable(R.id.text_visit_comments, View.VISIBLE);
                }else{
                    helper.setVisiable(R.id.text_visit_comments, View.GONE);
                }

            }
            // Status 4 never offers subsidy, money, complaint or evaluation links, whichever audit
            // path was taken.
            helper.setVisiable(R.id.text_money, View.GONE);
            helper.setVisiable(R.id.text_look, View.GONE);
          helper.setVisiable(R.id.text_complaints, View.GONE);
            helper.setVisiable(R.id.text_enentuation, View.GONE);


            // Runs last in the branch, so its contact line wins over the GONE set by the audit
            // block. It applies only when the shop name is empty after HmUtil.getStr and
            // is_recommend is "-1", and then the platform name replaces the title.
            if("".equals(HmUtil.getStr(item.getShop_name()))&&"-1".equals(item.getIs_recommend())){
                helper.setText(R.id.text_title, "示例平台");
                helper.setVisiable(R.id.text_phone_customer, View.VISIBLE);
                helper.setText(R.id.text_phone_customer, "示例平台装修顾问将为您推荐3家装修公司，请保持通讯畅通！");
            }

        }else{
            helper.setVisiable(R.id.rl_navigate, View.VISIBLE);
            helper.setVisiable(R.id.text_order_failure, View.GONE);
            helper.setVisiable(R.id.rl_success_state, View.GONE);
            helper.setVisiable(R.id.text_enter_comp, View.GONE);
            helper.setVisiable(R.id.text_sure_order, View.GONE);

            if(item.getVisit_comment_id()!=null){
                helper.setVisiable(R.id.rl_success_state, View.VISIBLE);
                helper.setVisiable(R.id.text_visit_comments_state, View.VISIBLE);
                helper.setVisiable(R.id.text_visit_comments, View.GONE);
            }else{
                if("1".equals(item.getIs_scene_visit())){
                    helper.setVisiable(R.id.rl_navigate, View.VISIBLE);
                    helper.setVisiable(R.id.text_visit_comments, View.VISIBLE);
                }else{
                    helper.setVisiable(R.id.text_visit_comments, View.GONE);
                }
            }
            // With a decoration comment, the enter-company link becomes INVISIBLE rather than
            // GONE, so it still takes space inside the success bar shown here.
            if(item.getFit_comment_id()!=null){
                helper.setVisiable(R.id.rl_success_state, View.VISIBLE);
                helper.setVisiable(R.id.text_deco, View.VISIBLE);
                helper.setVisiable(R.id.text_enter_comp, View.INVISIBLE);
                helper.setVisiable(R.id.text_enentuation, View.GONE);
            }else{
                helper.setVisiable(R.id.text_deco, View.GONE);
                helper.setVisiable(R.id.text_enentuation, View.VISIBLE);
            }

            if("1".equals(item.getComplaint_status())){
                helper.setVisiable(R.id.text_check_complaint, View.VISIBLE);
                helper.setVisiable(R.id.text_complaints, View.GONE);
            }else{
                helper.setVisiable(R.id.text_check_complaint, View.GONE);
                helper.setVisiable(R.id.text_complaints, View.VISIBLE);
            }

            helper.setVisiable(R.id.text_phone_customer, View.GONE);
            helper.setVisiable(R.id.text_money, View.GONE);
           helper.setVisiable(R.id.text_look, View.GONE);

        }

        // One bundle per bind, shared by every listener in this row. A key put by one click, such
        // as order or cash_back_money, stays in it for later navigations from the same row.
        final Bundle bundle = new Bundle();
        bundle.putString("order_id", item.getOrder_id());
        // Copied into a final local so the anonymous listener can read the branch's decision.
        final boolean finalFlag = flag;
        helper.setClickListener(R.id.text_check_order_detail, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole Order is added only when a detail link is tapped; the other screens
                // receive order_id plus whatever earlier taps on this row put in.
                bundle.putSerializable("order",item);
                Navigator.navigate(mContext, bundle, MyOrderDetailActivity.class);
            }
        });
        helper.setClickListener(R.id.rl_order_layout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bundle.putSerializable("order",item);
                Navigator.navigate(mContext, bundle, MyOrderDetailActivity.class);
            }
        });


        helper.setClickListener(R.id.text_sure_order, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.navigate(mContext, bundle, MyOrderContractEnSureActivity.class);

            }
        });
        helper.setClickListener(R.id.text_look, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cash-back amount is read from the item at tap time and added to the shared
                // bundle before the subsidy screen opens.
                bundle.putString("cash_back_money", item.getCash_back_money());
                Navigator.navigate(mContext, bundle, MyOrderSubsidiesActivity.class);
            }
        });
        helper.setClickListener(R.id.text_visit_comments, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.navigate(mContext, bundle, MyOrderVisitCommentsActivity.class);
            }
        });

        helper.setClickListener(R.id.text_enentuation, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.navigate(mContext, bundle, MyOrderDecEvaluationActivity.class);
            }
        });
        helper.setClickListener(R.id.text_complaints, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.navigate(mContext, bundle, MyOrderComplaintsActivity.class);
            }
        });
        helper.setClickListener(R.id.text_deco, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // flag is true only for status-4 orders with a visit comment; in every other case
                // text_deco opens the decoration-comment screen.
                if(finalFlag){
                    Navigator.navigate(mContext, bundle, MyOrderVisitCommentsDetailActivity.class);
                }else{
                    Navigator.navigate(mContext, bundle, MyOrderDecorationCommentsActivity.class);
                }
            }
        });
        helper.setClickListener(R.id.text_visit_comments_state, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.navigate(mContext, bundle, MyOrderVisitCommentsDetailActivity.class);
            }
        });
        helper.setClickListener(R.id.text_check_complaint, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MyOrderActivity)mContext).showDialog(item);
            }
        });
    }
}
