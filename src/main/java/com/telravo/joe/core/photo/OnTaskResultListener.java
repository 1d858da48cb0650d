/*
 * Receives ImageLoadTask's results: a flat list of photos, and then a success flag, a message and
 * a result object.
 */
package com.telravo.joe.core.photo;

import com.telravo.joe.core.model.biz.diary.Photo;

import java.util.ArrayList;

public interface OnTaskResultListener {
    void onFetchThumbListener(ArrayList<Photo> photos);

    void onResult(boolean isSuccess, String msg, Object obj);
}
