/*
 * Collects bank details to claim an order's decoration subsidy and submits them. initView starts
 * initBlankName, which fetches the bank list into mB, fills optionsItemsList with the bank names
 * and then builds the picker through initOptions. Tapping the bank name field opens that picker
 * once it exists. The submit button calls saveSubsidies, which validates the form, maps the chosen
 * bank name back to its code through mB and posts the claim with order_id and cash_back_money from
 * the intent. On success it opens MyOrderSubsidiesSuccessfulActivity and finishes.
 */
package com.telravo.joe.misshome.activity.mine.order;

import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.model.biz.mine.Blank;
import com.telravo.joe.core.model.biz.mine.BlankWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.network.listener.FetchListener;
import com.telravo.joe.core.network.util.FetchUtil;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.widget.controls.EditTextWithClean;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;

import java.util.ArrayList;

import rx.Subscription;

public class MyOrderSubsidiesActivity extends AppBaseActivity {
    @Bind(R.id.subsidies_blank_name)
    TextView          subsidies_blank_name;
    @Bind(R.id.subsidies_blank_register)
    EditTextWithClean subsidies_blank_register;
    @Bind(R.id.subsidies_blank_user_name)
    EditTextWithClean subsidies_blank_user_name;
    @Bind(R.id.subsidies_blank_user_account)
    EditTextWithClean subsidies_blank_user_account;
    @Bind(R.id.subsidies_blank_user_account_re)
    EditTextWithClean subsidies_blank_user_account_re;
    @Bind(R.id.cash_back_money_tv)
    TextView          cash_back_money_tv;

    //声明PickerView对象
    OptionsPickerView pvOptions;

    /**
     * Holds the bank names in the same order as mB, so a picker index and a list index refer to
     * the same bank.
     */
    ArrayList<String> optionsItemsList = new ArrayList<String>();

    /**
     * Replaced by the fetched list on success. saveSubsidies later scans it by name to find the
     * bank code.
     */
    ArrayList<Blank> mB = new ArrayList<>();

    private String order_id = null;

    /**
     * Starts as "0.0" until initView overwrites it with the intent's cash_back_money extra. The
     * value is both displayed and sent with the claim.
     */
    String cash_back_money = "0.0";

    /**
     * Fetches the banks for the logged-in user. The picker is built only after a successful
     * response, so pvOptions stays null until then, and a failed request leaves it null.
     */
    private void initBlankName() {
        FetchUtil.fetchWithLoading(mThis,
                ApiService.Factory.create(new DefaultRequestInterceptor(this)).getCyberBlank(
                        UserManager.getUser(mThis).getUser_id()), " ", new FetchListener<BlankWrap>() {
                    @Override
                    public void onComplete(BlankWrap pWrap) {
                        if (pWrap.isRequestSuccess()) {
                            mB = pWrap.resultList;

                            // Appends each bank name in order, keeping every name's index aligned
                            // with its Blank entry in mB.
                            for (int i = 0; i < mB.size(); i++) {
                                optionsItemsList.add(mB.get(i).getBank_name());
                            }

                            initOptions();

                        }
                    }

                    @Override
                    public void onError(String pError) {
                        HmUtil.showTip(mThis, pError);
                    }
                });
    }


