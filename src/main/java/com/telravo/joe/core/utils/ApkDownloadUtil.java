/*
 * Queues an APK download through DownloadManager over mobile or Wi-Fi, listed in the downloads UI.
 * When external storage is mounted, the file goes to the public Downloads directory under the
 * URL's last path segment. ApkDownloadCompleteReceiver then picks up the completion broadcast.
 */
package com.telravo.joe.core.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

public class ApkDownloadUtil {

    public static void downloadNewApk(Context context, String apkUrl) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(context.DOWNLOAD_SERVICE);
        apkUrl=apkUrl.replace("HTTP","http");
        Uri url=Uri.parse(apkUrl);
        DownloadManager.Request request=new DownloadManager.Request(url);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setVisibleInDownloadsUi(true);
        request.setDescription("想家网新版本下载中...");
        request.setTitle("想家网");
        request.setMimeType("application/com.trinea.download.file");
        // Without mounted storage no destination is set, so DownloadManager uses its default
        // location.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            int slashIndex=apkUrl.lastIndexOf("/");

            String apkName=apkUrl.substring(slashIndex+1);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, apkName);
        }
        downloadManager.enqueue(request);
    }}
