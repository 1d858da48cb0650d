/*
 * Binds PhraseWrap rows in a drawer. Category rows show a name with a count, and a row flagged
 * isComment shows a comment count. Rows with a positive number are clickable and report a stage id
 * to IDrawerSelectedListener: the category's config_id, or -1 for the comment row. Rows with a
 * zero count get no click handler and the content colour. The row whose position equals
 * selectIndex is then painted green over whichever colour was chosen.
 */
package com.telravo.joe.misshome.adapter.diary;

import android.content.Context;
import android.view.View;

import com.telravo.joe.core.model.biz.diary.Diary;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.model.PhraseWrap;

import java.util.HashMap;
import java.util.List;

public class AdapterPhraseWrap extends AdapterEnhancedBase<PhraseWrap> {
    private HashMap<String, Diary> phraseMap = new HashMap<>();
    IDrawerSelectedListener listener;
    /**
     * -1 matches no adapter position, so no row is highlighted until setSelectIndex is called.
     */
    private int selectIndex = -1;

    public AdapterPhraseWrap(Context context, int[] layoutIDs) {
        super(context, layoutIDs);
    }

    public AdapterPhraseWrap(Context context, int[] layoutIDs, List<PhraseWrap> datas) {
        super(context, layoutIDs, datas);
    }

    @Override
    protected void convert(ViewHolderHelper holder, final PhraseWrap wrap) {
        super.convert(holder, wrap);
        if (!wrap.isComment) {
            holder.setText(R.id.text_stage, wrap.category.config_name + "(" + wrap.number + "篇)");

            // This connector logic treats a category row as last when it is either the final item
            // or sits just before a trailing comment row. Example: with 5 items and a comment row
            // last, position 3 takes the third branch and hides bottomView, while position 4 is
            // the comment row and hides both views further down.
            if (holder.getPosition() == 0) {
                holder.setVisiable(R.id.topView, View.GONE);
                holder.setVisiable(R.id.bottomView, View.VISIBLE);
            } else if (holder.getPosition() == getCount() - 1) {
                holder.setVisiable(R.id.topView, View.VISIBLE);
                holder.setVisiable(R.id.bottomView, View.GONE);
            } else if (holder.getPosition() == (getCount() - 2) && ((PhraseWrap) getItem(getCount() - 1)).isComment) {
                holder.setVisiable(R.id.topView, View.VISIBLE);
                holder.setVisiable(R.id.bottomView, View.GONE);
            } else {
                holder.setVisiable(R.id.topView, View.VISIBLE);
                holder.setVisiable(R.id.bottomView, View.VISIBLE);
            }
            // The like icon is hidden on category rows and shown only on the comment row.
            holder.setVisiable(R.id.img_diary_liked,View.GONE);

            // Only a non-empty stage can be picked; the zero branch sets a null listener, so
            // tapping such a row does nothing.
            if (wrap.number > 0) {
                holder.setClickListener(R.id.layout_item_sticky_room_filter, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int stageId = wrap.category.config_id;
                        if (listener != null) {
                            listener.closeDrawer(stageId);
                        }
                    }
                });
                holder.setTextColor(R.id.text_stage, R.color.dark_black);
            } else {
                holder.setClickListener(R.id.layout_item_sticky_room_filter, null);
                holder.setTextColor(R.id.text_stage,R.color.common_content);
            }
            // This is checked after the count-based colour so that it overrides it; a selected row
            // with a zero count still turns green.
            if (selectIndex == holder.getPosition()) {
                holder.setTextColor(R.id.text_stage, R.color.common_green);
            }
        } else {
            holder.setVisiable(R.id.img_diary_liked,View.VISIBLE);
            holder.setText(R.id.text_stage, "评论(" + wrap.number + "条)");
            // The comment row never shows connector lines, whatever its position.
            holder.setVisiable(R.id.topView, View.GONE);
            holder.setVisiable(R.id.bottomView, View.GONE);
            if (wrap.number > 0) {
                holder.setClickListener(R.id.layout_item_sticky_room_filter, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // -1 tells the listener the comment entry was chosen rather than a
                        // category stage.
                        int stageId = -1;
                        if (listener != null) {
                            listener.closeDrawer(stageId);
                        }
                    }
                });
                holder.setTextColor(R.id.text_stage, R.color.dark_black);
            } else {
                holder.setClickListener(R.id.layout_item_sticky_room_filter, null);
                holder.setTextColor(R.id.text_stage,R.color.common_content);
            }

            if (selectIndex == holder.getPosition()) {
                holder.setTextColor(R.id.text_stage, R.color.common_green);
            }
        }
    }

    public void setListener(IDrawerSelectedListener listener) {
        this.listener = listener;
    }

    public void setPhraseMap(HashMap<String, Diary> phraseMap) {
        this.phraseMap = phraseMap;
        notifyDataSetChanged();
    }

    /**
     * The index is compared against holder.getPosition() during binding, so it must be an adapter
     * position; the rebind applies the new highlight.
     */
    public void setSelectIndex(int index) {
        selectIndex = index;
        notifyDataSetChanged();
    }

}
