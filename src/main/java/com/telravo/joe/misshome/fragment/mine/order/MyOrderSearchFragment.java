/*
 * Shows a search result that was handed in rather than fetched. initView builds a MyOrderExAdapter
 * with the same two row layouts and type_id rule as the order list, but with mode 2. It then fills
 * the list from the OrderWrap passed in the arguments under "search_flag". updatelistview can be
 * called again to replace the rows on screen.
 */
package com.telravo.joe.misshome.fragment.mine.order;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.telravo.joe.core.model.biz.mine.Order;
import com.telravo.joe.core.model.biz.mine.OrderWrap;
import com.telravo.joe.core.view.fragment.base.BaseFragment;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.mine.MyOrderExAdapter;

import java.util.ArrayList;

/**
 * 类说明： 查询的结果
 */
public class MyOrderSearchFragment extends BaseFragment {

    /**
     * Mirrors the rows given to the adapter and is cleared together with it.
     */
    private ArrayList<Order> mSearchResult = new ArrayList<Order>();
    private ListView        mlistview;
    private MyOrderExAdapter mMyOrderExAdapter;
    private TextView        noDateView;

    @Override
    public void initView() {
        super.initView();
        noDateView = (TextView) mRootView.findViewById(R.id.no_date_view);
        mlistview = (ListView) mRootView.findViewById(R.id.no_date_listview);
        mMyOrderExAdapter = new MyOrderExAdapter(mThis, new int[]{R.layout
                .my_order_item_ex, R.layout.my_order_no_import_item}, 2) {
            @Override
            public int getViewTypeCount() {
                return 2;
            }

            @Override
            public int getItemViewType(int position) {
                // type_id 1 maps to view type 0 and any other value to 1, matching the two layouts
                // above.
                return ((Order) getItem(position)).type_id == 1 ? 0 : 1;
            }
        };
        mlistview.setAdapter(mMyOrderExAdapter);

        Bundle bundle = getArguments();
        // Without arguments the list stays empty; otherwise the wrap's resultList becomes the
        // rows.
        if (bundle != null) {
            OrderWrap restaurantWrap = (OrderWrap) bundle.getSerializable("search_flag");
            updatelistview(restaurantWrap);
        }
    }

    public void updatelistview(OrderWrap orderWrap) {
        // Old rows are cleared from both the adapter and this list before new ones are added. Five
        // old results followed by three new ones therefore show three.
        if (null != mSearchResult && mSearchResult.size() > 0) {
            mMyOrderExAdapter.clearAllData();
            mSearchResult.clear();
        }

        mSearchResult.addAll(orderWrap.resultList);
        mMyOrderExAdapter.addData(mSearchResult);
    }

    @Override
    public void accessData() {
        // Adds nothing beyond the base class behaviour.
        super.accessData();
    }

    @Override
    public int getInflateLayout() {
        return R.layout.search_result_layout;
    }
}
