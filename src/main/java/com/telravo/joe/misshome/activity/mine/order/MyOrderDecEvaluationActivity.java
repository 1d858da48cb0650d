/*
 * Screen for scoring and commenting on an order's renovation: four scores picked from one shared
 * 10-to-1 picker, a free-text comment, and photos from the album or the system camera. initView
 * reads the required order_id. An optional existing comment switches flag to 2 and prefills the
 * fields. Each score row sets type before showing the picker, and the picker callback uses type to
 * choose which TextView to write. On submit, saveMyOrderDecEvaluation validates the input, uploads
 * selectImages through UploadImageUtil, then sends the scores, text, ids and a JSON array of
 * uploaded image URLs to saveOrderEvaluation. A success posts two events and closes the screen.
 * onActivityResult appends to or replaces selectImages, which the grid adapter displays.
 */
package com.telravo.joe.misshome.activity.mine.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AlertDialog.Builder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener;
import com.telravo.joe.core.eventbus.UpdateDecCommentEvent;
import com.telravo.joe.core.eventbus.UpdateMyOrderEvent;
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
import com.telravo.joe.misshome.util.upload.UploadImageUtil.OnUploadImageFinishListener;

import java.io.File;
import java.util.ArrayList;

import rx.schedulers.Schedulers;
import rx.Subscriber;

public class MyOrderDecEvaluationActivity extends AppBaseActivity {
    @Bind(R.id.order_dec_commoents_tv)
    EditText order_dec_commoents_tv;
    @Bind(R.id.order_dec_points)
    TextView order_dec_points;
    @Bind(R.id.order_construction_points)
    TextView order_construction_points;
    @Bind(R.id.order_service_points)
    TextView order_service_points;
    @Bind(R.id.order_project_time_points)
    TextView order_project_time_points;
    @Bind(R.id.order_projecttime_rl)
    RelativeLayout order_projecttime_rl;
    @Bind(R.id.order_service_rl)
    RelativeLayout order_service_rl;
    @Bind(R.id.order_construction_rl)
    RelativeLayout order_construction_rl;
    @Bind(R.id.order_dec_rl)
    RelativeLayout order_dec_rl;
    @Bind(R.id.order_dec_grid_view)
    ExpandableHeightGridView order_dec_grid_view;

    /**
     * A new instance is created on every submit in saveDecEvaluation. onDestroy shuts down only
     * the one from the latest submit.
     */
    UploadImageUtil uploadImageUtil;
    // 1,代表装修效果,2代表 地工程质量,3,代表服务,4代表项目进展时间
    int type = 1;
    public static final int OPEN_CAMERA_REQUEST_CODE = 4;
    /**
     * Its result is read back from cropImageFile, which getTempUri sets just before the camera
     * starts.
     */
    public static final int OPEN_SYSTEM_CAMERA_REQUEST_CODE = 8;
    private DiaryImageAdapter mChoosePhotoAdapter;
    /**
     * Shared by the grid adapter, the album picker request and the upload. An album result
     * replaces this list, while camera results append to it.
     */
    ArrayList<Photo> selectImages = new ArrayList<Photo>();
    String order_id = null;
    OptionsPickerView pvOptions;
    /**
     * Filled in descending order, so index 0 is "10分" and index 9 is "1分". The picker callback
     * turns an index i back into the score 10 - i.
     */
    ArrayList<String> optionsItemsList = new ArrayList<String>();
    // 更新点评需要传入 flag 2, 添加点评 flag 1
    int flag = 1;
    // 点评记录的 点论 id
    String comment_id = "";
    /**
     * Stays "" unless the comment being edited carries a nested order comment.
     */
    String order_comment_id = "";
    /**
     * Set together with photoImageFilePath by getTempFile, and read when the system camera
     * returns.
     */
    File cropImageFile;
    String photoImageFilePath;

    @Override
    public int getInflateLayout() {
        return R.layout.activity_order_dec_evaluation;
    }

