/*
 * Hosts the talk-writing fragment and publishes its text and photos. Tapping the right title has
 * the fragment validate the text, shows the progress dialog, and waits for the fragment's
 * image-upload callback. It then builds a JSON array of big and small cloud URLs and posts it with
 * the content and the app user id through ApiService. On success it shows a tip, posts
 * WriteTalkFinishEvent and closes. Photos come from the choose-photo dialog: the camera path
 * stores a timestamped file path in fields until onActivityResult, while the album path sends the
 * fragment's current selection to ChoosePhotoActivity and takes the returned list.
 */
package com.telravo.joe.misshome.activity.talk;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AlertDialog.Builder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telravo.joe.core.eventbus.WriteTalkFinishEvent;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.model.biz.diary.Photo;
import com.telravo.joe.core.model.biz.diary.PhotoListWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.photo.PhotoCode;
import com.telravo.joe.core.photo.view.activity.ChoosePhotoActivity;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.utils.photo.PhotoUtil;
import com.telravo.joe.core.view.activity.BaseActivity;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.fragment.talk.WriteUserTalkFragment;
import com.telravo.joe.misshome.util.upload.UploadImageUtil;

import java.io.File;
import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public class WriteUserTalkActivity extends BaseActivity {

    /**
     * Created lazily in getContentFragment; the click handlers and onActivityResult dereference it
     * without a null check.
     */
    WriteUserTalkFragment mTalkWriteFragment;

    @Override
    public int getInflateLayout() {
        return super.getInflateLayout();
    }

    @Override
    public void initView() {
        super.initView();
        setPageTitle("");
        mRightTitleView.setVisibility(View.VISIBLE);
        setPageTitle("我也要说");
        setRightTvTitle("发送");
        showCloseImage();

        mRightTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Validation lives in the fragment; when it returns false nothing is shown,
                // uploaded or sent.
                boolean canPublish = mTalkWriteFragment.checkTalkContent();

                if (canPublish) {

                    // The dialog stays up across both the image upload and the save request; only
                    // the subscriber's onCompleted or onError dismisses it.
                    sweetAlertDialog.show();

                    // The fragment uploads its selected images first and calls back with photos
                    // carrying cloud URLs, so the talk is saved only after the images exist
                    // remotely.
                    mTalkWriteFragment.saveUserTalk(new UploadImageUtil.OnUploadImageFinishListener() {
                        @Override
                        public void onUploadFinished(ArrayList<Photo> uploadedPhotos) {
                            String content = mTalkWriteFragment.getTalkContent();
                            JSONArray jsonArray = new JSONArray();
                            try {

                                // Each photo becomes an object with "big_image_url" and
                                // "small_image_url"; two photos give a two-element array, and no
                                // photos gives "[]".
                                for (Photo photo : uploadedPhotos) {
                                    JSONObject json = new JSONObject();
                                    json.put("big_image_url", photo.getCloudImageUrl());
                                    json.put("small_image_url", photo.getCloudThumbImageUrl());
                                    jsonArray.add(json);
                                }

                            } catch (Exception e) {
                                // If a put fails mid-loop, the objects added before the failure
                                // stay in the array and are still sent.
                                e.printStackTrace();
                            }

                            String image = jsonArray.toString();

                            // A fresh ApiService with an interceptor bound to this activity is
                            // built for every send.
                            ApiService apiService = ApiService.Factory.create(new DefaultRequestInterceptor(mThis));

                            String userId = UserManager.getAppUserId(mThis);

                            // The request runs on the io scheduler and results arrive on the main
                            // thread, so the dialog, tips and finishSelf run on the UI thread.
                            apiService.saveUserTalk(userId, content, image)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new Subscriber<ModelWrap>() {
                                        @Override
                                        public void onCompleted() {

                                            sweetAlertDialog.dismiss();

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            sweetAlertDialog.dismiss();
                                        }

                                        @Override
                                        public void onNext(ModelWrap modelWrap) {

                                            // The server can answer without an error yet report
                                            // failure; the page then stays open with its content
                                            // so the user can send again.
                                            if (modelWrap.isRequestSuccess()) {
                                                //保存成功
                                                HmUtil.showTip(mThis, "发表说说成功！");
                                                // Posted before closing so any subscriber of
                                                // WriteTalkFinishEvent learns that a talk was
                                                // published.
                                                HmUtil.sendEvent(new WriteTalkFinishEvent());
                                                finishSelf();
                                            } else {
                                                HmUtil.showTip(mThis, "发表说说失败！请重试!");
                                            }

                                        }
                                    });
                        }
                    });

                }

            }
        });

    }

    @Override
    protected Fragment getContentFragment() {

        // Keeps one fragment instance across calls, so the activity and the fragment share the
        // same photo selection; the choose-photo click is wired only at creation.
        if (mTalkWriteFragment == null) {
            mTalkWriteFragment = new WriteUserTalkFragment();
            mTalkWriteFragment.setChoosePhotoClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showChoosePhotoDialog();
                }
            });
        }


        return mTalkWriteFragment;
    }

    /**
     * 显示选择拍照 还是从相册选择图片
     */
    final void showChoosePhotoDialog() {

        HmUtil.hideKeyboard(this);

        View inflate = LayoutInflater.from(this).inflate(R.layout.selectphoto_dialog_layout, null);

        final AlertDialog alertDialog = new Builder(this).setView(inflate).create();

        alertDialog.show();

        // photoBtn holds the view with id photo_camera_iv and opens the camera; cameraBtn holds
        // photo_camera_tv and opens the album picker.
        TextView photoBtn = (TextView) inflate.findViewById(R.id.photo_camera_iv);
        TextView cameraBtn = (TextView) inflate.findViewById(R.id.photo_camera_tv);

        photoBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openSystemCamera();
                alertDialog.dismiss();

            }
        });

        cameraBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(WriteUserTalkActivity.this, ChoosePhotoActivity.class);
                PhotoListWrap wrap = new PhotoListWrap();
                // The current selection goes to the picker under "xj_image_request_flag"; the list
                // returned under the same key is passed to addSelectedPhotos.
                wrap.setPhotos(mTalkWriteFragment.selectImages);
                intent.putExtra("xj_image_request_flag", wrap);
                startActivityForResult(intent, ChoosePhotoActivity.IMAGE_REQUEST_CODE);
            }
        });

    }


    /**
     * Both are set by getTempFile when the camera starts and read in onActivityResult for request
     * 8; a null cropImageFile there throws NullPointerException, which that branch catches and
     * reports.
     */
    File cropImageFile;
    String photoImageFilePath;

    private void getTempFile() {
        // Named by the current time in milliseconds, so each capture gets a new file under
        // PHOTO_DIRS.
        cropImageFile = new File(PhotoCode.PHOTO_DIRS, System.currentTimeMillis() + ".jpg");
        photoImageFilePath = cropImageFile.getAbsolutePath();
    }

    private Uri getTempUri() {
        // Calling this replaces both fields, so each call points the capture at a new file.
        getTempFile();
        return Uri.fromFile(cropImageFile);
    }

    public void openSystemCamera() {

        try {
            // Failures here are only logged; the capture still starts with the temp URI below.
            PhotoUtil.createFile(PhotoCode.PHOTO_DIRS, "order.jpg");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 启动拍照,并保存到临时文件
        Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full image to this file, not into the result
        // intent, which is why request 8 reads the file instead of data.
        mIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                getTempUri());
        // Request code 8 selects the camera branch in onActivityResult.
        startActivityForResult(mIntent, 8);
    }

    @Override
    protected rx.Subscription getLoadTask() {
        return null;
    }

    @Override
    protected boolean needHideTitleView() {
        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, including a cancelled capture.
        if (resultCode == RESULT_OK) {

            if (requestCode == ChoosePhotoActivity.IMAGE_REQUEST_CODE) {

                //调用相册
                PhotoListWrap serializableExtra = (PhotoListWrap) data.getSerializableExtra("xj_image_request_flag");

                mTalkWriteFragment.addSelectedPhotos(serializableExtra.getPhotos());

            } else if (requestCode == 4) {
                // This branch wraps the "path" extra as one Photo; the "name" extra is read but
                // not kept.
                String path = data.getStringExtra("path");
                data.getStringExtra("name");

                Photo wrap = new Photo();
                wrap.setRealPath(path);

                mTalkWriteFragment.addSelectedPhoto(wrap);

            } else if (requestCode == 8) {

                try {

                    // The captured file is decoded only to check that a readable image exists, and
                    // the bitmap is recycled at once because only the path is kept; a null bitmap
                    // or a null file both show the retry tip and add nothing.
                    Bitmap bitmap = PhotoUtil.getBitmapFromDisk(cropImageFile.getAbsolutePath(), 4);
                    if (bitmap != null) {
                        bitmap.recycle();
                    } else {
                        HmUtil.showTip(this, "拍照不成功,请重试！");
                        return;
                    }


                } catch (NullPointerException e) {
                    HmUtil.showTip(this, "拍照不成功,请重试！");
                    return;
                }

                Photo wrap = new Photo();
                // Uses the path recorded by getTempFile when the camera was launched.
                wrap.setRealPath(photoImageFilePath);
                mTalkWriteFragment.addSelectedPhoto(wrap);

            }

        }
    }
}
