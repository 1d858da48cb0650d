/*
 * Lets the user write a visit review for an order, or edit an existing one, attach photos from the
 * camera or the gallery, and submit it. initView reads the order id, and an optional
 * MineOrderComment that switches the page to edit mode. The throttled right title button calls
 * saveVisitComments, which checks the text, uploads the chosen photos through UploadImageUtil, and
 * then posts the text, order id, photo URLs as JSON, type_id, flag and comment_id. selectImages is
 * the shared photo list; onActivityResult adds to it or replaces it, and each change is passed to
 * the grid adapter.
 */
package com.telravo.joe.misshome.activity.mine.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telravo.joe.core.eventbus.UpdateMyOrderEvent;
import com.telravo.joe.core.eventbus.UpdateVisCommentEvent;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.model.biz.diary.Photo;
import com.telravo.joe.core.model.biz.diary.PhotoListWrap;
import com.telravo.joe.core.model.biz.mine.MineOrderComment;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.photo.PhotoCode;
import com.telravo.joe.core.photo.view.activity.ChoosePhotoActivity;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.utils.photo.PhotoUtil;
import com.telravo.joe.core.widget.grid.ExpandableHeightGridView;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.adapter.diary.DiaryImageAdapter;
import com.telravo.joe.misshome.listener.IAddPhotoListener;
import com.telravo.joe.misshome.util.upload.UploadImageUtil;