    @Override
    public void initView() {
        super.initView();
        // 显示关闭图片
        showCloseImage();
        showRightTvTitle();
        setPageTitle("装修点评");
        setRightTvTitle("提交");
        setRightTvColor(Color.rgb(217, 101, 117));
        // initOptions has to run before the row listeners below can be used, because they call
        // pvOptions.show().
        initOptions();
        setupGridView();
        // finish() does not return from initView, so the setup below still runs when order_id is
        // missing.
        order_id = getIntent().getStringExtra("order_id");
        if (order_id == null) {
            HmUtil.showTip(mThis, "参数出错");
            finish();
        }
        HmUtil.rxViewThrottleFirst(mRightTitleView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 提交内容到服务器
                saveMyOrderDecEvaluation();
            }
        });

        // Each of the four rows records which score it owns in the shared type field, then shows
        // the one picker. The last row tapped decides where the chosen value goes.
        order_projecttime_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 4;
                pvOptions.show();
                HmUtil.hideKeyboard(MyOrderDecEvaluationActivity.this);
            }
        });
        order_service_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 3;
                pvOptions.show();
                HmUtil.hideKeyboard(MyOrderDecEvaluationActivity.this);
            }
        });
        order_construction_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 2;
                pvOptions.show();
                HmUtil.hideKeyboard(MyOrderDecEvaluationActivity.this);
            }
        });
        order_dec_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                type = 1;
                pvOptions.show();
                HmUtil.hideKeyboard(MyOrderDecEvaluationActivity.this);
            }
        });
        // A passed comment puts the screen in update mode. The scores are shown with the "分"
        // suffix, which saveMyOrderDecEvaluation strips again before sending.
        mMineOrderComment = (MineOrderComment) getIntent().getSerializableExtra("mineOrderComment");
        if (mMineOrderComment != null) {
            flag = 2;
            comment_id = "" + mMineOrderComment.getId();
            order_dec_commoents_tv.setText(mMineOrderComment.getContent());
            if (mMineOrderComment.getOrderComment() != null) {
                order_comment_id = "" + mMineOrderComment.getOrderComment().id;
                order_dec_points.setText(mMineOrderComment.getOrderComment().design + "分");
                order_construction_points.setText(mMineOrderComment.getOrderComment().construction_quality + "分");
                order_service_points.setText(mMineOrderComment.getOrderComment().service + "分");
                order_project_time_points.setText(mMineOrderComment.getOrderComment().project_progress + "分");
            }
        }

    }

    /*
      * 创建裁剪照片的临时文件
      */
    private void getTempFile() {
        // The file name comes from the current time in milliseconds, so each capture gets a
        // separate file. photoImageFilePath holds the same absolute path.
        cropImageFile = new File(PhotoCode.PHOTO_DIRS, System.currentTimeMillis() + ".jpg");// 设置临时路径
        photoImageFilePath = cropImageFile.getAbsolutePath();
    }

    /**
     * Calling this replaces cropImageFile and photoImageFilePath, so it must be called once per
     * camera launch, just before the capture intent is sent.
     */
    private Uri getTempUri() {
        getTempFile();
        Uri imageUri = Uri.fromFile(cropImageFile);
        return imageUri;
    }


    /**
     * 自定义选择框内容
     */
    private void initOptions() {


        pvOptions = new OptionsPickerView<String>(this);
        pvOptions.setTitle("请选择评分");

        // Adds "10分" down to "1分". With setSelectOptions(0) below, the picker opens on 10.
        for (int i = 10; i > 0; i--) {
            optionsItemsList.add(i + "分");
        }

        //设置评分选项
        pvOptions.setPicker(optionsItemsList, null, null, true);
        //设置是否循环滚动
        pvOptions.setCyclic(false);
        //设置默认选中项
        pvOptions.setSelectOptions(0);
        //监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                if (type == 1) {
                    // The selected index maps back to a score here, e.g. index 3 gives 10 - 3 = 7,
                    // shown as "7分".
                    order_dec_points.setText((10 - options1) + "分");
                } else if (type == 2) {
                    order_construction_points.setText((10 - options1) + "分");
                } else if (type == 3) {
                    order_service_points.setText((10 - options1) + "分");
                } else {
                    order_project_time_points.setText((10 - options1) + "分");
                }
            }
        });

    }


    /**
     * 保存装修点评
     */
    final void saveMyOrderDecEvaluation() {

        // Stripping "分" leaves only the digits sent to the server, e.g. "8分" becomes "8". A row
        // with empty text yields "" and is caught below.
        final String order_dec_points_str = order_dec_points.getText().toString().replace("分", "");
        final String order_construction_points_str = order_construction_points.getText().toString().replace("分", "");
        final String order_service_points_str = order_service_points.getText().toString().replace("分", "");
        final String order_project_time_points_str = order_project_time_points.getText().toString().replace("分", "");
        final String order_dec_commoents_str = order_dec_commoents_tv.getText().toString();
        // 防止没有选择
        if ("".equals(order_dec_points_str)) {
            HmUtil.showTip(mThis, "请选择评分");
            return;
        } else if ("".equals(order_construction_points_str)) {
            HmUtil.showTip(mThis, "请选择评分");
            return;
        } else if ("".equals(order_service_points_str)) {
            HmUtil.showTip(mThis, "请选择评分");
            return;
        } else if ("".equals(order_project_time_points_str)) {
            HmUtil.showTip(mThis, "请选择评分");
            return;
        }
        // 判断是否输入点评的文字 和图片
        boolean check = checkEvaluationContent(order_dec_commoents_str);
        if (!check) {
            HmUtil.showTip(mThis, "点评内容不能为空");
            return;
        }

        // The progress dialog covers the image upload and is dismissed as soon as the upload
        // callback runs, before the request below is sent.
        sweetAlertDialog.show();
        saveDecEvaluation(new UploadImageUtil.OnUploadImageFinishListener() {
            @Override
            public void onUploadFinished(ArrayList<Photo> photos) {
                sweetAlertDialog.dismiss();
                // Each uploaded photo becomes one object with big_image_url and small_image_url.
                // Two photos give a two-element array, and an empty list gives "[]". An exception
                // while building the array is only printed, and whatever was added so far is still
                // sent.
                JSONArray mJSONArray = new JSONArray();
                try {
                    for (Photo photo : photos) {
                        JSONObject mJSONObject = new JSONObject();
                        mJSONObject.put("big_image_url", photo.getCloudImageUrl());
                        mJSONObject.put("small_image_url", photo.getCloudThumbImageUrl());
                        mJSONArray.add(mJSONObject);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();

                }

                // The arguments are the user id, order_id, the fixed value 2, flag (1 add, 2
                // update), the four score strings, the text, comment_id, order_comment_id and the
                // JSON image array. The request runs on the io scheduler and its callbacks run on
                // the main thread, where they update the UI.
                ApiService.Factory.create(new DefaultRequestInterceptor(mThis)).saveOrderEvaluation(
                        UserManager.getAppUserId(mThis), order_id, 2,
                        flag,
                        order_dec_points_str,
                        order_construction_points_str,
                        order_service_points_str,
                        order_project_time_points_str,
                        order_dec_commoents_str, comment_id, order_comment_id, mJSONArray.toString()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Subscriber<ModelWrap>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        HmUtil.showTip(mThis, e.getMessage());
                    }

                    @Override
                    public void onNext(ModelWrap mModelWrap) {
                        // Only a successful response closes the screen, after the tip chosen by
                        // flag and both update events. A failure shows the server's reason and
                        // keeps the input for another try.
                        if (mModelWrap.isRequestSuccess()) {
                            if (flag == 2) {
                                HmUtil.showTip(mThis, "装修点评修改成功!");
                            } else {
                                HmUtil.showTip(mThis, "装修点评成功!");
                            }
                            // 发送装修点评成功后的事件处理
                            HmUtil.sendEvent(new UpdateDecCommentEvent());
                            // 更新我的订单的事件
                            HmUtil.sendEvent(new UpdateMyOrderEvent());
                            finish();
                        } else {
                            HmUtil.showTip(mThis, mModelWrap.infoMap.reason);
                        }
                    }
                });
            }
        });
    }

    /**
     * 初始化照片选择列表
     */
    private void setupGridView() {
        // The adapter is given the selectImages list, and its add-photo cell opens the camera or
        // album dialog.
        order_dec_grid_view.setExpanded(true);
        mChoosePhotoAdapter = new DiaryImageAdapter(this);
        mChoosePhotoAdapter.setImages(selectImages);
        mChoosePhotoAdapter.setiAddPhotoListener(new IAddPhotoListener() {
            @Override
            public void addPhotoClicked() {
                showChoosePhotoDialog();
            }
        });
        order_dec_grid_view.setAdapter(mChoosePhotoAdapter);
    }

    /**
     * 显示拍照或选择获取照片的对话框
     */
    final void showChoosePhotoDialog() {
        // The dialog offers two routes. Taking a photo launches the system camera, and choosing
        // from the album starts ChoosePhotoActivity for a result.
        HmUtil.hideKeyboard(this);
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        final View mChoosePhotoView = mLayoutInflater.inflate(R.layout.layout_choose_photo_type_view, null);
        final AlertDialog choosePhotoDialog = new Builder(this).setView(mChoosePhotoView).create();
        choosePhotoDialog.show();
        TextView mTakePhotoTv = (TextView) mChoosePhotoView.findViewById(R.id.take_photo_tv);
        TextView mChooseAlbumTv = (TextView) mChoosePhotoView.findViewById(R.id.choose_album_tv);
        mTakePhotoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSystemCamera();
                choosePhotoDialog.dismiss();
            }
        });
        mChooseAlbumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePhotoDialog.dismiss();
                Intent mIntent = new Intent(MyOrderDecEvaluationActivity.this, ChoosePhotoActivity.class);
                // The current selection is passed to the album picker. Its result later replaces
                // selectImages in onActivityResult.
                PhotoListWrap mPhotoListWrap = new PhotoListWrap();
                mPhotoListWrap.setPhotos(selectImages);
                mIntent.putExtra("xj_image_request_flag", mPhotoListWrap);
                startActivityForResult(mIntent, ChoosePhotoActivity.IMAGE_REQUEST_CODE);
            }
        });
    }


    /**
     * Null for a new evaluation. initView sets it from the "mineOrderComment" extra, which
     * switches the screen to update mode.
     */
    MineOrderComment mMineOrderComment = null;

    /**
     * 检查装修的文字内容及图片选择内容
     */
    public boolean checkEvaluationContent(String content) {
        // Hiding the keyboard is a side effect of the submit path, which is the only caller shown.
        HmUtil.hideKeyboard(this);
        ArrayList<Photo> photos = this.selectImages;

        // For example, content "" with one selected photo returns true, and content "" with no
        // photos returns false.
        return !TextUtils.isEmpty(content) || !photos.isEmpty();
    }

    @Override
    protected rx.Subscription getLoadTask() {
        // The screen returns no load task. All network work starts from the submit button.
        return null;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. A cancelled pick or capture leaves selectImages as
        // it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ChoosePhotoActivity.IMAGE_REQUEST_CODE) {

                // The returned list replaces selectImages, so both the adapter and the later
                // upload use the new list.
                PhotoListWrap mPhotoListWrap = (PhotoListWrap) data.getSerializableExtra("xj_image_request_flag");
                selectImages = mPhotoListWrap.getPhotos();
                mChoosePhotoAdapter.setImages(selectImages);

            } else if (requestCode == OPEN_CAMERA_REQUEST_CODE) {
                String imagePath = data.getStringExtra("path");
                data.getStringExtra("name");
                Photo photo = new Photo();
                photo.setRealPath(imagePath);
                selectImages.add(photo);
                mChoosePhotoAdapter.setImages(selectImages);
            } else if (requestCode == OPEN_SYSTEM_CAMERA_REQUEST_CODE) {
                try {
                    // The captured file is decoded only to check that the capture worked, and the
                    // bitmap is recycled at once. A null bitmap, or a NullPointerException such as
                    // one from a null cropImageFile, shows the retry tip and adds nothing.
                    Bitmap bitmap = PhotoUtil.getBitmapFromDisk(cropImageFile.getAbsolutePath(), 4);
                    if (bitmap == null) {
                        HmUtil.showTip(this, "拍照不成功,请重试！");
                        return;
                    } else {
                        bitmap.recycle();
                    }
                } catch (NullPointerException e) {
                    HmUtil.showTip(this, "拍照不成功,请重试！");
                    return;
                }
                // The path recorded by getTempFile before the launch is the file the camera wrote
                // into through EXTRA_OUTPUT.
                Photo photo = new Photo();
                photo.setRealPath(photoImageFilePath);
                selectImages.add(photo);
                mChoosePhotoAdapter.setImages(selectImages);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null unless a submit has started an upload on this screen.
        if (uploadImageUtil != null) {
            uploadImageUtil.shutdown();
        }
    }


    public void openSystemCamera() {
        // Creates order.jpg in the photo directory. A failure is only printed and does not stop
        // the camera launch.
        try {
            // 在照片目录下创建 order.jpg 文件
            PhotoUtil.createFile(PhotoCode.PHOTO_DIRS, "order.jpg");
        } catch (Exception e) {
            e.printStackTrace();
        }
        /*
         * 调用系统相机，照片保存到 getTempUri() 生成的临时文件中，
         * 结果在 onActivityResult 中按 OPEN_SYSTEM_CAMERA_REQUEST_CODE 处理
         */
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getTempUri());
        startActivityForResult(intent, OPEN_SYSTEM_CAMERA_REQUEST_CODE);

    }

    /**
     * 上传评点的内容和点论图片
     */

    public void saveDecEvaluation(UploadImageUtil.OnUploadImageFinishListener listener) {
        // The upload takes selectImages as it stands at submit time, and the listener receives the
        // uploaded photos with their cloud URLs.
        ArrayList<Photo> photos = selectImages;
        uploadImageUtil = new UploadImageUtil().setPhotos(
                photos).setUploadImageFinishedListener(listener);

        uploadImageUtil.upload(mThis);
    }

}
