/*
 * Reacts to a finished DownloadManager download by looking up that download's row by id and
 * reading its local URI and local file path from it. When the path ends in "apk" and the archive
 * matches the running app, the path goes to ApkUtils.installApk. A match means the same package
 * name and identical signing certificates, which hasSameSignature checks. The downloadManager
 * field is reassigned from the context on every broadcast before use.
 */
package com.telravo.joe.core.receivers;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.telravo.joe.core.utils.ApkUtils;

import java.util.Arrays;

public class ApkDownloadCompleteReceiver extends BroadcastReceiver {
    private DownloadManager downloadManager = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)){
            // A missing id extra falls back to 0; the query is then filtered to that single id.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);

            downloadManager = (DownloadManager) context.getSystemService(
                    Context.DOWNLOAD_SERVICE);
            Cursor c = downloadManager.query(query);
            String fileUri = null;
            String fileName = null;
            int columnCount = c.getColumnCount();
            // Columns are matched by their raw names "local_uri" and "local_filename". If several
            // rows came back, the last row's values would win.
            while (c.moveToNext()) {
                for (int j = 0; j < columnCount; j++) {
                    String columnName = c.getColumnName(j);
                    String columnValue = c.getString(j);
                    if (columnName.equals("local_uri")) {
                        fileUri = columnValue;
                    }else if (columnName.equals("local_filename")) {
                        fileName = columnValue;
                    }
                }
            }
            c.close();
            if (fileUri != null && fileUri.startsWith("content:")) {
                Cursor cursor = context.getContentResolver().query(Uri.parse(fileUri),
                        null, null, null, null);
                columnCount = cursor.getColumnCount();
                String[] columns = new String[columnCount];
                while (cursor.moveToNext()) {
                    for (int i = 0; i < columns.length; i++) {
                        String columnName = cursor.getColumnName(i);
                        String columnValue = cursor.getString(i);
                    }
                }
                cursor.close();
            }
            // A null or empty path skips installing entirely.
            if (!TextUtils.isEmpty(fileName)) {
                String fName=fileName.substring(fileName.lastIndexOf("/")+1, fileName.lastIndexOf("."));

                // The extension after the last dot is compared case-sensitively, so "app.apk"
                // installs but "app.APK" does not.
                if(fileName!=null&&fileName.substring(fileName.lastIndexOf(".")+1).equals("apk")
                        && hasSameSignature(context, fileName)){
                    ApkUtils.installApk(context,fileName);
                }
            }
        }

}

    /**
     * Returns true only when all of these hold: the archive parses, it carries signatures, and it
     * declares this app's package name. The installed package's signature array must also equal
     * the archive's element by element, in the same order.
     */
    private static boolean hasSameSignature(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            return installed.signatures != null
                    && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