    /**
     * Builds a single-column, non-cyclic picker from optionsItemsList. The two null arguments
     * leave the second and third columns empty. Confirming a choice writes the chosen name into
     * subsidies_blank_name, which saveSubsidies reads back.
     */
    final void initOptions() {
        pvOptions = new OptionsPickerView(this);
        //设置标题
        pvOptions.setTitle("请选择开户行");
        pvOptions.setPicker(optionsItemsList, null, null, true);
        pvOptions.setCyclic(false);
        pvOptions.setSelectOptions(1);
        //监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // options1 is the selected index in the first column and indexes optionsItemsList
                // directly.
                subsidies_blank_name.setText(optionsItemsList.get(options1).toString());
            }
        });
    }

    final void saveSubsidies() {

        String bank_name = subsidies_blank_name.getText().toString();

        String bank_register = subsidies_blank_register.getText().toString();

        String bank_user_name = subsidies_blank_user_name.getText().toString();

        String bank_user_account = subsidies_blank_user_account.getText().toString();

        String bank_user_account_re = subsidies_blank_user_account_re.getText().toString();

        // The checks run in order and stop at the first failure, each showing one tip. They cover
        // the bank, the branch, the payee name, the card number, the card format through
        // HmUtil.checkBankNum, the repeated card number, and finally an exact match between the
        // two card entries.
        if (TextUtils.isEmpty(bank_name)) {
            HmUtil.showTip(mThis, "请选择开户行！");
        } else if (TextUtils.isEmpty(bank_register)) {
            HmUtil.showTip(mThis, "输入开户银行所在支行！");
        } else if (TextUtils.isEmpty(bank_user_name)) {
            HmUtil.showTip(mThis, "请输入收款人姓名！");
        } else if (TextUtils.isEmpty(bank_user_account)) {
            HmUtil.showTip(mThis, "请输入收款银行卡号！");
        } else if (!HmUtil.checkBankNum(bank_user_account)) {
            HmUtil.showTip(mThis, "收款银行卡号位数格式不正确！");
        } else if (TextUtils.isEmpty(bank_user_account_re)) {
            HmUtil.showTip(mThis, "请再次输入收款银行卡号！");
        } else if (!bank_user_account.equals(bank_user_account_re)) {
            HmUtil.showTip(mThis, "两次输入银行卡号不一致，请核对！");
        } else {
            //根据开户行名称查找银行代码
            String bank_code = null;
            // Scans every bank and keeps the code of the last one whose name equals the selected
            // name. If no name matches, bank_code stays null.
            for (int i = 0; i < mB.size(); i++) {
                if (bank_name.equals(mB.get(i).getBank_name())) {
                    bank_code = mB.get(i).getBank_code();
                }
            }

            // The claim carries the user id, order id, payee name, bank name, card number, bank
            // code, the subsidy amount and the fixed source "APP".
            FetchUtil.fetchWithLoading(mThis,
                    ApiService.Factory.create(new DefaultRequestInterceptor(this))
                            .saveMyOrderSubsidies
                                    (UserManager.getAppUserId(mThis),
                                            order_id,
                                            bank_user_name,
                                            bank_name,
                                            bank_user_account,
                                            bank_code, cash_back_money,
                                            "APP"), " ", new FetchListener<ModelWrap>() {
                        @Override
                        public void onComplete(ModelWrap pWrap) {
                            // On success the success screen is opened and this form is finished,
                            // so going back does not return to it. Any other result shows the
                            // server's reason and keeps the form open.
                            if (pWrap.isRequestSuccess()) {
                                Intent sIntent = new Intent(mThis,
                                        MyOrderSubsidiesSuccessfulActivity.class);
                                startActivity(sIntent);
                                finish();
                            } else {
                                HmUtil.showTip(mThis, pWrap.infoMap.reason);
                            }
                        }


                        @Override
                        public void onError(String pError) {
                            HmUtil.showTip(mThis, pError);
                        }
                    });
        }
    }


    @Override
    public int getInflateLayout() {
        return R.layout.activity_my_order_subsidies;
    }

    @Override
    protected Subscription getLoadTask() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        // The bank fetch starts before the title bar is set up. Its result arrives later, so the
        // picker may not exist yet when the user first taps.
        initBlankName();
        showCloseImage();
        showRightTvTitle();
        setPageTitle("申请补贴");
        setRightTvTitle("提交");
        setRightTvColor(Color.rgb(217, 101, 117));
        subsidies_blank_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HmUtil.hideKeyboard(MyOrderSubsidiesActivity.this);
                // Ignores taps made before the bank list has loaded and the picker has been built.
                if (pvOptions != null) {
                    pvOptions.show();
                }
            }
        });


        // Submit clicks go through HmUtil.rxViewThrottleFirst rather than a plain click listener.
        HmUtil.rxViewThrottleFirst(mRightTitleView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveSubsidies();
            }
        });

        order_id = getIntent().getStringExtra("order_id");

        // Rejects both a missing order id and an empty one.
        if (order_id == null || "".equals(order_id)) {
            HmUtil.showTip(mThis, "参数出错");
            finish();
        }

        cash_back_money = getIntent().getStringExtra("cash_back_money");
        // Html.fromHtml renders the amount in red inside the sentence. For example, an extra of
        // "500" shows 500 in red between the surrounding text.
        cash_back_money_tv.setText(Html.fromHtml("恭喜您可获得装修补贴<font color=\'red\'>" +
                cash_back_money + "</font>元"));
    }
}
