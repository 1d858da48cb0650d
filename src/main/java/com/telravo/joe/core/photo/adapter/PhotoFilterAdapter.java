/*
 * Binds folder groups to list rows, showing each folder's name, its first image loaded from a disk
 * path, and its image count followed by a fixed suffix. The row whose position equals the stored
 * selected index gets a visible tag and every other row hides it. The index starts at 0, so the
 * first folder is marked until setSelectIndex changes it.
 */
package com.telravo.joe.core.photo.adapter;

import android.content.Context;
import android.view.View;

import com.telravo.joe.misshome.R;
import com.telravo.joe.core.photo.model.ImageGroup;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;

import java.util.List;

public class PhotoFilterAdapter extends AdapterEnhancedBase<ImageGroup> {

    /**
     * Position of the marked folder row; the default of 0 marks the first row before any choice is
     * made.
     */
    private int selectFolderIndex = 0;

    public PhotoFilterAdapter(Context context, int[] layoutResIds) {


        super(context, layoutResIds);
    }

    public PhotoFilterAdapter(Context context, int[] layoutResIds, List<ImageGroup> datas) {
        super(context, layoutResIds, datas);
    }

    @Override
    protected void convert(ViewHolderHelper helper, ImageGroup item) {
        helper.setText(R.id.id_dir_item_name, item.getDirName());
        helper.setFrescoImageFromDiskPath(R.id.id_dir_item_image, item.getFirstImgPath());
        helper.setText(R.id.id_dir_item_count, item.getImageCount() + "张");
        // Rows are recycled, so the tag is set to either VISIBLE or GONE on every bind to clear
        // state left over from an earlier position.
        if (selectFolderIndex == helper.getPosition()) {
            helper.setVisiable(R.id.img_select_tag, View.VISIBLE);
        } else {
            helper.setVisiable(R.id.img_select_tag, View.GONE);
        }

    }


    public void setSelectIndex(int index) {
        // Skips a full list refresh when the same folder is chosen again.
        if (selectFolderIndex != index) {
            selectFolderIndex = index;
            notifyDataSetChanged();
        }
    }


}
