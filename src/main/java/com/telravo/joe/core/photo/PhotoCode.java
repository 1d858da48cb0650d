/*
 * Holds the directory, under the root of external storage, where taken and cropped photos are
 * saved.
 */
package com.telravo.joe.core.photo;

import android.os.Environment;

import java.io.File;

public class PhotoCode {
    /** 拍照、裁剪图片的保存目录 */
    public static final String PHOTO_DIRS = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "misshome" + File.separator + "photo";
}
