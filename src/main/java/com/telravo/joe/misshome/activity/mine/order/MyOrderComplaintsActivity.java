/*
 * Lets the user file a complaint about an order. The user picks a reason from a picker filled with
 * the complaint categories, then writes text, attaches photos from the gallery or the system
 * camera, or both. Submitting checks that a reason was picked and that there is text or at least
 * one photo. It then uploads the selected photos, and in the upload-finished callback it posts the
 * order id, text, reason id and photo URLs to the server. selectImages is the one list that the
 * grid adapter shows, the photo chooser receives, and onActivityResult replaces or extends. On
 * success an UpdateMyOrderEvent is sent and the screen closes.
 */
package com.telravo.joe.misshome.activity.mine.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AlertDialog.Builder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener;
import com.telravo.joe.core.eventbus.UpdateMyOrderEvent;
import com.telravo.joe.core.manager.category.CategoryManager;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.model.biz.category.Category;
import com.telravo.joe.core.model.biz.diary.Photo;
import com.telravo.joe.core.model.biz.diary.PhotoListWrap;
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
import java.util.List;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 订单投诉
 */
public class MyOrderComplaintsActivity extends AppBaseActivity {

    @Bind(R.id.order_complaint_content)
    EditText order_complaint_content;       //投诉内容
    @Bind(R.id.order_complaint_grid_view)
    ExpandableHeightGridView order_complaint_grid_view; //投诉内容图片
    @Bind(R.id.order_complaint_why)
    TextView order_complaint_why;           //投诉原因
    /**
     * Replaced whole when the gallery chooser returns and appended to after a camera shot; each
     * time the adapter is handed the list again so the grid matches it.
     */
    ArrayList<Photo> selectImages = new ArrayList<>();  //存放选中的图片
    private DiaryImageAdapter mChoosePhotoAdapter;  //选择图片的adapter
    /**
     * Matched in onActivityResult, where a result for this code must carry the image path in its
     * "path" extra.
     */
    public static final int OPEN_CAMERA_REQUEST_CODE = 0x04; // 打开自定义相机请求码
    public static final int OPEN_SYSTEM_CAMERA_REQUEST_CODE = 0x8; // 打开系统相机结果请求码
    /**
     * Set by getTempFile just before the system camera starts, and read back in onActivityResult
     * to check that the shot was written.
     */
    File cropImageFile; //拍照临时文件
    /**
     * Absolute path of cropImageFile, stored as the new Photo's real path after a system camera
     * shot.
     */
    String photoImageFilePath;
    String order_id;    //投诉订单id
    //条件选择器
    OptionsPickerView pvOptions;
    /**
     * Category names in mCateList order, so a picker index maps straight back to the same
     * category.
     */
    ArrayList<String> optionsItemsList = new ArrayList<>();
    List<Category> mCateList = null;

    @Override
    protected rx.Subscription getLoadTask() {
        return null;
    }

