/*
 * Shows a search result list built from a HomeSearch passed in the fragment's arguments. The three
 * result groups are flattened into one list in a fixed order. Each item is tagged with its group
 * number in istypename, and the first item of each group is marked isfirst, before the whole list
 * goes to the adapter.
 */
package com.telravo.joe.misshome.fragment.search;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.telravo.joe.core.model.biz.search.HomeSearch;
import com.telravo.joe.core.model.biz.search.SearchResult;
import com.telravo.joe.core.view.fragment.base.BaseFragment;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.search.HomeSearchAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果页面视图
 */
public class SearchResultFragment extends BaseFragment {

    private String content = "";

    /**
     * Backing list handed to the adapter, rebuilt on every updatelistview call.
     */
    private ArrayList<SearchResult> searchResults = new ArrayList<>();

    private TextView no_data_hint;

    private ListView mlistview;

    private HomeSearchAdapter homeSearchAdapter;



    @Override
    public void initView() {
        super.initView();

        no_data_hint = (TextView) mRootView.findViewById(R.id.no_data_hint);

        mlistview = (ListView) mRootView.findViewById(R.id.search_result_listview);
        homeSearchAdapter = new HomeSearchAdapter(mThis,new int[]{R.layout.items_homesearchs});

        mlistview.setAdapter(homeSearchAdapter);

        Bundle bundle = getArguments();

        if (bundle != null)
        {
            // The HomeSearch is read under the key "search__flag", so the caller must store it
            // under exactly that key.
            HomeSearch homeSearch = (HomeSearch) bundle.getSerializable("search__flag");
            //根据传递的list获取数据

            updatelistview(homeSearch);
        }
    }

    @Override
    public int getInflateLayout() {
        return R.layout.fragment_search_result;
    }


    @Override
    public void accessData() {
        super.accessData();
    }

    public void setSraechConten(String conten)
    {
        content = conten;
    }

    /**
     * homeSearch must be non-null, because its three group fields are read directly. Groups are
     * appended as ybj (tag 1), cases (3), then shop (2). For example, two ybj, no cases and one
     * shop give three rows tagged 1, 1, 2, with rows 0 and 2 marked first.
     */
    public void updatelistview(HomeSearch homeSearch)
    {
        // Earlier results are cleared first, so a repeated call replaces the list rather than
        // appending to it.
        if (searchResults != null && searchResults.size() >0 )
        {
            homeSearchAdapter.clearAllData();
            searchResults.clear();
        }
        setYbjDate(homeSearch.ybj);
        setCasesDate(homeSearch.cases);
        setShopsDate(homeSearch.shop);

        homeSearchAdapter.addData(searchResults);
    }

    private void setYbjDate(List<SearchResult> ybj)
    {
        if (ybj != null && ybj.size() > 0)
        {
            // Each setter changes the passed SearchResult objects in place. A null or empty group
            // adds nothing.
            ybj.get(0).isfirst = true;
            for (SearchResult s : ybj)
            {
                s.istypename = 1;

            }
            searchResults.addAll(ybj);
        }
    }

    private void setCasesDate(List<SearchResult> cases)
    {
        if (cases != null && cases.size() > 0)
        {
            cases.get(0).isfirst = true;
            for (SearchResult s : cases)
            {
                s.istypename = 3;

            }
            searchResults.addAll(cases);
        }
    }

    private void setShopsDate(List<SearchResult> shop)
    {
        if (shop != null && shop.size() > 0)
        {
            shop.get(0).isfirst = true;
            for (SearchResult s : shop)
            {
                s.istypename = 2;

            }
            searchResults.addAll(shop);
        }
    }

}
