/*
 * Shows a two-choice dialog that starts either the system camera or ChoosePhotoActivity for a
 * result on the owning Activity. One instance is kept per Activity: getInstance rebuilds it,
 * dialog included, when it is handed a different Activity, and carries over the bundle and the
 * capture timestamp. The camera writes to a file named from currentTime, and getTempPhotoPath
 * later uses the same value to find the photo.
 */
package com.telravo.joe.core.biz.photo;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alertdialogpro.AlertDialogPro;
import com.alertdialogpro.AlertDialogPro.Builder;
import com.telravo.joe.misshome.R;
import com.telravo.joe.core.photo.view.activity.ChoosePhotoActivity;

import java.io.File;

/**
 * FetchPhotoUtil.getInstance(this).setBundle(bundle).showDialog();
 */
public class FetchPhotoUtil {

    private AlertDialogPro mAlertDialogPro;
    private volatile static FetchPhotoUtil instance;
    Activity mContext;
    Bundle mBundle;

    /**
     * Builds the dialog once per instance from the inflated layout and wires its two text views.
     * Each action dismisses the dialog after starting its activity.
     */
    private FetchPhotoUtil(Activity mContext){
        this.mContext = mContext;

        Builder builder = new Builder(mContext,R.style.Base_Theme_AlertDialogPro_Material_Light);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.choose_photo_dialog_layout,null);
        builder.setView(contentView);
        mAlertDialogPro = builder.create();
        TextView tv_camera = (TextView) contentView.findViewById(R.id.tv_camera);
        TextView tv_album = (TextView) contentView.findViewById(R.id.tv_album);
        tv_camera.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                openSystemCamera();
                dismissDialog();
            }
        });

        tv_album.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,ChoosePhotoActivity.class);
                // Extras are added only when setBundle has supplied a bundle.
                if (mBundle != null) {
                    intent.putExtras(mBundle);
                }
                mContext.startActivityForResult(intent, PhotoConstant.OPEN_CUSTOM_ALBUM_REQUEST_CODE);
                dismissDialog();
            }
        });

    }

    public static FetchPhotoUtil getInstance(Activity mContext){
        // The instance is replaced on first use or when it is given a different Activity, compared
        // by reference. The check is repeated inside the lock so that two threads cannot both
        // replace it.
        if(instance == null || instance.mContext != mContext){
            synchronized(FetchPhotoUtil.class){
                if(instance == null || instance.mContext != mContext){
                    FetchPhotoUtil created = new FetchPhotoUtil(mContext);
                    if (instance != null) {
                        // Carrying currentTime over lets getTempPhotoPath on the new instance
                        // still name the file that a camera launch from the previous instance
                        // wrote.
                        created.currentTime = instance.currentTime;
                        created.mBundle = instance.mBundle;
                    }
                    instance = created;
                }
            }
        }
        return instance;
    }

    public void showDialog(){
        mAlertDialogPro.show();
    }

    public void dismissDialog(){
        mAlertDialogPro.dismiss();
    }

    public long currentTime;
    /**
     * Stamps currentTime with the current millis; for example, 1000 gives
     * PHOTO_DIR/cature_photo_1000.jpg.
     */
    private Uri getTempUri() {
        currentTime = System.currentTimeMillis();
        return Uri.fromFile(new File(PhotoConstant.PHOTO_DIR, PhotoConstant.CATURE_PHOTO_IMAGE + "_"
                + currentTime + ".jpg"));
    }

    /**
     * Rebuilds getTempUri's path from the last stamp. Before openSystemCamera runs, currentTime is
     * 0.
     */
    public String getTempPhotoPath() {
        return PhotoConstant.PHOTO_DIR + File.separator + "cature_photo_" + currentTime + ".jpg";
    }

    public void openSystemCamera() {
        File file = new File(PhotoConstant.PHOTO_DIR);
        // mkdir creates only the last directory level.
        if (!file.exists()) {
            file.mkdir();
        }
        Intent photo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        photo.putExtra(MediaStore.EXTRA_OUTPUT, getTempUri());
        mContext.startActivityForResult(photo, PhotoConstant.OPEN_SYSTEM_CAMERA_REQUEST_CODE);
    }

    public FetchPhotoUtil setBundle (Bundle bundle){
        mBundle = bundle;
        return this;
    }

    public void clearBundle(){
        mBundle.clear();
        mBundle = null;
    }
}
