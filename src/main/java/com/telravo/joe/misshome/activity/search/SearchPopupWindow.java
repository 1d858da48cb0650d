/*
 * Shows search suggestions in a popup list, each row with a name and a hint line chosen by the
 * type given to the constructor. update swaps the shared backing list and refreshes the adapter.
 * Tapping a row of type 2 dismisses the popup and opens the company detail page for that entry.
 * Any other type hands the SearchResult to the listener registered through setRlchargeOnclick.
 */
package com.telravo.joe.misshome.activity.search;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telravo.joe.core.model.biz.search.SearchResult;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.company.CompanyDetailActivityEx;

import java.util.ArrayList;
import java.util.List;

public class SearchPopupWindow extends PopupWindow {

    /**
     * 1 means sample rooms, 2 means companies with a rating, and 3 means cases. Any other value
     * leaves the hint empty.
     */
    int showtype;
    /**
     * Backing list shared with the adapter. update changes it in place so the adapter keeps
     * reading the same instance.
     */
    List<SearchResult> infos = new ArrayList<SearchResult>();
    private View mainView;
    private ListView pop_listview;
    BaseAdapter adapter;
    Context mcontent;
    /**
     * Receives taps whenever showtype is not 2, so it must be set before such rows can be clicked.
     */
    Searchonchick onclick;

    public SearchPopupWindow(Context context, int popwidth, int type) {
        super();
        mcontent = context;
        mainView = LayoutInflater.from(mcontent).inflate(R.layout.search_popwindow_layout, null);
        pop_listview = (ListView) mainView.findViewById(R.id.pop_listview);
        showtype = type;
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return infos.size();
            }

            @Override
            public Object getItem(int position) {
                return infos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View view, ViewGroup group) {
                ListLayout listLayout;
                // Inflates a row only when there is no recycled view, and keeps its child views in
                // a ListLayout tag so they are not looked up again.
                if (view == null) {
                    listLayout = new ListLayout();
                    view = LayoutInflater.from(mcontent).inflate(R.layout.search_result_show_item, null);
                    listLayout.history_content = (TextView) view.findViewById(R.id.history_content);
                    listLayout.history_content_hint = (TextView) view.findViewById(R.id.history_content_hint);
                    listLayout.popwindow_view_rl = (RelativeLayout) view.findViewById(R.id.popwindow_view_rl);
                    view.setTag(listLayout);
                } else {
                    listLayout = (ListLayout) view.getTag();
                }
                listLayout.history_content.setText(infos.get(position).name);

                // The hint is built from the row's data, for example showtype 1 with nums 12 gives
                // "12例样板间" (12 sample rooms), and showtype 2 with shop_praise 4.5 gives "综合评分4.5"
                // (overall rating 4.5).
                String hint = "";
                if (showtype == 1) {
                    hint = infos.get(position).nums + "例样板间";
                } else if (showtype == 2) {
                    hint = "综合评分" + infos.get(position).shop_praise;
                } else if (showtype==3){
                    hint = infos.get(position).nums+"例案例";
                }

                listLayout.history_content_hint.setText(hint);
                // The listener is replaced on every bind and captures the final position, so a
                // recycled row always acts on the item it now shows.
                listLayout.popwindow_view_rl.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        // company results open the company detail page directly
                        if(showtype==2){
                            dismiss();
                            Bundle bundle1 = new Bundle();
                            // The id is stored as a String and parsed here, so an id that is not
                            // numeric throws NumberFormatException.
                            bundle1.putInt("company_shop_id_flag", Integer.parseInt(infos.get(position).id));
                            Navigator.navigate(mcontent, bundle1, CompanyDetailActivityEx.class);
                        }else {
                            onclick.setInfo(infos.get(position));
                        }
                    }
                });
                return view;
            }
        };
        pop_listview.setAdapter(adapter);
        this.setContentView(mainView);
        this.setWidth(popwidth);
        // setHeight takes pixels, so the list is always 500 px tall whatever the item count or
        // screen density.
        this.setHeight(500);
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        // Lets the popup show while the search field keeps the soft keyboard in use.
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // On older platform versions, outside-touch dismissal and the back key work only when the
        // popup has a background drawable.
        this.setBackgroundDrawable(new BitmapDrawable());
    }

    public void setRlchargeOnclick(Searchonchick onclick) {
        this.onclick = onclick;
    }

    /**
     * Clears the list and then copies the new data in, so passing this popup's own infos list
     * would leave it empty.
     */
    public void update(List<SearchResult> data) {
        infos.clear();
        infos.addAll(data);
        adapter.notifyDataSetChanged();
    }

    class ListLayout {
        RelativeLayout popwindow_view_rl;
        TextView history_content, history_content_hint;
    }

    /**
     * Callback for a chosen non-company result.
     */
    public interface Searchonchick {

        public void setInfo(SearchResult info);
    }
}
