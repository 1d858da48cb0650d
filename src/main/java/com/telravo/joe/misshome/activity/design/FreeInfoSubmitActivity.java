/*
 * Collects and submits a free-design reservation. initView builds a region picker from the city
 * categories, fills in the user name, wires the submit and SMS buttons, and checks the login
 * state. Guests must also enter a phone number and an SMS code. doFreeinfo validates the form in a
 * fixed order, calls getSaveReserve and, on success, opens SubscribeSuccessActivity. It passes
 * along the response and a ReserveInfo that parseIntent took from the intent. The picker callback
 * sets district_id and initisLogin sets islogin and moblie, and doFreeinfo reads both later.
 */
package com.telravo.joe.misshome.activity.design;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener;
import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.manager.category.CityCategoryManager;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.model.biz.category.Category;
import com.telravo.joe.core.model.biz.reserve.ReserveInfo;
import com.telravo.joe.core.model.biz.reserve.ReserveWrap;
import com.telravo.joe.core.model.biz.user.User;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.network.listener.FetchListener;
import com.telravo.joe.core.network.util.FetchUtil;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.utils.VerifyUtils;
import com.telravo.joe.core.widget.controls.EditTextWithClean;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;

import java.util.ArrayList;

/**
 * @desc 免费设计
 */
public class FreeInfoSubmitActivity extends AppBaseActivity {
    @Bind(R.id.free_choose_area)
    TextView free_choose_area;

    @Bind(R.id.free_usename_et)
    EditText free_usename_et;

    @Bind(R.id.free_areaname_et)
    EditText free_areaname_et;

    @Bind(R.id.free_areanums_et)
    EditText free_areanums_et;

    @Bind(R.id.free_phone_et)
    EditTextWithClean free_phone_et;

    @Bind(R.id.free_verify_codeet)
    EditTextWithClean free_verify_codeet;

    @Bind(R.id.free_fetch_smstv)
    TextView free_fetch_smstv;

    @Bind(R.id.feeinfo_islogin_ll)
    LinearLayout feeinfo_islogin_ll;

    /**
     * reser_id, shop_id, source_type_id, from_source and from_source_name are copied from the
     * incoming ReserveInfo in parseIntent and are passed unchanged to the save request.
     */
    private String reser_id;
    private Integer shop_id;
    private int source_type_id = 1;
    /**
     * Stays 0 until a region is confirmed in the picker, and doFreeinfo refuses to submit while it
     * is 0.
     */
    int district_id = 0;
    double area = 0;
    private String from_source = "";
    private String from_source_name = "";
    /**
     * When true, doFreeinfo skips the phone and code fields and sends the stored mobile and the
     * initial verification_code value.
     */
    private boolean islogin = false;
    private String moblie = " ";
    private String verification_code = " ";

    String villagename = "";
    /**
     * Never reassigned in this class, so the request always sends its initial value.
     */
    private String subdistrict_id = "";

    OptionsPickerView pvOptions;

    /**
     * Parallel lists: index i of options2Items_01 holds the display name of cataegorys.get(i), and
     * the picker relies on this to map a selected position back to a config_id.
     */
    ArrayList<Category> cataegorys = new ArrayList<Category>();
    ArrayList<String> options2Items_01 = new ArrayList<String>();


    /**
     * 获取验证码
     */
    final void doFetchSms() {
        String phone = free_phone_et.getText().toString();
        // Validates the phone number locally before any request, so an invalid number never
        // reaches the server.
        if (VerifyUtils.isInvalidPhone(phone)) {
            HmUtil.showTip(mThis, "请输入11位合法手机号码");
        } else {
            ApiService apiService = ApiService.Factory.create(new DefaultRequestInterceptor(mThis));

            FetchUtil.fetchWithLoading(mThis, apiService.getVerificationCode(phone, "3"), "验证码发送中...", new FetchListener<ModelWrap>() {

                @Override
                public void onComplete(ModelWrap hmResponse) {
                    if (hmResponse.isRequestSuccess()) {
                        HmUtil.showTip(mThis, "验证码发送成功");
                        // Runs for 60 s with a 1 s tick, and each tick shows whole seconds through
                        // integer division, e.g. 45500 ms left shows "45秒".
                        new MyCount(60 * 1000, 1000).start();
                    } else {
                        HmUtil.showTip(mThis, hmResponse.infoMap.reason);
                    }
                }

                @Override
                public void onError(String errorInfo) {
                    HmUtil.showTip(mThis, "验证码发送失败");
                }
            });
        }
    }

