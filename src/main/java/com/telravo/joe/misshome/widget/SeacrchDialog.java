/*
 * Shows search results in a small dialog anchored near the top-left of the screen, each row
 * showing a result name and a hint chosen by showtype. The constructor only stores the context,
 * width and type; the layout, adapter and window geometry are built in onCreate, so update, which
 * refills the list and notifies the adapter, relies on the dialog having been shown first. Tapping
 * a row either opens the shop detail page directly when showtype is 2, or hands the SearchResult
 * to the Searchonchick callback registered through setRlchargeOnclick.
 */
package com.telravo.joe.misshome.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telravo.joe.core.model.biz.search.SearchResult;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.company.CompanyDetailActivityEx;

import java.util.ArrayList;
import java.util.List;

public class SeacrchDialog extends Dialog {
    Context mcontent;int showtype;private int widths;
    private View mainView;
    private ListView pop_listview;
    Searchonchick onclick;
    List<SearchResult> infos = new ArrayList<>();

    public SeacrchDialog(Context context,int width, int showtype) {
        // Starts from a full-screen dialog style, and onCreate then shrinks and positions the
        // window.
        super(context, R.style.FullScreenDialogStyle);
        this.mcontent =context;
        this.showtype=showtype;
        this.widths=width;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainView = LayoutInflater.from(mcontent).inflate(R.layout.pop_choice, null);
        this.setContentView(mainView);
        Log.e("dialog", "onCreate: 创建"+widths );
        pop_listview = (ListView) mainView.findViewById(R.id.pop_listview);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return infos.size();
            }

            @Override
            public Object getItem(int i) {
                return infos.get(i);
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(final int i, View view, ViewGroup viewGroup) {
                SeacrchDialog.ListLayout layout_one;
                // Rows are recycled through a ListLayout holder kept in the view tag.
                if (view == null) {
                    layout_one = new SeacrchDialog.ListLayout();
                    view = LayoutInflater.from(mcontent).inflate(R.layout.item_seacrch_history, null);
                    layout_one.history_content = (TextView) view.findViewById(R.id.history_content);
                    layout_one.history_content_hint = (TextView) view.findViewById(R.id.history_content_hint);
                    layout_one.popwindow_view_rl = (RelativeLayout) view.findViewById(R.id.popwindow_view_rl);
                    view.setTag(layout_one);
                } else {
                    layout_one = (SeacrchDialog.ListLayout) view.getTag();
                }
                layout_one.history_content.setText(infos.get(i).name);
//              1 样板间 2 店铺 3 案例
                String hint = "";
                // For any showtype other than 1, 2 or 3 the hint stays empty; for example,
                // showtype 1 with nums 12 yields "12例样板间".
                if (showtype == 1) {
                    hint = infos.get(i).nums + "例样板间";
                } else if (showtype == 2) {
                    hint = "综合评分" + infos.get(i).shop_praise;
                } else if (showtype == 3) {
                    hint = infos.get(i).nums + "例案例";
                }
                layout_one.history_content_hint.setText(hint);

                layout_one.popwindow_view_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //关闭列表 取值
                        if (showtype == 2) {
                            // The dialog is dismissed before navigating, and the result id is
                            // parsed as an int, so a non-numeric id throws NumberFormatException
                            // at tap time.
                            dismiss();
                            Bundle b = new Bundle();
                            b.putInt("company_shop_id_flag", Integer.parseInt(infos.get(i).id));
                            Navigator.navigate(mcontent, b, CompanyDetailActivityEx.class);
                        } else {
                            // Every other type leaves the follow-up to the callback, which
                            // receives the whole result.
                            onclick.setInfo(infos.get(i));
                        }
                    }
                });
                return view;
            }
        };
        pop_listview.setAdapter(adapter);

        //获取window对象
        Window window = this.getWindow();
        //设置位置,在左上
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        //设置宽度
        lp.width =widths;
        // The height fits five 40dp rows, for example 400 pixels at a density of 2; further
        // results scroll inside the list.
        lp.height = (HmUtil.dipToPx(mcontent,  40))*5;
        // These offsets count from the top-left corner because of the gravity set above.
        lp.x = HmUtil.dipToPx(mcontent,  50);
        lp.y = HmUtil.dipToPx(mcontent,  45);;
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the window behind it, and
        // FLAG_NOT_FOCUSABLE leaves key focus and the soft keyboard with that window, so typing
        // can go on while the results are shown.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    BaseAdapter adapter;

    public void setRlchargeOnclick(Searchonchick onclick) {
        this.onclick = onclick;
    }

    class ListLayout {
        TextView history_content;
        TextView history_content_hint;
        RelativeLayout popwindow_view_rl;
    }

    public interface Searchonchick {
        public void setInfo(SearchResult info);
    }

    public void update(List<SearchResult> mlist) {
        Log.e("dialog", "onCreate: 刷新"+mlist.size() );
        // Replaces the contents instead of appending, so each call shows exactly mlist.
        infos.clear();
        infos.addAll(mlist);
        adapter.notifyDataSetChanged();
    }
}
