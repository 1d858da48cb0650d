/*
 * Binds the list of Category rows shown in a drawer. Each row shows the category's name. The name
 * is coloured green when the diary list passed to setDiaryList holds an entry whose stage_id
 * equals the category's config_id. Tapping a row passes that config_id to the registered
 * IDrawerSelectedListener. Each setter replaces its field and calls notifyDataSetChanged so the
 * rows are bound again.
 */
package com.telravo.joe.misshome.adapter.diary;

import android.content.Context;
import android.view.View;

import com.telravo.joe.core.model.biz.category.Category;
import com.telravo.joe.core.model.biz.diary.Diary;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.misshome.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdapterPhrase extends AdapterEnhancedBase<Category> {
    private HashMap<String, Diary> phraseMap = new HashMap<>();
    IDrawerSelectedListener listener;
    private int selectIndex = 0;
    private ArrayList<Diary> diaryList = new ArrayList<>();

    public AdapterPhrase(Context context, int[] layoutIDs) {
        super(context, layoutIDs);
    }

    public AdapterPhrase(Context context, int[] layoutIDs, List<Category> datas) {
        super(context, layoutIDs, datas);
    }

    /**
     * Scans diaryList in order and stops at the first diary whose stage id matches, so an empty
     * list gives false. It runs once per bound row; for example, 20 categories against 50 diaries
     * is up to 1000 comparisons per full redraw.
     */
    public boolean containPhrase(Category category) {
        boolean isContain = false;
        for (Diary diary : diaryList) {
            if (diary.stage_id == category.config_id) {
                isContain = true;
                break;
            }
        }
        return isContain;
    }

    @Override
    protected void convert(ViewHolderHelper holder, final Category category) {
        super.convert(holder, category);
        holder.setText(R.id.text_stage, category.config_name);
        holder.setClickListener(R.id.layout_item_sticky_room_filter, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id comes from the category captured for this bind, so each row reports its
                // own stage.
                int stageId = category.config_id;
                if (listener != null) {
                    listener.closeDrawer(stageId);
                }
            }
        });
        // The green colour marks a category that already has a diary in diaryList; all other rows
        // use the normal content colour.
        if (containPhrase(category)) {
              holder.setTextColor(R.id.text_stage,R.color.common_green);
        } else {
             holder.setTextColor(R.id.text_stage,R.color.common_content);
        }
        // These are the connector views. The first row hides topView, the last row hides
        // bottomView, and middle rows show both. With a single item, position 0 takes the first
        // branch, so its bottomView stays visible.
        if (holder.getPosition() == 0) {
            holder.setVisiable(R.id.topView, View.GONE);
            holder.setVisiable(R.id.bottomView, View.VISIBLE);
        } else if (holder.getPosition() == getCount() - 1) {
            holder.setVisiable(R.id.topView, View.VISIBLE);
            holder.setVisiable(R.id.bottomView, View.GONE);
        } else {
            holder.setVisiable(R.id.topView, View.VISIBLE);
            holder.setVisiable(R.id.bottomView, View.VISIBLE);
        }
    }

    /**
     * The list is kept by reference, not copied. It must not be null, because containPhrase loops
     * over it on every bind.
     */
    public void setDiaryList(ArrayList<Diary> diaryList) {
        this.diaryList = diaryList;
        notifyDataSetChanged();
    }

    /**
     * The listener may stay null; clicks then do nothing.
     */
    public void setListener(IDrawerSelectedListener listener) {
        this.listener = listener;
    }

    public void setPhraseMap(HashMap<String, Diary> phraseMap) {
        this.phraseMap = phraseMap;
        notifyDataSetChanged();
    }

    public void setSelectIndex(int index) {
        selectIndex = index;
        notifyDataSetChanged();
    }
}