    /**
     * 提交预约信息
     */
    final void doFreeinfo() {
        // The checks run in order: name, region, community name, a numeric area, then for guests
        // phone and code. The first failure shows a tip and returns without a request.
        String username = free_usename_et.getText().toString();
        String areaNums = free_areanums_et.getText().toString();
        villagename = free_areaname_et.getText().toString();
        if (TextUtils.isEmpty(username)) {
            HmUtil.showTip(mThis, "请输入用户名");
            return;
        }

        if (district_id == 0) {
            HmUtil.showTip(mThis, "请选中房源区域");
            return;
        }
        if (TextUtils.isEmpty(villagename)) {
            HmUtil.showTip(mThis, "请填写小区名字");
            return;
        }

        try {
            // parseDouble throws on an empty or non-numeric input such as "" or "abc", which is
            // reported as a bad area; "89.5" parses to 89.5.
            area = Double.parseDouble(areaNums);
        } catch (Exception e) {
            HmUtil.showTip(mThis, "请输入正确的房屋面积");
            return;
        }

        if (TextUtils.isEmpty(villagename)) {
            HmUtil.showTip(mThis, "请输入正确的房屋面积");
            return;
        }
        // Only guests read the phone and code from the form; for logged-in users moblie already
        // holds the account's mobile from initisLogin.
        if (!islogin) {//判断是否登录
            moblie = free_phone_et.getText().toString();
            verification_code = free_verify_codeet.getText().toString();
            if (VerifyUtils.isInvalidPhone(moblie)) {
                HmUtil.showTip(mThis, "请输入11位合法手机号码");
                return;
            }
            if (TextUtils.isEmpty(verification_code)) {
                HmUtil.showTip(mThis, "请输入手机验证码");
                return;
            }
        }
        ApiService apiService = ApiService.Factory.create(new DefaultRequestInterceptor(mThis));
        String user_id = UserManager.getAppUserId(mThis);
        int city_id = CityManager.getSelectedCityId(mThis);
        FetchUtil.fetchWithLoading(mThis, apiService.getSaveReserve(user_id + "", city_id, username, moblie, verification_code,
                subdistrict_id, villagename, area, shop_id + "", source_type_id, "app", reser_id, 1, from_source, from_source_name, district_id + ""), " ", new FetchListener<ReserveWrap>() {
            @Override
            public void onComplete(ReserveWrap hmResponse) {
                if (hmResponse.isRequestSuccess()) {
                    HmUtil.showTip(mThis, "预约成功");
                    Bundle bundle = new Bundle();
                    // Overwrites three fields of the ReserveInfo (the one from the intent, or the
                    // default instance) before handing it to the success page together with the
                    // whole response.
                    reserveinfo.from_type = 2;
                    reserveinfo.address = villagename;
                    reserveinfo.area = area;
                    bundle.putSerializable("reserv_info_flag", reserveinfo);
                    bundle.putSerializable("reserv_case_flag", hmResponse);
                    Navigator.navigate(mThis, bundle, SubscribeSuccessActivity.class, true);
                } else {
                    HmUtil.showTip(mThis, hmResponse.infoMap.reason);
                }
            }

            @Override
            public void onError(String errorInfo) {

            }
        });
    }

    /**
     * Replaced in parseIntent when the intent has extras; otherwise this empty instance is filled
     * and forwarded after a successful save.
     */
    ReserveInfo reserveinfo = new ReserveInfo();

    @Override
    public int getInflateLayout() {
        return R.layout.activity_freeinfo;
    }

    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        setPageTitle("预约信息");
        setRightTvTitle("提交");
        showRightTvTitle();
        // Must run before the area click listener can show anything; if there are no categories,
        // pvOptions stays null and the click only hides the keyboard.
        initOptions();
        if (UserManager.isLoginIn(mThis)) {
            free_usename_et.setText(UserManager.getUser(mThis).getUsername());
        }
        mRightTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doFreeinfo();
            }
        });

        free_choose_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard of the focused field before the picker is shown.
                if (getCurrentFocus() != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                if (pvOptions != null) {
                    pvOptions.show();
                }
            }
        });

        free_fetch_smstv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                doFetchSms();
            }
        });

        // Runs after the views are bound, because it toggles the visibility of the phone and code
        // section.
        initisLogin();
    }

    private void initOptions() {


        cataegorys = CityCategoryManager.getCityCategory(mThis);
        // With a null or empty category list the method returns early, leaving pvOptions null and
        // district_id at 0, so submission cannot pass the region check.
        if (cataegorys == null || cataegorys.size() <= 0) {//判断分类是否为空
            return;
        }
        for (int i = 0; i < cataegorys.size(); i++) {
            options2Items_01.add(cataegorys.get(i).config_name);
        }

        pvOptions = new OptionsPickerView<>(this);
        pvOptions.setTitle("选择房源区域");
        // Only the first level is filled, so the picker shows a single column of region names.
        pvOptions.setPicker(options2Items_01, null, null, true);
        //设置是否循环滚动
        pvOptions.setCyclic(false);
        pvOptions.setCancelable(true);
        // Preselects the second entry, index 1, as the starting position.
        pvOptions.setSelectOptions(1);
        //监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                free_choose_area.setText(options2Items_01.get(options1).toString());
                // Uses the same index in cataegorys, so the stored id always belongs to the name
                // just displayed.
                district_id = cataegorys.get(options1).config_id;
            }
        });

    }


    private void initisLogin() {
        User user = UserManager.getUser(mThis);
        // A user counts as logged in only when one exists and has a non-empty user id; islogin is
        // never set back to false here.
        if (user != null && !TextUtils.isEmpty(user.getUser_id())) {
            islogin = true;
        }
        if (islogin) {
            // Logged-in users get their mobile taken from the account and the phone and code input
            // section hidden.
            moblie = user.getMobile();
            feeinfo_islogin_ll.setVisibility(View.GONE);
        } else {
            feeinfo_islogin_ll.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        Bundle bundle = intent.getExtras();
        // With no extras, the defaults stay in place: source_type_id 1, empty source strings and a
        // fresh ReserveInfo.
        if (bundle == null) return;
        reserveinfo = (ReserveInfo) bundle.getSerializable("reserv_info_flag");
        source_type_id = reserveinfo.reserce_type;
        // Concatenation stores the reservation id as text, which is the form the save request
        // takes.
        reser_id = reserveinfo.reserce_id + "";
        shop_id = reserveinfo.shop_id;
        from_source = reserveinfo.from_source;
        from_source_name = reserveinfo.from_source_name;
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
    }

    /**
     * Disables the SMS button on each tick while it shows the remaining seconds, then re-enables
     * it with its original label when the time runs out.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            free_fetch_smstv.setEnabled(true);
            free_fetch_smstv.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            free_fetch_smstv.setEnabled(false);
            free_fetch_smstv.setText((millisUntilFinished / 1000) + "秒");
        }
    }


}
