/*
 * Lists the open cities with the currently selected city as a header row and a shortcut-key index
 * bar beside the list. When the city list arrives it is sorted and the first city of each shortcut
 * key is flagged. Those keys then build both the bar's letters and a map from key to list
 * position. Touching the bar turns the finger's y offset into a row and scrolls the list to that
 * key's first city, showing the key in tv_show until the finger lifts. Loading, refresh and paging
 * run through the base list fragment via getLoadTask and getLoadTaskListener.
 */
package com.telravo.joe.misshome.fragment.search;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.cache.simplecache.ASimpleManager;
import com.telravo.joe.core.model.biz.city.City;
import com.telravo.joe.core.model.biz.city.CityWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.utils.compare.CityComparator;
import com.telravo.joe.core.view.adapter.listview.AdapterBase;
import com.telravo.joe.core.view.fragment.base.BaseListViewFragmentForAct;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.search.SelectCityActivity;
import com.telravo.joe.misshome.adapter.SelectCityListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class SelectCityFragment extends BaseListViewFragmentForAct<CityWrap> {

    private SelectCityListAdapter mSelectCityListAdapter;

    private TextView list_city_name;


    @Bind(R.id.layout_index)
    LinearLayout layoutIndex;

    @Bind(R.id.title_bt_hint)
    TextView tv_show;

    /**
     * The key is a shortcut key, and the value is the list position of the first city with that
     * key, not counting header rows.
     */
    HashMap<String, Integer> selector;// 存放含有索引字母的位置
    /**
     * Pixel height of one index row: the bar's measured height divided by 26.
     */
    int height;

    List<String> indexStr = new ArrayList<>();
    /**
     * Sorted city list. Its isfirst flags decide what goes into indexStr.
     */
    List<City> newCity = new ArrayList<>();

    private Map<String, String> pctichMap = null;



    @Override
    protected AdapterBase getListAdapter() {
        // Created once and reused on every later call.
        if (mSelectCityListAdapter == null) {
            mSelectCityListAdapter = new SelectCityListAdapter(mContext, new int[]{R.layout.select_city_listview_layout_item});
        }
        return mSelectCityListAdapter;
    }

    @Override
    protected String getFetchUrl() {
        return "http://api.citylist.example/home//config/v1.0/city_list";
    }

    @Override
    public int getInflateLayout() {
        return R.layout.fragment_select_city;
    }

    @Override
    public Observable getLoadTask(boolean isRefresh) {
        // The request goes through ApiService built with the default request interceptor for this
        // context.
        return ApiService.Factory.create(new DefaultRequestInterceptor(mContext)).getOpenCityList();
    }

    @Override
    public Subscriber<CityWrap> getLoadTaskListener(boolean isRefresh) {
        return new Subscriber<CityWrap>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                endPullRefreshAnimation();
                // On error, and on an empty response below, the empty state is shown only if
                // nothing is displayed yet, so earlier data stays visible.
                if (mAdapter.getCount() <= 0) {
                    loadEmpty();
                }
            }

            @Override
            public void onNext(CityWrap cityWrap) {
                endPullRefreshAnimation();
                if (!cityWrap.isEmpty()) {
                    // newCity and cityWrap.resultList are the same list. The sort therefore
                    // reorders resultList, and letterMapInit flags the sorted order.
                    newCity = cityWrap.resultList;
                    Collections.sort(newCity, new CityComparator());
                    newCity = letterMapInit(cityWrap.resultList);
                    // This call must come after letterMapInit, because it reads the isfirst flags.
                    initViewDate();
                    // On a pull-to-refresh the whole wrap goes to onFetchSuccess and, when caching
                    // is enabled, is saved under the fetch URL key. Otherwise the sorted cities
                    // are appended to the adapter.
                    if (mPageLoadHelper.isPullToRefresh()) {
                        onFetchSuccess(cityWrap);

                        if (enableCache()) {
                            ASimpleManager.rxSaveCache(mContext, getFetchUrl(), cityWrap);
                        }
                        endPullRefreshAnimation();
                    } else {
                        mAdapter.addData(newCity);
                    }
                    handleComplete(cityWrap);
                    handlePageFlag(cityWrap);

                    //最后一页时
                    if (!cityWrap.infoMap.hasNextPage) {
                        hideLoadMore();
                    }
                } else {
                    endPullRefreshAnimation();
                    if (mAdapter.getCount() <= 0) {
                        loadEmpty();
                    }
                }

            }

        };
    }

    @Override
    protected boolean showTitleView() {
        return false;
    }


    @Override
    public void initView() {
        super.initView();
        // The header row is added to the list, so positions taken from selector are shifted by the
        // header count when scrolling.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.city_linear_layout, null);
        mListView.addHeaderView(view);
        list_city_name = (TextView) view.findViewById(R.id.list_city_name);
        // The header shows the stored selected city, or a fixed default name when no city or no
        // name is stored.
        final City city = CityManager.getInstance().getSelectedCity(mContext);
        if(city!=null&&city.getCity_name()!=null){
            list_city_name.setText(city.getCity_name());
        }else{
            list_city_name.setText("上海");
        }
        list_city_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking the header stores the same city again and closes the host. The cast
                // requires the host to be a SelectCityActivity.
                CityManager.getInstance().setSelectedCity(mContext,city);
                ((SelectCityActivity)mContext).finish();
            }
        });
        mListView.setDividerHeight(0);

    }


    final void initViewDate() {
        selector = new HashMap<String, Integer>();
        indexStr.clear();
        // The first pass collects the key of each flagged city in list order. For example, sorted
        // keys A, A, B, C are flagged at positions 0, 2 and 3, giving indexStr A, B, C.
        for (int i = 0; i < newCity.size(); i++) {
            if(newCity.get(i)!=null) {
                if (newCity.get(i).isfirst()) {
                    indexStr.add(newCity.get(i).getShortcut_key());
                }
            }
        }

        try {
            // The second pass maps each key to the first position holding it, so the same example
            // gives A→0, B→2, C→3. Any exception, such as one from a null shortcut key, stops the
            // filling and keeps the entries added so far.
            for (int i = 0; i < indexStr.size(); i++) {
                for (int j = 0; j < newCity.size(); j++) {
                    if (newCity.get(j).getShortcut_key().equals(indexStr.get(i).toString())) {
                        selector.put(indexStr.get(i).toString(), j);// 存入
                        break;
                    }
                }
            }
        } catch (Exception exception) {
        }
        // For example, a bar measured at 520 px gives rows of 20 px. Before the bar is laid out,
        // getMeasuredHeight returns 0.
        height = layoutIndex.getMeasuredHeight()/26;

        getIndexView();
    }



    /**
     * Rebuilds the bar from indexStr as one TextView of the computed row height per key, then
     * installs the touch handler on the bar.
     */
    public void getIndexView() {
        layoutIndex.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                height);
        TextView tmpTextView;

        for (int i = 0; i < indexStr.size(); i++) {
            tmpTextView = new TextView(mContext);
            tmpTextView.setLayoutParams(params);
            tmpTextView.setText(indexStr.get(i).toString());
            tmpTextView.setTextColor(Color.rgb(6, 97, 255));//设置字体颜色
            tmpTextView.setGravity(Gravity.CENTER_HORIZONTAL);
            tmpTextView.setPadding(10, 0, 15, 0);
            layoutIndex.addView(tmpTextView);
            layoutIndex.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    float y = event.getY();
                    // Example: with height 20, a finger at y 65 gives row 3, and with one header
                    // row the list scrolls to that key's position plus 1. The row is clamped to
                    // 0..26, and rows past the end of indexStr do nothing.
                    int index = (int) (y / height);
                    if (index > 26) {// 防止越界
                        index = 26;
                    } else if (index < 0) {
                        index = 0;
                    }
                    if (index > -1 && index < indexStr.size()) {
                        String key = indexStr.get(index);
                        if (selector.containsKey(key)) {
                            int pos = selector.get(key);
                            if (mListView.getHeaderViewsCount() > 0) {// 防止ListView有标题栏
                                mListView.setSelectionFromTop(pos
                                        + mListView.getHeaderViewsCount(), 0);
                            } else {
                                mListView.setSelectionFromTop(pos, 0);// 滴定到指定位置
                            }
                            tv_show.setVisibility(View.VISIBLE);
                            tv_show.setText(indexStr.get(index));

                        }
                    }
                    // Down and up both set the same background, and up also hides the letter
                    // pop-up.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            layoutIndex.setBackgroundColor(Color.parseColor("#f4f4f4"));
                            break;
                        case MotionEvent.ACTION_UP:
                            layoutIndex.setBackgroundColor(Color.parseColor("#f4f4f4"));
                            tv_show.setVisibility(View.GONE);
                            break;
                    }
                    // Returning true consumes the gesture, so the bar keeps receiving the move and
                    // up events that follow.
                    return true;
                }
            });
        }
    }

    /**
     * Marks the first city of each shortcut key true and later repeats false, in list order, then
     * returns the same list. For example, keys A, A, B give true, false, true. The HashMap serves
     * as the set of keys already seen.
     */
    public List<City> letterMapInit(List<City> cityListData) {
        HashMap<String, String> temp = new HashMap<>();
        for (int i = 0; i < cityListData.size(); i++) {
            String shortcut_temp = cityListData.get(i).getShortcut_key();
            if (temp.containsKey(shortcut_temp)) {
                cityListData.get(i).setIsfirst(false);
            } else {
                temp.put(shortcut_temp, shortcut_temp);
                cityListData.get(i).setIsfirst(true);
            }
        }
        return cityListData;
    }

}
