/*
 * A focusable popup that lists the image folder groups and reports which one the user taps. The
 * content view must contain a ListView with id id_list_dir. Its PhotoFilterAdapter is built over
 * the same group list, so each list position is also an index into mImageGroups. A tap first marks
 * that row as selected in the adapter and then passes the group to the OnImageDirSelected
 * callback, if one has been set.
 */
package com.telravo.joe.core.photo;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.telravo.joe.core.photo.adapter.PhotoFilterAdapter;
import com.telravo.joe.core.photo.model.ImageGroup;
import com.telravo.joe.misshome.R;

import java.util.ArrayList;

/**
 * 选择图片文件夹的弹出窗口
 */
public class ListImageDirPopupWindow extends PopupWindow {
    private ArrayList<ImageGroup> mImageGroups;
    private PhotoFilterAdapter mAdapter;
    private OnImageDirSelected mImageDirSelected;

    public ListImageDirPopupWindow(int width, int height, ArrayList<ImageGroup> imageGroups, View contentView) {
        // The final true makes the popup focusable, so it takes key and touch focus while shown.
        super(contentView, width, height, true);
        mImageGroups = imageGroups;
        setOutsideTouchable(true);
        // Throws a NullPointerException in setAdapter if the content view has no ListView with
        // this id.
        ListView listView = (ListView) contentView.findViewById(R.id.id_list_dir);
        mAdapter = new PhotoFilterAdapter(contentView.getContext(), new int[]{R.layout.list_dir_item}, mImageGroups);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The highlight is updated before the callback, so it changes even when no
                // listener is set.
                mAdapter.setSelectIndex(position);
                if (mImageDirSelected != null) {
                    // position indexes mImageGroups directly, because the adapter shows this same
                    // list in the same order.
                    mImageDirSelected.selected(mImageGroups.get(position));
                }
            }
        });
    }

    public void setOnImageDirSelected(OnImageDirSelected imageDirSelected) {
        mImageDirSelected = imageDirSelected;
    }

    public interface OnImageDirSelected {
        void selected(ImageGroup group);
    }
}
