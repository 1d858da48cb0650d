/*
 * Connects the seven view fields of BindWeChatActivity to the views in its inflated layout, and
 * later releases them. bind looks up each view by resource ID with findRequiredView and casts it
 * to the field's declared type, using the field name as the description in any error. unbind sets
 * the same seven fields to null so the activity stops referencing its views.
 */
package com.telravo.joe.misshome.activity.login;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.telravo.joe.misshome.R;

public class BindWeChatActivity$$ViewBinder<T extends BindWeChatActivity> implements ViewBinder<T> {
    /**
     * Butter Knife's findRequiredView throws when an ID is not found, so a layout missing any of
     * these IDs fails here rather than later with a null field.
     */
    @Override
    public void bind(Finder finder, final T target, Object source) {
        // 手机号码输入
        target.wxbind_et_phone = finder.castView(finder.findRequiredView(
                source, R.id.wxbind_et_phone, "field 'wxbind_et_phone'"),
                R.id.wxbind_et_phone, "field 'wxbind_et_phone'");
        // 验证码输入
        target.wxbinf_et_verify_code = finder.castView(finder.findRequiredView(
                source, R.id.wxbinf_et_verify_code, "field 'wxbinf_et_verify_code'"),
                R.id.wxbinf_et_verify_code, "field 'wxbinf_et_verify_code'");
        // 密码输入框
        target.bindwx_passsword_ll = finder.castView(finder.findRequiredView(
                source, R.id.bindwx_passsword_ll, "field 'bindwx_passsword_ll'"),
                R.id.bindwx_passsword_ll, "field 'bindwx_passsword_ll'");
        // 密码输入
        target.wxbinf_password_et = finder.castView(finder.findRequiredView(
                source, R.id.wxbinf_password_et, "field 'wxbinf_password_et'"),
                R.id.wxbinf_password_et, "field 'wxbinf_password_et'");
        // 获取验证码
        target.wxbind_fetch_sms_tv = finder.castView(finder.findRequiredView(
                source, R.id.wxbind_fetch_sms_tv, "field 'wxbind_fetch_sms_tv'"),
                R.id.wxbind_fetch_sms_tv, "field 'wxbind_fetch_sms_tv'");
        // 绑定按钮
        target.wxbing_btn = finder.castView(finder.findRequiredView(
                source, R.id.wxbing_btn, "field 'wxbing_btn'"),
                R.id.wxbing_btn, "field 'wxbing_btn'");
        // 协议
        target.wxbind_protocol_tv = finder.castView(finder.findRequiredView(
                source, R.id.wxbind_protocol_tv, "field 'wxbind_protocol_tv'"),
                R.id.wxbind_protocol_tv, "field 'wxbind_protocol_tv'");
    }

    @Override
    public void unbind(T target) {
        // This list must match the fields assigned in bind: a field added there has to be cleared
        // here too.
        target.wxbind_et_phone = null;
        target.wxbinf_et_verify_code = null;
        target.bindwx_passsword_ll = null;
        target.wxbinf_password_et = null;
        target.wxbind_fetch_sms_tv = null;
        target.wxbing_btn = null;
        target.wxbind_protocol_tv = null;
    }
}
