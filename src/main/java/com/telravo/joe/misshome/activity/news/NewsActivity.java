/*
 * News list screen hosting one NewsFragment, with a filter icon that opens FilterActivity carrying
 * the current filter list. When a NewsFilterEvent arrives through onEvent, the activity takes the
 * event's filter list, joins the checked config ids of the group titled 资讯标签 into a
 * comma-separated string, and switches the icon between enabled and normal drawables depending on
 * whether that string is empty. It then hands the string to the fragment and makes it reload.
 */
package com.telravo.joe.misshome.activity.news;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.telravo.joe.core.eventbus.NewsFilterEvent;
import com.telravo.joe.core.model.biz.category.Category;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.widget.filter.FilterInfo;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.activity.filter.FilterActivity;
import com.telravo.joe.misshome.fragment.home.NewsFragment;

import java.util.ArrayList;

import rx.Subscription;

public class NewsActivity extends AppBaseActivity {
    private NewsFragment mFragment;
    private ImageView news__chose_tv;
    protected ArrayList<FilterInfo> filterinfos = new ArrayList<FilterInfo>();
    private String categorie;

    @Override
    protected Fragment getContentFragment() {
        // Created lazily and kept, so later calls return the same instance that onEvent
        // configures.
        if (mFragment == null) {
            mFragment = new NewsFragment();
        }
        return mFragment;
    }

    @Override
    protected Subscription getLoadTask() {
        return null;
    }

    @Override
    public int getInflateLayout() {
        return R.layout.activity_news;
    }

    /**
     * Joins config_id of each checked category, skipping ids of 0, with commas and no trailing
     * separator; e.g. checked ids 3, 0, 7 give "3,7", and nothing checked gives an empty string.
     */
    public String getfilterstr(ArrayList<Category> list) {
        String str = "";
        for (int i = 0; i < list.size(); i++) {
            Category ca = list.get(i);
            if (ca.ischeck) {
                if (ca.config_id != 0) {
                    if ("".equals(str)) {
                        str = str + ca.config_id;
                    } else {
                        str = str + "," + ca.config_id;
                    }
                }
            }
        }
        return str;
    }

    @Override
    public void initView() {
        super.initView();
        setPageTitle("资讯");
        showCloseImage();
        news__chose_tv = (ImageView) findViewById(R.id.news__chose_tv);
        showfilterImg(false);
        news__chose_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bd = new Bundle();
                bd.putInt("filter_type_flag", 4);
                bd.putSerializable("filter_data_flag", filterinfos);
                Navigator.navigate(mThis, bd, FilterActivity.class);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onEvent(Object data) {
        if (data != null && data instanceof NewsFilterEvent) {
            NewsFilterEvent de = (NewsFilterEvent) data;
            filterinfos.clear();
            filterinfos = de.categoryinfos;
            categorie = "";
            // If several groups carry that title, the last one wins; if none does, categorie stays
            // empty and the icon goes back to normal.
            for (int i = 0; i < filterinfos.size(); i++) {
                if ("资讯标签".equals(filterinfos.get(i).getTitle())) {
                    categorie = getfilterstr(filterinfos.get(i).getFilter());
                }
            }
            if (!TextUtils.isEmpty(categorie)) {
                showfilterImg(true);
            } else {
                showfilterImg(false);
            }
            // The categories are set before pullStartLoad, so the reload uses the new filter.
            mFragment.setcategories(categorie);
            mFragment.pullStartLoad();
        }

    }

    public void showfilterImg(boolean is) {
        if (is) {
            news__chose_tv.setBackgroundResource(R.drawable.filter_enable);
        } else {
            news__chose_tv.setBackgroundResource(R.drawable.filter_normal);
        }
    }
}