    @Override
    public int getInflateLayout() {
        return R.layout.activity_myorder_complaint;
    }

    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        showRightTvTitle();
        setPageTitle("申请投诉");
        setRightTvTitle("提交");
        setRightTvColor(Color.rgb(217, 101, 117));
        // The grid is set up before the picker, and both are ready before the submit click
        // listener is attached.
        setupGridView();
        initOptions();
        HmUtil.rxViewThrottleFirst(mRightTitleView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveOrderComplaint();
            }
        });
        // Without an order id there is nothing to complain about, so a missing or blank extra
        // shows an error tip and finishes the activity.
        order_id = getIntent().getStringExtra("order_id");
        if(order_id==null || "".equals(order_id)){
            HmUtil.showTip(mThis,"服务器异常，请稍后重试！");
            finish();
        }
    }

    /**
     * 初始化条件选择器的选项
     */
    private void initOptions() {
        pvOptions = new OptionsPickerView(this);
        pvOptions.setTitle("选择投诉原因");
        // The picker entries come from this category list; a null or empty list shows an error tip
        // and finishes the activity.
        mCateList = CategoryManager.getInstance().getComplaintList(mThis);
        if(mCateList==null || mCateList.size()<=0){
            HmUtil.showTip(mThis,"服务器异常，请稍后重试！");
            finish();
        }else {
            for (int i = 0; i < mCateList.size(); i++) {
                optionsItemsList.add(mCateList.get(i).config_name);
            }
        }

        //设置选项
        pvOptions.setPicker(optionsItemsList, null, null, true);
        pvOptions.setCyclic(false);
        // Preselects the entry at index 1 of the picker.
        pvOptions.setSelectOptions(1);
        //监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OnOptionsSelectListener() {

            // Only options1 is read because the picker has a single level; it indexes
            // optionsItemsList, and the chosen name is written to order_complaint_why, where
            // saveOrderComplaint later reads it back to find the category id.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

                //返回的分别是三个级别的选中位置
                String tx = optionsItemsList.get(options1).toString();
                order_complaint_why.setText(tx);
            }
        });
        //投诉原因
        order_complaint_why.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the picker is shown so it does not stay open over
                // the picker.
                HmUtil.hideKeyboard(MyOrderComplaintsActivity.this);
                pvOptions.show();
            }
        });
    }

    @Override
    protected Fragment getContentFragment() {
        return null;
    }

    //鉴定投诉内容
    public boolean checkComplaintContent(String content){
        // Content counts as present when the text is non-empty or at least one photo is selected.
        // For example, empty text with two photos returns true, and empty text with no photos
        // returns false. The method also hides the keyboard.
        HmUtil.hideKeyboard(this);
        ArrayList<Photo> selectImages = this.selectImages;
        if(!TextUtils.isEmpty(content)){
            return true;
        }
        if(!selectImages.isEmpty()){
            return true;
        }
        return false;
    }
    //订单投诉
    final void saveOrderComplaint() {
        final String content = order_complaint_content.getText().toString();
        String complaint_type = order_complaint_why.getText().toString();
        // If the reason view still shows its prompt text, no reason has been picked yet, so
        // submission stops here.
        if("请选择投诉原因".equals(complaint_type)){
            HmUtil.showTip(mThis,"请选择投诉原因");
            return ;
        }
        if(!checkComplaintContent(content)){
            HmUtil.showTip(mThis,"投诉内容不能为空");
            return ;
        }
        // The reason is held only as displayed text, so its id is found by matching the name
        // against mCateList. The id is then placed into a one-element JSON array by string
        // concatenation; for example, config_id 7 gives [{"complaint_type_id":7}].
        final String complaints_id = getComplaintId(complaint_type);
        final String complainJson = "[{\"complaint_type_id\":"+complaints_id+"}]";
        // The progress dialog covers only the photo upload; it is dismissed as soon as the upload
        // finishes, before the complaint request is sent.
        sweetAlertDialog.show();
        saveMyOrderComplaint(new UploadImageUtil.OnUploadImageFinishListener() {
            @Override
            public void onUploadFinished(ArrayList<Photo> photos) {
                sweetAlertDialog.dismiss();
                // Each uploaded photo becomes an object holding its full and thumbnail cloud URLs;
                // with no photos the array stays empty and is sent as [].
                JSONArray jsonArray = new JSONArray();
                try {
                    for (Photo photo : photos) {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("image_url", photo.getCloudImageUrl());
                        jsonObject.put("small_image_url", photo.getCloudThumbImageUrl());
                        jsonArray.add(jsonObject);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The request runs on an io thread and its results arrive on the main thread, so
                // the tips and finish() run there. An error only shows the exception's message and
                // leaves the form open.
                ApiService.Factory.create(new DefaultRequestInterceptor(mThis))
                        .saveOrderComplaint(UserManager.getAppUserId(mThis), order_id, content, complainJson, jsonArray.toString())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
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
                                // On success the order list is told to refresh through an event
                                // and the screen closes; otherwise the server's reason is shown
                                // and the user can submit again.
                                if (modelWrap.isRequestSuccess()) {
                                    HmUtil.showTip(mThis, "投诉成功!");
                                    //通知更新我的订单
                                    UpdateMyOrderEvent updateMyOrderEvent = new UpdateMyOrderEvent();
                                    HmUtil.sendEvent(updateMyOrderEvent);
                                    finish();
                                }else {
                                    HmUtil.showTip(mThis, modelWrap.infoMap.reason);
                                }
                            }
                        });
            }
        });

    }

    //获取投诉id
    private String getComplaintId(String complain_name)
    {
        // Checks every category and keeps the id of the last one whose config_name equals the
        // given name, turned into a String by appending "". With no match, or a null list, it
        // returns null.
        String complain_id=null;
        if(mCateList!=null) {
            for (int i = 0; i < mCateList.size(); i++) {
                complain_id = complain_name.equals(mCateList.get(i).config_name)?mCateList.get(i).config_id+"":complain_id;
            }
        }
        return complain_id;
    }

    /**
     * 上传所选图片
     *
     * @param listener 上传完成回调
     */
    public void saveMyOrderComplaint(UploadImageUtil.OnUploadImageFinishListener listener) {
        // Uploads the current selection and passes the uploaded photos to the listener. The helper
        // is kept in uploadImageUtil so that onDestroy can shut it down.
        ArrayList<Photo> selectImages = this.selectImages;

        uploadImageUtil = new UploadImageUtil().setPhotos(selectImages).setUploadImageFinishedListener(listener);
        uploadImageUtil.upload(mThis);
    }

    UploadImageUtil uploadImageUtil;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Shuts down the upload helper, if one was started, when the activity is destroyed.
        if (uploadImageUtil != null) {
            uploadImageUtil.shutdown();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored, so the selection stays as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == ChoosePhotoActivity.IMAGE_REQUEST_CODE) {
                // The chooser returns the complete selection, so it replaces selectImages instead
                // of being appended to it.
                PhotoListWrap photoListWrap = (PhotoListWrap) data.getSerializableExtra("xj_image_request_flag");
                selectImages = photoListWrap.getPhotos();
                mChoosePhotoAdapter.setImages(selectImages);
            } else if (requestCode == OPEN_CAMERA_REQUEST_CODE) {
                // A custom camera result gives one file path, which is appended as a new Photo.
                String path = data.getStringExtra("path");
                String name = data.getStringExtra("name");
                Photo photo = new Photo();
                photo.setRealPath(path);
                selectImages.add(photo);
                mChoosePhotoAdapter.setImages(selectImages);
            } else if (requestCode == OPEN_SYSTEM_CAMERA_REQUEST_CODE) {
                try {
                    // The captured file is decoded only to confirm that the camera wrote a
                    // readable image, and the bitmap is recycled at once. A null bitmap, or a
                    // NullPointerException such as one from a null cropImageFile, shows a retry
                    // tip and adds nothing.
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
                Photo photo = new Photo();
                // Uses the same path that getTempUri gave the camera as its output location.
                photo.setRealPath(photoImageFilePath);
                selectImages.add(photo);
                mChoosePhotoAdapter.setImages(selectImages);
            }
        }
    }

    private void setupGridView() {
        order_complaint_grid_view.setExpanded(true);
        mChoosePhotoAdapter = new DiaryImageAdapter(this);
        mChoosePhotoAdapter.setImages(selectImages);
        // Tapping the adapter's add-photo cell opens the chooser dialog.
        mChoosePhotoAdapter.setiAddPhotoListener(new IAddPhotoListener() {
            @Override
            public void addPhotoClicked() {
                showChoosePhotoDialog();
            }
        });
        order_complaint_grid_view.setAdapter(mChoosePhotoAdapter);
    }

    /**
     * 打开系统相机拍照
     */
    public void openSystemCamera() {
        // A failure here only prints a stack trace; the camera is still launched.
        try {
            PhotoUtil.createFile(PhotoCode.PHOTO_DIRS, "order.jpg");
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定调用相机拍照后照片的储存路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getTempUri());
        startActivityForResult(intent, OPEN_SYSTEM_CAMERA_REQUEST_CODE);
    }

    /**
     * 拍照的照片的临时文件
     */
    private void getTempFile() {
        // The file is named after the current time in milliseconds inside PhotoCode.PHOTO_DIRS,
        // and its absolute path is kept for onActivityResult.
        cropImageFile = new File(PhotoCode.PHOTO_DIRS,
                System.currentTimeMillis() + ".jpg");
        photoImageFilePath = cropImageFile.getAbsolutePath();
    }

    /**
     * 获取调用系统拍照后的 图片存放的临时文件
     */
    private Uri getTempUri() {
        getTempFile();
        return Uri.fromFile(cropImageFile);
    }

    /**
     * Shows a dialog with two choices, and each one dismisses the dialog. The gallery choice hands
     * the current selection to ChoosePhotoActivity, whose returned list then replaces it. The
     * camera choice launches the system camera with a fresh output file.
     */
    final void showChoosePhotoDialog() {
        HmUtil.hideKeyboard(this);
        LayoutInflater dl = LayoutInflater.from(this);
        View vl = dl.inflate(R.layout.dialog_create_choose_photo, null);
        final AlertDialog dialog = new Builder(this).setView(vl)
                .create();
        dialog.show();
        TextView tv_open_system_camera = (TextView) vl.findViewById(R.id.tv_open_system_camera);
        TextView tv_open_gallery = (TextView) vl.findViewById(R.id.tv_open_gallery);
        tv_open_gallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(MyOrderComplaintsActivity.this, ChoosePhotoActivity.class);
                PhotoListWrap photoListWrap = new PhotoListWrap();
                // Passes the current selection so the chooser starts from it; its result replaces
                // selectImages whole.
                photoListWrap.setPhotos(selectImages);
                intent.putExtra("xj_image_request_flag", photoListWrap);
                startActivityForResult(intent, ChoosePhotoActivity.IMAGE_REQUEST_CODE);
            }
        });
        tv_open_system_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSystemCamera();
                dialog.dismiss();
            }
        });
    }
}
