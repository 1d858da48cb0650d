/*
 * Binds a list of cities into rows that show each city's name and shortcut key, with a key header
 * visible only on rows flagged as first for their key. Tapping a row stores that city as the
 * selected one, posts a SelectCityEvent and finishes the host, so the adapter's context must be a
 * SelectCityActivity. Call lettermapinit on the list before rows are drawn, because it sets the
 * flags that convert reads.
 */
package com.telravo.joe.misshome.adapter;

import android.content.Context;
import android.view.View;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.eventbus.SelectCityEvent;
import com.telravo.joe.core.model.biz.city.City;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.search.SelectCityActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCityListAdapter extends AdapterEnhancedBase<City> {
    /**
     * Set only by the three-argument constructor or setmCityList, and it must be non-null before
     * lettermapinit runs.
     */
    public List<City> mCityList;
    private Map<String, String> lettermap = null;
    public SelectCityListAdapter(Context context, int[] layout) {
        super(context, layout);
    }

    public SelectCityListAdapter(Context context, int[] layoutId, List<City> datas) {
        super(context, layoutId, datas);
        mCityList=datas;
    }

    @Override
    protected void convert(ViewHolderHelper viewHolderHelper, final City city) {
        super.convert(viewHolderHelper, city);

        viewHolderHelper.
                setText(R.id.selectcity_cityname,city.getCity_name()).
                setText(R.id.selectcity_qutext,city.getShortcut_key());
        // Both branches are needed because recycled row views keep the visibility from their
        // previous city.
        if (city.isfirst()){
            viewHolderHelper.setVisiable(R.id.selectcity_qu, View.VISIBLE);
        }else {
            viewHolderHelper.setVisiable(R.id.selectcity_qu, View.GONE);
        }
        viewHolderHelper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The city is stored before the event is sent and the screen closes.
                CityManager.getInstance().setSelectedCity(mContext, city);
                SelectCityEvent selectCityEvent = new SelectCityEvent();
                selectCityEvent.citys=city;
                HmUtil.sendEvent(selectCityEvent);
                ((SelectCityActivity)mContext).finish();
            }
        });
    }

    public void lettermapinit(){
          lettermap = new HashMap<String, String>();
        // Only the first occurrence of each key in list order is flagged, so keys A, A, B give
        // true, false, true. A key that is repeated further down the list is not flagged again.
        for (int i=0;i<mCityList.size();i++){
            String shortcut_key=mCityList.get(i).getShortcut_key();
            if (lettermap.containsKey(shortcut_key)){
                mCityList.get(i).setIsfirst(false);
            }else {
                lettermap.put(shortcut_key, shortcut_key);
                mCityList.get(i).setIsfirst(true);
            }
        }
    }

    public List<City> getmCityList() {
        return mCityList;
    }

    public void setmCityList(List<City> mCityList) {
        this.mCityList = mCityList;
    }
}
