/*
 * Reads a text file from the app's assets into a single String, one line at a time.
 */
package com.telravo.joe.core.utils.file;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 注释: 文件读取
 */

public class FileReaderJson {

    public static String getJson(Context context, String fileName) {
        StringBuffer stringBuilder = new StringBuffer();
        AssetManager assetManager = context.getAssets();
        try {
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                // readLine strips line breaks, so the lines are joined with nothing between them;
                // this suits JSON, where newlines only separate tokens.
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // After an IO failure the text read so far is returned, which may be nothing, so
            // callers get no error signal.
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }
}
