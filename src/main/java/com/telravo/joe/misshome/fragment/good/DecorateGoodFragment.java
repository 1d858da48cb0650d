/*
 * Shows the goods home page: a paged list of hot deals for the selected city, topped by two
 * headers and a search bar. The base list fragment drives loading through getLoadTask, paging with
 * getCurrentToPage and getCurrentPageSize. It renders rows with the adapter from getListAdapter,
 * and setupListHeaderView adds the headers. The search box sends non-empty text to the search
 * results screen and then clears itself. The category icon opens the category screen.
 */
package com.telravo.joe.misshome.fragment.good;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.model.biz.home.OperationSingleWrap;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.network.api.DecorateGoodApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragmentForAct;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.good.BrandEcperienceActivity;
import com.telravo.joe.misshome.activity.good.GoodCategoryActivity;
import com.telravo.joe.misshome.activity.good.NewProductActivity;
import com.telravo.joe.misshome.activity.search.BuildingSearchResultActivity;
import com.telravo.joe.misshome.adapter.good.DecorateGoodAdapter;

import rx.Observable;

public class DecorateGoodFragment extends BaseListViewFragmentForAct<OperationSingleWrap> {

    private RelativeLayout comment_search_rl;
    private ImageView image_good_category;
    EditText building_serach_et;

    private DecorateGoodAdapter mDecorateGoodAdapter;
    private TextView building_serach_tv;

    @Override
    public int getInflateLayout() {
        return R.layout.fragment_base_listview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so the search bar and category icon it looks up by id
        // already exist in the inflated view.
        setupBizLogic(view);
    }

    @Override
    protected void setupBizLogic(View view) {
        comment_search_rl = (RelativeLayout) ButterKnife.findById(view, R.id.comment_search_rl);
        comment_search_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        image_good_category = (ImageView) ButterKnife.findById(view, R.id.image_good_category);
        image_good_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.navigate(mContext, null, GoodCategoryActivity.class);
            }
        });
        building_serach_et = (EditText) ButterKnife.findById(view, R.id.building_serach_et);
        building_serach_et.setHint("输入您需要的品牌、商品名称");
        // Runs for any editor action, such as the keyboard's search or enter key.
        building_serach_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int i, KeyEvent event) {
                String str = building_serach_et.getText().toString();
                // Blank text is ignored, e.g. pressing search on an empty box opens nothing.
                if (!TextUtils.isEmpty(str)) {
                    Bundle b = new Bundle();
                    b.putString("home_seach_content_flag", str);
                    Navigator.navigate(mContext, b, BuildingSearchResultActivity.class);
                    // Cleared after navigating, so the box is empty when the user comes back.
                    building_serach_et.setText("");
                }
                // Returns true even for blank text, so the action always counts as handled and the
                // keyboard's default action does not run.
                return true;
            }
        });
    }

    @Override
    protected void setupListHeaderView() {
        super.setupListHeaderView();
        // Inflated with a null parent because addHeaderView attaches it to the list.
        View headerBrandCub = LayoutInflater.from(mContext).inflate(R.layout.item_decorate_good_brand_cub, null);
        // Headers appear in the order added, so this brand header sits above the one added below.
        mListView.addHeaderView(headerBrandCub);
        headerBrandCub.findViewById(R.id.rl_enity_zone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //品牌体验区
                Navigator.navigate(mContext, null, BrandEcperienceActivity.class);
            }
        });

        headerBrandCub.findViewById(R.id.rl_new_goods_zone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //新品首发
                Navigator.navigate(mContext, null, NewProductActivity.class);
            }
        });

        // Added second, so it sits under the brand header and above the deal rows; no click
        // handler is set on it here.
        View headerActive = LayoutInflater.from(mContext).inflate(R.layout.item_decorate_good_active, null);
        mListView.addHeaderView(headerActive);
    }


    @Override
    public Observable getLoadTask(boolean isForAttach) {

        // The selected city id is sent as a string, e.g. city 12 becomes "12", with page and size
        // taken from the base class's paging state.
        return DecorateGoodApiService.Factory.create(new DefaultRequestInterceptor(mContext)).getHotDeals(CityManager.getSelectedCityId(mContext) + "", getCurrentToPage(), getCurrentPageSize());
    }

    @Override
    protected String getFetchUrl() {
        String toPage = "topage=" + getCurrentToPage();
        String pageSizeStr = "pagesize=" + getCurrentPageSize();
        return "http://api.shop.example/mall//config/jc/v1.0/operation" + toPage + pageSizeStr;
    }

    @Override
    protected AdapterBase getListAdapter() {
        // Created once and reused, so repeated calls from the base class share one adapter, with
        // each row using item_decorate_good.
        if (mDecorateGoodAdapter == null) {
            mDecorateGoodAdapter = new DecorateGoodAdapter(mContext, new int[]{R.layout.item_decorate_good}
            );
        }
        return mDecorateGoodAdapter;
    }

    @Override
    public void loadEmpty() {
        // Empty loads go to the page helper's onLoadEmptyWithOutEmpty instead of the base class's
        // handling.
        mPageLoadHelper.onLoadEmptyWithOutEmpty();
    }

}
