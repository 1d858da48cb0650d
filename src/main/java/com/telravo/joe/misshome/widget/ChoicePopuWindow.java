/*
 * Shows a non-focusable popup listing PopupitemInfo entries, each row showing an item's text and
 * image resource from the list passed in. The constructor inflates the layout, builds an anonymous
 * adapter over that list and configures the window, so everything is ready before the caller shows
 * it. Row clicks report the row position through the Searchonchick set by setRlchargeOnclick,
 * which has to be registered before a row is tapped.
 */
package com.telravo.joe.misshome.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telravo.joe.core.widget.model.PopupitemInfo;
import com.telravo.joe.misshome.R;

import java.util.ArrayList;
import java.util.List;

public class ChoicePopuWindow extends PopupWindow {
    Context mcontent;
    private View mainView;
    private int showtype;
    private ListView pop_listview;
    Searchonchick onclick;
    /**
     * The empty initial list is replaced in the constructor by the caller's own list, so the
     * adapter reads that list directly rather than a copy.
     */
    List<PopupitemInfo> infos=new ArrayList<>();
    public ChoicePopuWindow(Context mcontext, int width, int height, ArrayList<PopupitemInfo> mlist) {
        this.mcontent = mcontext;this.infos=mlist;
        mainView = LayoutInflater.from(mcontent).inflate(R.layout.pop_choice, null);
        pop_listview= (ListView) mainView.findViewById(R.id.pop_listview);
        adapter=new BaseAdapter() {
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
                ListLayout layout_one;
                // Rows are recycled: a new row is inflated and its views cached in a ListLayout
                // tag only when no old view is passed in; otherwise the cached holder is reused.
                if (view == null) {
                    layout_one = new ListLayout();
                    view = LayoutInflater.from(mcontent).inflate(R.layout.item_popuitem_cuxiao, null);
                    layout_one.item_name=(TextView)view.findViewById(R.id.item_name);
                    layout_one.item_img=(ImageView)view.findViewById(R.id.item_img);
                    layout_one.popwindow_view_ll=(LinearLayout) view.findViewById(R.id.popwindow_view_ll);
                    view.setTag(layout_one);
                }else{
                    layout_one = (ListLayout) view.getTag();
                }
                layout_one.item_name.setText(infos.get(i).item);
                layout_one.item_img.setImageResource(infos.get(i).img_src);
                // The listener is set again on every bind, so a recycled row reports its current
                // position i, not the position it was first built for.
                layout_one.popwindow_view_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //取值
                        onclick.setInfo(i);
                    }
                });
                return view;
            }
        };
        // After the adapter is attached, the window takes mainView as its content and is made 100
        // pixels wider than the width argument, while the height is used as given.
        pop_listview.setAdapter(adapter);
        // 设置弹出窗体的View
        this.setContentView(mainView);
        // 设置弹出窗体的宽
        this.setWidth(width+100);
        // 设置弹出窗体的高
        this.setHeight(height);
        this.setFocusable(false);//设置是否能点击，false不能点击阴影也不能点击

        this.setOutsideTouchable(true);//设置是否外部可以点击，false点不消失
        this.setTouchable(true);//设置这个pop能不能响应
        //防止虚拟软键盘被弹出菜单遮住
        this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new BitmapDrawable());

    }
    BaseAdapter adapter;
    public void setRlchargeOnclick(Searchonchick onclick){
        this.onclick=onclick;
    }
    /**
     * Holder kept in each row's tag so getView avoids repeating the findViewById lookups on
     * recycled rows.
     */
    class ListLayout{
        TextView item_name;
        ImageView item_img;
        LinearLayout popwindow_view_ll;
    }
    /**
     * Callback that receives the clicked row's position in the list.
     */
    public interface Searchonchick{
        public void setInfo(int typeid);
    }

}
