/*
 * Two local-file helpers. One decodes an image file into a downsampled Bitmap. The other makes
 * sure an empty file exists under a given directory and name while external storage is mounted.
 */
package com.telravo.joe.core.utils.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * 注释:照片工具
 */

public class PhotoUtil {

    /**
     * Returns null when the path is null, the file does not exist, or decoding fails.
     */
    public static Bitmap getBitmapFromDisk(String filePath, int scale){
        Bitmap bitmap = null;
        if(filePath!=null){
            File file = new File(filePath);
            if(file!=null && file.exists()){
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Each dimension is divided by this factor, so scale 4 turns a 4000x3000 photo
                // into about 1000x750; values of 1 or less decode at full size.
                options.inSampleSize = scale;
                bitmap = BitmapFactory.decodeFile(file.getPath(),options);
            }
        }
        return bitmap;
    }


    public static void createFile(String path,String fileName) throws Exception
    {
        String state = Environment.getExternalStorageState();
        // When external storage is not mounted, nothing is created and no error is raised.
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            File dirPath = new File(path);
            if(!dirPath.exists()){
                // mkdir creates only the last directory level, so it fails when parent directories
                // are missing.
                dirPath.mkdir();
            }
            File file = new File(path,fileName);
            // Deleting first replaces any existing file with a new empty one.
            file.delete();
            if (!file.exists())
            {
                try
                {
                    file.createNewFile();
                }
                catch (IOException e)
                {
                    throw e;
                }

            }
        }
    }
}
