/*
 * Binds each Diary into a list row. A row shows the diary text, an optional edit button that opens
 * the diary for editing, a stage header where the stage changes from the row above, and a grid of
 * up to four thumbnails. Each bind gives the grid a new inner adapter built over that diary's
 * images. Tapping a thumbnail opens the photo browser on the diary's full image list at the tapped
 * index. canClick decides whether the edit button is shown and wired.
 */
package com.telravo.joe.misshome.activity.diary;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telravo.joe.core.manager.category.CategoryManager;
import com.telravo.joe.core.model.biz.diary.Diary;
import com.telravo.joe.core.model.biz.diary.image.DiaryImage;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.utils.image.ImageLoadUtil;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.core.widget.grid.GridViewEx;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.mine.WriteDiaryActivity;
import com.telravo.joe.misshome.activity.photo.UserTalkPhotoBrowseActivity;

import java.util.ArrayList;
import java.util.List;

public class DiaryListAdapter extends AdapterEnhancedBase<Diary> {
    /**
     * When false, convert leaves the edit button's visibility and listener untouched.
     */
    public boolean canClick = true;

    public DiaryListAdapter(Context ctx, int[] layoutIds) {
        super(ctx, layoutIds);
    }

    public DiaryListAdapter(Context ctx, int[] layoutIds, List<Diary> items) {
        super(ctx, layoutIds, items);
    }

    @Override
    protected void convert(ViewHolderHelper helper, final Diary diary) {
        super.convert(helper, diary);

        helper.setText(R.id.diary_content_textview, diary.content);
        if (canClick) {
            // Opens WriteDiaryActivity with this diary under edit_diary_flag so it is edited
            // rather than newly written.
            helper.setVisiable(R.id.modify_diary, View.VISIBLE).setClickListener(R.id.modify_diary, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("edit_diary_flag", diary);
                    Navigator.navigate(mContext, bundle, WriteDiaryActivity.class);
                }
            });

        }

        // A header opens each run of same-stage diaries. It appears on row 0 and on any row whose
        // stage_id differs from the previous item's, so stages 2, 2, 3 give headers on rows 0 and
        // 2 only. The capture time is set in both branches.
        if (helper.getPosition() == 0 || ((getItem(helper.getPosition() - 1)).stage_id != diary.stage_id)) {
            helper.setVisiable(R.id.voucher_stage_layout, View.VISIBLE);
            helper.setVisiable(R.id.voucher_stage_image, View.VISIBLE);
            helper.setText(R.id.voucher_layout_text, CategoryManager.getInstance().getDecoratePhraseName(mContext, diary.stage_id));
            helper.setText(R.id.picture_capture_time, HmUtil.getTime(diary.event_time));
        } else {
            helper.setVisiable(R.id.voucher_stage_layout, View.GONE);
            helper.setVisiable(R.id.voucher_stage_image, View.GONE);
            helper.setText(R.id.picture_capture_time, HmUtil.getTime(diary.event_time));
        }

        final int size;
        final ArrayList<DiaryImage> zxCaseDiaryImages;
        // A null image list counts as empty, so the grid gets zero cells.
        if (diary.zxCaseDiaryImages != null) {
            size = diary.zxCaseDiaryImages.size();
            zxCaseDiaryImages = diary.zxCaseDiaryImages;
        } else {
            zxCaseDiaryImages = new ArrayList<>();
            size = 0;
        }

        GridViewEx gridview = (GridViewEx) helper.retrieveView(R.id.voucherGrid);
        gridview.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // Caps the grid at four cells. With 7 images only the first 4 are shown.
                return Math.min(size, 4);
            }

            @Override
            public Object getItem(int i) {
                return i;
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                ViewHolder holder;
                if (view == null) {
                    view = LayoutInflater.from(mContext).inflate(R.layout.grid_item_day, null);
                    holder = new ViewHolder();
                    holder.simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.iv_image);
                    holder.textView = (TextView) view.findViewById(R.id.tv_image);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }
                ImageLoadUtil.loadWithFresco(mContext, zxCaseDiaryImages.get(i).small_image_url, holder.simpleDraweeView);
                // When images are hidden, the fourth cell (index 3) carries an overlay with the
                // total count. For 7 images it reads 全部 and 7张图片.
                if (i == 3 && size > 4) {
                    holder.textView.setText(String.format("全部\n%d张图片", zxCaseDiaryImages.size()));
                    holder.textView.setVisibility(View.VISIBLE);
                } else {
                    holder.textView.setVisibility(View.GONE);
                }
                return view;
            }
        });
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The browser gets the whole list, not just the shown cells. The tapped position
                // doubles as the image index because the grid shows images from index 0 onward.
                ArrayList<DiaryImage> zxCaseDiaryImages = diary.zxCaseDiaryImages;
                Bundle bundle = new Bundle();
                bundle.putSerializable("pojo_intent_flag", zxCaseDiaryImages);
                bundle.putInt("int_intent_flag", i);
                Navigator.navigate(mContext, bundle, UserTalkPhotoBrowseActivity.class);
            }
        });
    }

    /**
     * Caches the cell's image and overlay views on the recycled view's tag, so findViewById runs
     * only when a cell is inflated.
     */
    private static class ViewHolder {
        TextView textView;
        SimpleDraweeView simpleDraweeView;
    }

    public void setCanClick(boolean canClick){
        this.canClick = canClick;
    }
}
