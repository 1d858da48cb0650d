/*
 * Reads every image in external MediaStore on a background thread, newest modified first, and
 * groups them by the name of the folder that directly holds each file. Each photo with a path is
 * kept both in a flat list (mAllPhotos) and in its group. Groups are matched by folder name alone,
 * so folders with the same name in different places share one group. onPostExecute runs on the UI
 * thread and passes the results to the OnTaskResultListener.
 */
package com.telravo.joe.core.photo;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.telravo.joe.core.model.biz.diary.Photo;
import com.telravo.joe.core.photo.model.ImageGroup;

import java.io.File;
import java.util.ArrayList;

/**
 * 读取相册中的图片，按所在文件夹分组
 */
public class ImageLoadTask extends AsyncTask<Void, Void, ArrayList<ImageGroup>> {
    /**
     * Stores the application context, so the task keeps no reference to the Activity that started
     * it.
     */
    private Context mContext;
    private OnTaskResultListener mListener;
    /**
     * Filled in doInBackground and read in onPostExecute; its order follows the cursor, newest
     * first.
     */
    private ArrayList<Photo> mAllPhotos = new ArrayList<>();

    public ImageLoadTask(Context context, OnTaskResultListener listener) {
        mContext = context.getApplicationContext();
        mListener = listener;
    }

    @Override
    protected ArrayList<ImageGroup> doInBackground(Void... params) {
        ArrayList<ImageGroup> groups = new ArrayList<>();
        ContentResolver resolver = mContext.getContentResolver();
        // Column 0 is _ID and column 1 is DATA, the file path; the cursor reads below depend on
        // this projection order.
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // A null cursor yields an empty group list, which onPostExecute still reports as a
        // success.
        if (cursor == null) {
            return groups;
        }
        try {
            while (cursor.moveToNext()) {
                String id = cursor.getString(0);
                String path = cursor.getString(1);
                // Rows without a file path are skipped, so they appear neither in mAllPhotos nor
                // in any group.
                if (path == null) {
                    continue;
                }
                Photo photo = new Photo(path, id);
                mAllPhotos.add(photo);
                File parent = new File(path).getParentFile();
                // A path with no parent folder goes into a group whose name is the empty string.
                String dirName = parent == null ? "" : parent.getName();
                ImageGroup group = null;
                // Linear search over the groups found so far, so each photo costs time in
                // proportion to the number of folders.
                for (ImageGroup g : groups) {
                    if (g.getDirName().equals(dirName)) {
                        group = g;
                        break;
                    }
                }
                if (group == null) {
                    group = new ImageGroup();
                    group.setDirName(dirName);
                    groups.add(group);
                }
                group.addImage(photo);
            }
        } finally {
            // The cursor is closed in finally, so it is released even if reading a row throws.
            cursor.close();
        }
        return groups;
    }

    @Override
    protected void onPostExecute(ArrayList<ImageGroup> groups) {
        if (mListener != null) {
            // Only when no group was built does the listener first receive the flat photo list.
            if (groups.isEmpty()) {
                mListener.onFetchThumbListener(mAllPhotos);
            }
            // onResult is always called with success true and an empty message; the payload is the
            // group list.
            mListener.onResult(true, "", groups);
        }
    }
}
