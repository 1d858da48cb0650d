/*
 * A five-option single-choice row: it inflates a layout holding five TextViews, wires each to this
 * view's click handler, and keeps exactly one of them in the selected state. A click clears all
 * five selections, marks the tapped option, and reports its zero-based position to an optional
 * listener. Labels are supplied afterwards through setText, and the listener through
 * setTextOnclick.
 */
package com.telravo.joe.core.widget.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telravo.joe.misshome.R;

public class TextChoiceView extends LinearLayout implements View.OnClickListener{

    private Context mcontext;
    private TextView text_one;
    private TextView text_two;
    private TextView text_three;
    private TextView text_four;
    private TextView text_five;

    /**
     * Optional, so it may stay null; every callback in onClick checks for null first.
     */
    private onTextChoiceListent ontextchoicelistent;

    public TextChoiceView(Context context) {
        this(context,null);
    }

    public TextChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
            this.mcontext=context;
            // Passing this with attachToRoot true adds the inflated children to this view, so the
            // findViewById lookups below can resolve them.
            LayoutInflater.from(context).inflate(R.layout.view_textchoice_layout,this,true);
            text_one = findViewById(R.id.view_text_one);
            text_two = findViewById(R.id.view_text_two);
            text_three = findViewById(R.id.view_text_three);
            text_four = findViewById(R.id.view_text_four);
            text_five = findViewById(R.id.view_text_five);
            text_one.setOnClickListener(this);
            text_two.setOnClickListener(this);
            text_three.setOnClickListener(this);
            text_four.setOnClickListener(this);
            text_five.setOnClickListener(this);
            // The first option starts selected, but no callback fires for this initial state.
            text_one.setSelected(true);

    }



    @Override
    public void onClick(View v) {
        // Clearing all five first means only the tapped option ends up selected, since the
        // listener is attached only to these five views here.
        text_one.setSelected(false);
        text_two.setSelected(false);
        text_three.setSelected(false);
        text_four.setSelected(false);
        text_five.setSelected(false);
        // The id maps to a zero-based index, so tapping view_text_three selects it and reports 2
        // to the listener.
        int id = v.getId();
        if (id == R.id.view_text_one) {
                text_one.setSelected(true);
                if (ontextchoicelistent != null) ontextchoicelistent.setOnclick(0);
        } else if (id == R.id.view_text_two) {
                text_two.setSelected(true);
                if (ontextchoicelistent != null) ontextchoicelistent.setOnclick(1);
        } else if (id == R.id.view_text_three) {
                text_three.setSelected(true);
                if (ontextchoicelistent != null) ontextchoicelistent.setOnclick(2);
        } else if (id == R.id.view_text_four) {
                text_four.setSelected(true);
                if (ontextchoicelistent != null) ontextchoicelistent.setOnclick(3);
        } else if (id == R.id.view_text_five) {
                text_five.setSelected(true);
                if (ontextchoicelistent != null) ontextchoicelistent.setOnclick(4);
        }

    }

    /**
     *
     * @param one 第一行的文字
     * @param two 第二行的文字
     * @param three 第三行的文字
     * @param four 第四行的文字
     * @param five 第五行的文字
     */
    public void  setText(String one,String two,String three,String four,String five){
                // This only replaces the labels and leaves the current selection unchanged.
                text_one.setText(one);
                text_two.setText(two);
                text_three.setText(three);
                text_four.setText(four);
                text_five.setText(five);
    }

    public  void  setTextOnclick( onTextChoiceListent  ontextchoicelistent){
                // This replaces any earlier listener, and passing null stops the callbacks.
                this.ontextchoicelistent=ontextchoicelistent;
    }

    /**
     * 根据点击了哪一行,来设置返回值
     */
    public interface onTextChoiceListent{
        /**
         * Receives the zero-based index (0 to 4) of the tapped option.
         */
        void  setOnclick(int i);

    }

}
