/*
 * Shows a form for opening a new decoration diary case, made of four text fields and two pickers
 * filled from the category manager. The submit button in the title bar runs commitCreateDiary.
 * That method validates the input, sends the case through the API behind a loading indicator, and
 * on success posts a finish event and opens WriteDiaryActivity for the returned case id. The
 * choices made in the pickers are kept in two Category fields, which validation requires to be
 * set.
 */
package com.telravo.joe.misshome.activity.diary;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener;
import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.eventbus.CreateWorkSiteFinishEvent;
import com.telravo.joe.core.manager.category.CategoryManager;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.model.biz.category.Category;
import com.telravo.joe.core.model.biz.diary.WorkSite;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.network.listener.FetchListener;
import com.telravo.joe.core.network.util.FetchUtil;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.activity.mine.WriteDiaryActivity;

import java.util.ArrayList;

public class CreateNewDiaryActivity extends AppBaseActivity {

    @Bind(R.id.et_diary_title)
    EditText et_diary_title;
    @Bind(R.id.tv_house_style)
    TextView tv_house_style;
    @Bind(R.id.tv_design_style)
    TextView tv_design_style;
    @Bind(R.id.et_build_area)
    EditText et_build_area;
    @Bind(R.id.et_community_name)
    EditText et_community_name;
    @Bind(R.id.et_decorate_company)
    EditText et_decorate_company;

    /**
     * Both stay null until the user confirms a choice in the matching picker, and submission is
     * refused while either is null.
     */
    Category mSelectHouseStyleCategory;
    Category mSelectDesignStyleCategory;

    /**
     * 户型、风格选择框
     */
    OptionsPickerView mHouseStylePickerView;
    OptionsPickerView mDesignStylePickerView;

    @Override
    public int getInflateLayout() {
        return R.layout.activity_create_new_diary;
    }

    @Override
    public void initView() {
        super.initView();

        showCloseImage();
        setPageTitle("开篇新日记");
        showRightTvTitle();
        setRightTvTitle("提交");
        mRightTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitCreateDiary();
            }
        });

        //户型
        mHouseStylePickerView = new OptionsPickerView(this);
        mHouseStylePickerView.setCancelable(true);
        mHouseStylePickerView.setPicker(CategoryManager.getInstance().getHouseStyleList(mThis));
        // Only preselects the first row; the category field is set only when a choice is confirmed
        // in the listener.
        mHouseStylePickerView.setSelectOptions(0);
        mHouseStylePickerView.setOnoptionsSelectListener(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

                // Fetches the list again and indexes it by options1, which assumes the manager
                // returns the same order each time it is called.
                ArrayList<Category> houseStyles = CategoryManager.getInstance().getHouseStyleList(mThis);
                mSelectHouseStyleCategory = houseStyles.get(options1);
                tv_house_style.setText(mSelectHouseStyleCategory.config_name);
            }
        });
        mHouseStylePickerView.setCyclic(false);
        tv_house_style.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard opened by the text fields before the picker appears.
                HmUtil.hideKeyboard(CreateNewDiaryActivity.this);
                mHouseStylePickerView.show();
            }
        });

        mDesignStylePickerView = new OptionsPickerView(this);
        mDesignStylePickerView.setCancelable(true);
        // Set up the same way as the house picker, but from the style list.
        mDesignStylePickerView.setPicker(CategoryManager.getInstance().getStyleList(mThis));
        mDesignStylePickerView.setSelectOptions(0);
        mDesignStylePickerView.setOnoptionsSelectListener(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

                ArrayList<Category> houseStyles = CategoryManager.getInstance().getStyleList(mThis);
                mSelectDesignStyleCategory = houseStyles.get(options1);
                tv_design_style.setText(mSelectDesignStyleCategory.config_name);
            }
        });
        mDesignStylePickerView.setCyclic(false);
        tv_design_style.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HmUtil.hideKeyboard(CreateNewDiaryActivity.this);
                mDesignStylePickerView.show();
            }
        });

    }

    /**
     * Collects the form, stops with a tip if any text field is empty or either picker has no
     * choice, and checks the area. It then submits the new case, and on success moves to writing
     * the first diary entry.
     */
    final void commitCreateDiary() {
        String diary_title = et_diary_title.getText().toString();
        String build_area = et_build_area.getText().toString();
        String community_name = et_community_name.getText().toString();
        String decorate_company = et_decorate_company.getText().toString();

        if (TextUtils.isEmpty(diary_title) ||
                TextUtils.isEmpty(build_area)||
                TextUtils.isEmpty(community_name)||
                TextUtils.isEmpty(decorate_company)||
                mSelectHouseStyleCategory == null||
                mSelectDesignStyleCategory == null
                ) {
            HmUtil.showTip(mThis, "请完善信息后再提交!");
            return;
        }
        // A parse failure such as "abc" leaves 0.0, and zero or negative values such as "-5" are
        // rejected below, so only positive areas are sent. Float.valueOf also accepts forms such
        // as "1e2", which becomes 100.
        float decoarte_area = 0.0f;
        try {
            decoarte_area = Float.valueOf(build_area);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (decoarte_area <= 0.0f) {
            HmUtil.showTip(mThis, "请正确填写面积后再提交!");
            return;
        }
        // The arguments are the user id, a fixed value of 4, the selected city id, the company,
        // the title, the two chosen config ids, the area and the community, in the order
        // saveZXCase declares.
        FetchUtil.fetchWithLoading(mThis, ApiService.Factory.create(new DefaultRequestInterceptor(mThis)).saveZXCase(
                UserManager.getAppUserId(mThis),
                4,
                CityManager.getSelectedCityId(mThis),
                decorate_company,
                diary_title,
                mSelectHouseStyleCategory.config_id,
                mSelectDesignStyleCategory.config_id,
                decoarte_area,
                community_name
                    ),
                "新建新日记中...", new FetchListener<ModelWrap>() {
                    @Override
                    public void onComplete(ModelWrap modelWrap) {
                        if (modelWrap != null && modelWrap.isRequestSuccess()) {
                            // The event is posted before navigating; the new WorkSite carries only
                            // the case id returned by the server.
                            HmUtil.sendEvent(new CreateWorkSiteFinishEvent());
                            WorkSite workSite = new WorkSite();
                            workSite.id = modelWrap.infoMap.case_id;
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("pojo_work_site", workSite);
                            Navigator.navigate(mThis, bundle, WriteDiaryActivity.class, true);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // The error text from the fetch is shown as a tip, and the form keeps its
                        // input.
                        HmUtil.showTip(mThis, errorMsg);
                    }
                });

    }
}