import java.io.File;
import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyOrderVisitCommentsActivity extends AppBaseActivity {

    @Bind(R.id.order_visitcomments_conent)
    EditText order_visitcomments_conent;

    @Bind(R.id.ordervisit_comments_grid_view)
    ExpandableHeightGridView ordervisit_comments_grid_view;

    /**
     * Photos chosen for the review. The adapter is given this list after each change, and a
     * gallery result replaces it with the returned list.
     */
    ArrayList<Photo> selectImages = new ArrayList<>();

    private DiaryImageAdapter mChoosePhotoAdapter;

    /**
     * Read from the intent first; in edit mode it is overwritten with the edited comment's order
     * id.
     */
    String order_id;

    /**
     * "1" submits a new review and "2" an edit. It also picks which success message is shown and
     * which event is posted.
     */
    String flag = "1";
    /**
     * Stays null for a new review; in edit mode it holds the comment id as text.
     */
    String comment_id = null;

    @Override
    protected Fragment getContentFragment() {
        return null;
    }

    @Override
    protected Subscription getLoadTask() {
        return null;
    }

    @Override
    public int getInflateLayout() {
        return R.layout.activity_my_ordervisitcomments;
    }

    /**
     * Non-null only when the page was opened to edit an existing review.
     */
    MineOrderComment mMineOrderComment;

    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        showRightTvTitle();
        setPageTitle("参观评价");
        setRightTvTitle("提交");
        setRightTvColor(Color.rgb(217, 101, 117));
        setupGridView();
        // The click is throttled, so rapid taps on the submit button do not start several uploads.
        HmUtil.rxViewThrottleFirst(mRightTitleView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveVisitComments();
            }
        });

        // The intent must carry order_id even in edit mode, because this check runs before the
        // comment extra is read.
        order_id = getIntent().getStringExtra("order_id");
        if (order_id == null || "".equals(order_id)) {
            HmUtil.showTip(mThis, "参数出错");
            finish();
        }
        //修改评论的
        mMineOrderComment = (MineOrderComment) getIntent().getSerializableExtra("mineOrderComment");
        if(null!=mMineOrderComment){
            flag = "2";
            // String concatenation turns the numeric id into text; an id of 42 becomes "42".
            comment_id =""+ mMineOrderComment.getId();
            order_id =""+mMineOrderComment.getOrder_id();
            order_visitcomments_conent.setText(mMineOrderComment.getContent());

        }

    }

    final void saveVisitComments() {
        final String content = order_visitcomments_conent.getText().toString();
        // This first check fails only when both the text and the photo list are empty. Photos
        // alone still fail the later checks, so "great" (5 chars) with three photos is stopped by
        // the length check.
        if(!checkCommentsContent()){
            HmUtil.showTip(mThis,"评价内容不能为空");
        }else if (TextUtils.isEmpty(content)) {
            HmUtil.showTip(mThis, "评价内容不能为空");
        } else if (content.length() < 8) {
            HmUtil.showTip(mThis, "评价内容不能少于8个字符");
        } else {
            // The dialog stays up while the photos upload and is dismissed when the upload
            // listener fires.
            sweetAlertDialog.show();
            saveVisitComments(new UploadImageUtil.OnUploadImageFinishListener() {
                @Override
                public void onUploadFinished(ArrayList<Photo> photos) {
                    sweetAlertDialog.dismiss();
                    // Each uploaded photo becomes one object holding its big and small cloud URLs.
                    // With no photos the array is empty and is sent as "[]".
                    JSONArray ja = new JSONArray();
                    JSONObject job = null;
                    try {
                        for (Photo photo : photos) {
                            job = new JSONObject();
                            job.put("big_image_url", photo.getCloudImageUrl());
                            job.put("small_image_url", photo.getCloudThumbImageUrl());
                            ja.add(job);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    String json = ja.toString();

                    // subscribeOn(io) makes the request off the main thread, and
                    // observeOn(mainThread) delivers the result where tips and finish may touch
                    // the UI.
                    ApiService.Factory.create(new DefaultRequestInterceptor(mThis))
                            .saveOrderVisitComments(UserManager.getAppUserId(mThis), content,order_id, json,type_id ,flag,comment_id)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Subscriber<ModelWrap>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    HmUtil.showTip(mThis, e.getMessage());
                                }

                                @Override
                                public void onNext(ModelWrap modelWrap) {
                                    // On success, flag decides whether the order list (new review)
                                    // or the review list (edit) is told to refresh.
                                    if (modelWrap.isRequestSuccess()) {

                                        if("1".equals(flag)){
                                            HmUtil.showTip(mThis, "发表评论成功！");
                                            //刷新状态数据
                                            HmUtil.sendEvent(new UpdateMyOrderEvent());

                                        }else{
                                            HmUtil.showTip(mThis, "发表评论修改成功！");
                                            //刷新已评论的评论数据
                                            HmUtil.sendEvent(new UpdateVisCommentEvent());

                                        }


                                        finish();
                                    } else {
                                        // On a failed request the page stays open and shows the
                                        // server's reason.
                                        HmUtil.showTip(mThis, modelWrap.infoMap.reason);
                                    }
                                }
                            });
                }
            });
        }
    }

    /**
     * Hides the keyboard and returns false only when the text is empty and no photo is chosen.
     */
    public boolean checkCommentsContent() {
        HmUtil.hideKeyboard(this);
        String content = order_visitcomments_conent.getText().toString();
        ArrayList<Photo> photos = selectImages;
        if (TextUtils.isEmpty(content)&&photos.isEmpty()) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * The grid expands to show every item. Its adapter shows selectImages, and the adapter's
     * add-photo callback opens the source dialog.
     */
    private void setupGridView() {
        ordervisit_comments_grid_view.setExpanded(true);

        mChoosePhotoAdapter = new DiaryImageAdapter(this);
        mChoosePhotoAdapter.setImages(selectImages);
        mChoosePhotoAdapter.setiAddPhotoListener(new IAddPhotoListener() {
            @Override
            public void addPhotoClicked() {
                showChoosePhotoDialog();
            }
        });
        ordervisit_comments_grid_view.setAdapter(mChoosePhotoAdapter);
    }

    /**
     * Offers two sources: the camera option calls openSystemCamera, and the gallery option opens
     * ChoosePhotoActivity with the current selection.
     */
    final void showChoosePhotoDialog() {
        HmUtil.hideKeyboard(this);
        View layout = LayoutInflater.from(this).inflate(R.layout.fragment_diary_choose_photo_type_model,null);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(layout).create();
        dialog.show();
        TextView tv_photo = (TextView) layout.findViewById(R.id.tv_photo);
        TextView tv_gallery = (TextView) layout.findViewById(R.id.tv_gallery);
        tv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSystemCamera();
                dialog.dismiss();
            }
        });
        tv_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(MyOrderVisitCommentsActivity.this, ChoosePhotoActivity.class);
                //传入已选的图片
                PhotoListWrap wrap = new PhotoListWrap();
                wrap.setPhotos(selectImages);
                // The same extra key carries the list back in onActivityResult.
                intent.putExtra("xj_image_request_flag", wrap);
                startActivityForResult(intent, ChoosePhotoActivity.IMAGE_REQUEST_CODE);
            }
        });
    }

    public void addSelectedPhoto(Photo photo) {
        // The adapter is given the list again after each change so the grid shows it.
        selectImages.add(photo);
        mChoosePhotoAdapter.setImages(selectImages);
    }

    public void addSelectedPhotos(ArrayList<Photo> photos) {
        selectImages.addAll(photos);
        mChoosePhotoAdapter.setImages(selectImages);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; a cancelled pick or photo leaves the selection as it
        // was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ChoosePhotoActivity.IMAGE_REQUEST_CODE) {
                PhotoListWrap wrap = (PhotoListWrap) data.getSerializableExtra("xj_image_request_flag");
                // Replaces the selection with the returned list instead of appending to it, so
                // later uploads use this list.
                selectImages = wrap.getPhotos();
                mChoosePhotoAdapter.setImages(selectImages);
            } else if (requestCode == OPEN_CAMERA_REQUEST_CODE) {
                // The photo's path comes from the "path" extra of the returned intent.
                String imagePath = data.getStringExtra("path");
                data.getStringExtra("name");
                Photo photo = new Photo();
                photo.setRealPath(imagePath);
                selectImages.add(photo);
                mChoosePhotoAdapter.setImages(selectImages);

            } else if (requestCode == OPEN_SYSTEM_CAMERA_REQUEST_CODE) {
                // The camera writes to the file chosen in getTempUri, so that file is decoded only
                // to check the photo was saved. The bitmap is recycled at once, and a null bitmap
                // or a NullPointerException (such as a null cropImageFile) shows a retry tip and
                // adds nothing.
                Bitmap bm = null;
                try {
                    bm = PhotoUtil.getBitmapFromDisk(cropImageFile.getAbsolutePath(), 4);
                    if (bm == null) {
                        HmUtil.showTip(this, "拍照不成功,请重试！");
                        return;
                    } else {
                        bm.recycle();
                    }
                } catch (NullPointerException e) {
                    HmUtil.showTip(this, "拍照不成功,请重试！");
                    return;
                }
                Photo photo = new Photo();
                // photoImageFilePath is the absolute path of cropImageFile, the file the camera
                // wrote to.
                photo.setRealPath(photoImageFilePath);
                selectImages.add(photo);
                mChoosePhotoAdapter.setImages(selectImages);

            }
        }
    }

    /**
     * Set by getTempFile before the camera starts and read back when the camera returns.
     */
    File cropImageFile;

    /**
     * Names the file after the current time in milliseconds, so a time of 1234567 ms gives
     * "1234567.jpg" in PHOTO_DIRS. It sets cropImageFile and photoImageFilePath together so the
     * two always name the same file.
     */
    private void getTempFile() {
        String fileName = System.currentTimeMillis() + ".jpg";
        String imageDirs = PhotoCode.PHOTO_DIRS;
        cropImageFile = new File(imageDirs, fileName);
        photoImageFilePath = cropImageFile.getAbsolutePath();
    }


    private Uri getTempUri() {
        getTempFile();
        return Uri.fromFile(cropImageFile);
    }

    String photoImageFilePath;
    /**
     * Always 1 here; it is sent with every submit request.
     */
    int type_id = 1;
    /**
     * Each request code must differ from the other two so onActivityResult can tell the results
     * apart.
     */
    public static final int OPEN_SYSTEM_CAMERA_REQUEST_CODE = 8;

    /**
     * Any error from createFile is only printed and the camera still starts. EXTRA_OUTPUT points
     * the camera at a new timestamped file.
     */
    public void openSystemCamera() {
        try {
            PhotoUtil.createFile(PhotoCode.PHOTO_DIRS, "order.jpg");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        Uri uri = getTempUri();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, OPEN_SYSTEM_CAMERA_REQUEST_CODE);
    }

    /**
     * Kept in a field so onDestroy can shut down an upload that is still running.
     */
    UploadImageUtil uploadImageUtil;

    /**
     * Uploads the current selectImages. The listener then gets the photos back and reads their
     * cloud URLs from them.
     */
    public void saveVisitComments(UploadImageUtil.OnUploadImageFinishListener onUploadImageFinishListener) {
        ArrayList<Photo> photos = selectImages;
        uploadImageUtil = new UploadImageUtil()
                .setPhotos(photos).setUploadImageFinishedListener(onUploadImageFinishListener);
        uploadImageUtil.upload(mThis);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown runs only if a submit has started an upload.
        if (uploadImageUtil != null)
            uploadImageUtil.shutdown();
    }

    public static final int OPEN_CAMERA_REQUEST_CODE = 4;
}
