/*
 * Screen where the user confirms signing the contract for an order. It collects the renovation
 * type, the contract price, a start date and up to nine attachment photos, then submits them.
 * initView wires the grid, the filter layout and the date picker, and reads order_id from the
 * launching intent. Tapping the right title runs saveMyOrderContract, which validates the inputs
 * and asks for confirmation. After that, UpImageAndSaveContract uploads the photos and posts the
 * contract. All photo sources (album picker, custom camera, system camera) feed the shared
 * selectImages list through onActivityResult, and that list is then pushed back into the grid
 * adapter.
 */
package com.telravo.joe.misshome.activity.mine.order;

import android.content.DialogInterface;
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
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener;
import com.telravo.joe.core.eventbus.UpdateMyOrderEvent;
import com.telravo.joe.core.manager.category.CategoryManager;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.model.biz.category.Category;
import com.telravo.joe.core.model.biz.diary.Photo;
import com.telravo.joe.core.model.biz.diary.PhotoListWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.network.listener.FetchListener;
import com.telravo.joe.core.network.util.FetchUtil;
import com.telravo.joe.core.photo.PhotoCode;
import com.telravo.joe.core.photo.view.activity.ChoosePhotoActivity;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.utils.photo.PhotoUtil;
import com.telravo.joe.core.widget.filter.FilterLayout;
import com.telravo.joe.core.widget.grid.ExpandableHeightGridView;
import com.telravo.joe.core.widget.progress.AlertUtil;
import com.telravo.joe.core.widget.progress.SweetAlertDialog;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.adapter.FilterAdapter;
import com.telravo.joe.misshome.adapter.diary.DiaryImageAdapter;
import com.telravo.joe.misshome.listener.IAddPhotoListener;
import com.telravo.joe.misshome.util.upload.UploadImageUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The layout, the empty load task and the absent content fragment mean the base activity shows
 * only this form.
 */
public class MyOrderContractEnSureActivity extends AppBaseActivity {
    private DiaryImageAdapter mChoosePhotoAdapter;
    private FilterAdapter typeAdapter;
    /**
     * Shared with mChoosePhotoAdapter and with the upload step. An album result replaces the whole
     * list, while camera results append to it.
     */
    ArrayList<Photo> selectImages = new ArrayList<Photo>();
    @Bind(R.id.order_contract_imggridview)
    ExpandableHeightGridView order_contract_imggridview;
    File cropImageFile;//需要上传的文件
    public static final int OPEN_SYSTEM_CAMERA_REQUEST_CODE = 8;//系统拍照
    public static final int OPEN_CAMERA_REQUEST_CODE = 4;//自定义相机
    /**
     * Absolute path of cropImageFile, recorded when the camera intent is built and read back when
     * its result arrives.
     */
    String photoImageFilePath;
    @Bind(R.id.contact_filter_fl)
    FilterLayout contact_filter_fl;
    @Bind(R.id.contact_time_tv)
    TextView contact_time_tv;
    @Bind(R.id.order_contract_price)
    TextView order_contract_price;
    String order_id;

    @Bind(R.id.myorder_contract_tip_tv)
    TextView myorder_contract_tip_tv;

    private ListView listView;
    UploadImageUtil uploadImageUtil;
    TimePickerView mTimePickerView;
    private OptionsPickerView mDecoratePhrasePickerView;
    SweetAlertDialog alertCacheDialog;
    /**
     * Formats only the date part for display, for example yyyy-MM-dd gives 2020-03-05 for any time
     * on that day.
     */
    public static String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Full date-time string of the chosen day (yyyy-MM-dd HH:mm:ss). It is null until the picker
     * is used, and saveMyOrderContract refuses to submit while it is null or empty.
     */
    String mSelectTimeStamp;

    @Override
    protected rx.Subscription getLoadTask() {
        return null;
    }

    @Override
    protected Fragment getContentFragment() {
        return null;
    }

    OptionsPickerView pvOptions;
    ArrayList<String> optionsItemsList = new ArrayList<String>();
    /**
     * Options for the filter layout, built in initView. saveMyOrderContract reads each entry's
     * ischeck flag to find the chosen one.
     */
    ArrayList<Category> din = new ArrayList<Category>();

    @Override
    public int getInflateLayout() {
        return R.layout.activity_order_contract;
    }

    /**
     * Holds the chosen option's config_id as text, for example "2" when the second option is
     * checked.
     */
    String selectType = null;

    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        showRightTvTitle();
        setPageTitle("确认签约");
        setRightTvTitle("提交");
        setRightTvColor(Color.rgb(217, 101, 117));
        // The percentage in the tip comes from CategoryManager at the time the view is set up.
        myorder_contract_tip_tv.setText("请上传合同附件，合同附件审核后，方可享受" + CategoryManager.getInstance().getCash_back_rate(mThis) + "%想家装修现金补贴");
        setupGridView();
        mRightTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveMyOrderContract();
            }
        });
        // order_id is sent with the contract, so the screen closes with a tip when the extra is
        // missing or empty.
        order_id = getIntent().getStringExtra("order_id");
        if (order_id == null || "".equals(order_id)) {
            HmUtil.showTip(mThis, "参数出错");
            finish();
        }

        // Two fixed options with config_id 1 and 2. That id, not the label, is what gets
        // submitted.
        Category banbao_category = new Category();
        banbao_category.config_name = "半包";
        banbao_category.config_id = 1;
        din.add(banbao_category);

        Category quanbao_category = new Category();
        quanbao_category.config_name = "全包";
        quanbao_category.config_id = 2;
        din.add(quanbao_category);

        contact_filter_fl.setData(din, false);
        setupTimePickerView();
    }

    //所有步骤完成上传后将这里的图片集合给上传图片工类注册回调
    final void UpImageAndSaveContract(final String config_id,final String bond_amount) {
        // The dialog stays up across the upload and the request. It is dismissed in every branch
        // of the request callbacks.
        sweetAlertDialog.show();
        // Photos are uploaded first. Only when the uploader reports it has finished is the
        // contract request built, so the cloud URLs read from selectImages are filled in.
        new UploadImageUtil().setPhotos(selectImages)
                .setUploadImageFinishedListener(new UploadImageUtil.OnUploadImageFinishListener() {
                    @Override
                    public void onUploadFinished(ArrayList<Photo> photos) {
                        JSONArray postImagesArray = new JSONArray();

                        String images = "";
                        // With no photos, images stays an empty string instead of "[]".
                        if (selectImages.size() > 0) {
                            images = getImagesUrl(selectImages);
                        }
                        // The selected timestamp is passed for two parameters of
                        // saveMyOrderContract, so both carry the same date-time.
                        FetchUtil
                                .fetch(ApiService.Factory
                                                .create(new DefaultRequestInterceptor(mThis))
                                                .saveMyOrderContract(UserManager.getAppUserId(mThis), order_id, 1, config_id, bond_amount, images, mSelectTimeStamp, mSelectTimeStamp)
                                        , new FetchListener<ModelWrap>() {
                                            @Override
                                            public void onComplete(ModelWrap result) {
                                                // On success, an UpdateMyOrderEvent is posted so
                                                // listeners of that event can refresh, and then the
                                                // screen closes. A failure with a result shows the
                                                // server's reason, and a null result only dismisses
                                                // the dialog.
                                                if (result != null && result.isRequestSuccess()) {
                                                    HmUtil.showTip(mThis, "确定签约成功！");
                                                    HmUtil.sendEvent(new UpdateMyOrderEvent());
                                                    sweetAlertDialog.dismiss();
                                                    finishSelf();
                                                } else {
                                                    sweetAlertDialog.dismiss();
                                                    if (result != null) {
                                                        HmUtil.showTip(mThis, result.infoMap.reason);
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onError(String msg) {
                                                HmUtil.showTip(mThis, msg);
                                                sweetAlertDialog.dismiss();
                                            }
                                        });
                    }
                }).upload(mThis);

    }

    /**
     * Builds a JSON-style array of quoted cloud URLs by string concatenation. For example, URLs a
     * and b give ["a","b"]. Entries whose URL equals "" are left out.
     */
    final String getImagesUrl(ArrayList<Photo> images) {
        String image_code = "[";
        for (int i = 0; i < images.size(); i++) {
            if (!"".equals(images.get(i).getCloudImageUrl())) {
                // The comma goes after every entry except the one at the last index, so two
                // entries give one separator.
                if (i == images.size() - 1) {
                    image_code += ("\"" + images.get(i).getCloudImageUrl() + "\"");
                } else {
                    image_code += ("\"" + images.get(i).getCloudImageUrl() + "\"" + ",");
                }
            }
        }
        image_code += "]";
        return image_code;
    }

    private void getTempFile() {
        // The millisecond timestamp in the name gives each capture its own file in
        // PhotoCode.PHOTO_DIRS.
        cropImageFile = new File(PhotoCode.PHOTO_DIRS, System.currentTimeMillis() + ".jpg");
        photoImageFilePath = cropImageFile.getAbsolutePath();
    }

    private Uri getTempUri() {
        getTempFile();
        return Uri.fromFile(cropImageFile);
    }

    /**
     * Runs the checks in order (type, price, date) and stops at the first one that fails with a
     * tip. Only a confirmed dialog goes on to the upload.
     */
    final void saveMyOrderContract() {
        // If more than one option were checked, the loop would leave the last checked one in
        // selectType.
        for (int i = 0; i < din.size(); i++) {
            if (din.get(i).ischeck == true) {
                selectType = din.get(i).config_id + "";
            }
        }
        // The price is sent as the raw text of the field, without any numeric parsing.
        final String bond_amount = order_contract_price.getText().toString();
        if (selectType == null) {
            HmUtil.showTip(mThis, "请选择装修方式！");
            return;
        }
        if ("".equals(bond_amount) || bond_amount == "") {
            HmUtil.showTip(mThis, "请输入合同价款！");
            return;
        }
        if (mSelectTimeStamp == null || TextUtils.isEmpty(mSelectTimeStamp)) {
            HmUtil.showTip(mThis, "请选择装修时间");
            return;
        }
        // Cancelling only closes the dialog, so the form stays as it was and can be submitted
        // again.
        alertCacheDialog = AlertUtil.buildNormalAlert(mThis, "确认提交合同信息？");
        alertCacheDialog.setConfirmText("是");
        alertCacheDialog.setCancelText("否");
        alertCacheDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                alertCacheDialog.dismiss();
            }
        });
        alertCacheDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // The dialog is closed before the upload starts, so only the progress dialog is
                // showing during the upload.
                alertCacheDialog.dismiss();
                UpImageAndSaveContract(selectType,bond_amount);
            }
        });
        alertCacheDialog.show();

    }

    /**
     * setExpanded lets the grid grow to fit every item inside its parent. The adapter is given the
     * same selectImages list and caps the count at nine.
     */
    private void setupGridView() {
        order_contract_imggridview.setExpanded(true);
        mChoosePhotoAdapter = new DiaryImageAdapter(this);
        mChoosePhotoAdapter.setMaxLimit(9);
        mChoosePhotoAdapter.setImages(selectImages);
        mChoosePhotoAdapter.setiAddPhotoListener(new IAddPhotoListener() {
            @Override
            public void addPhotoClicked() {
                // The add tile in the grid is the only entry point to the camera and album
                // choices.
                showChoosePhotoDialog();
            }
        });
        order_contract_imggridview.setAdapter(mChoosePhotoAdapter);
    }

    private void setupTimePickerView() {
        // Shows a year, month and day picker that starts at today's date and does not wrap around.
        mTimePickerView = new TimePickerView(mThis, TimePickerView.Type.YEAR_MONTH_DAY);
        mTimePickerView.setTime(new Date());
        mTimePickerView.setCyclic(false);
        mTimePickerView.setCancelable(true);
        mTimePickerView.setOnTimeSelectListener(new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The field shows the short date, while mSelectTimeStamp keeps the full date-time
                // that is sent to the server.
                String paramsTime = getTime(date);
                contact_time_tv.setText(paramsTime);
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                mSelectTimeStamp = format.format(date);
            }
        });
        contact_time_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden so it does not cover the picker.
                mTimePickerView.show();
                HmUtil.hideKeyboard(MyOrderContractEnSureActivity.this);
            }
        });
    }

    /**
     * Offers a choice between the system camera and the album picker. The album path passes the
     * current selection and the limit of nine so the picker can start from them.
     */
    final void showChoosePhotoDialog() {
        HmUtil.hideKeyboard(this);

        View v = LayoutInflater.from(this).inflate(R.layout.dialog_choose_hx_or_album, null);
        final AlertDialog choosePhotoDialog = new Builder(this).setView(v).create();
        choosePhotoDialog.show();

        TextView txtTakePhoto = (TextView) v.findViewById(R.id.txt_take_photo);
        TextView txtChoosePhoto = (TextView) v.findViewById(R.id.txt_choose_photo);

        txtTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // openSystemCamera sets cropImageFile before launching the camera, and that file
                // is what onActivityResult checks later.
                openSystemCamera();
                choosePhotoDialog.dismiss();
            }
        });

        txtChoosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePhotoDialog.dismiss();
                Intent photoIntent = new Intent(MyOrderContractEnSureActivity.this, ChoosePhotoActivity.class);
                PhotoListWrap photoList = new PhotoListWrap();
                // The current list goes to the picker, and the returned list replaces it wholesale
                // in onActivityResult.
                photoList.setPhotos(selectImages);
                photoIntent.putExtra("xj_image_request_flag", photoList);
                photoIntent.putExtra("max_photo_limit", 9);
                // 相册选图
                startActivityForResult(photoIntent, ChoosePhotoActivity.IMAGE_REQUEST_CODE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as a cancelled camera or picker, leaves the
        // selection unchanged.
        if (resultCode == RESULT_OK) {

            if (requestCode == ChoosePhotoActivity.IMAGE_REQUEST_CODE) {
                //单张/多张图片路径
                PhotoListWrap imgWrapper = (PhotoListWrap) data.getSerializableExtra("xj_image_request_flag");
                // The adapter is given the new list object again because the field now points to a
                // different list.
                selectImages = imgWrapper.getPhotos();
                mChoosePhotoAdapter.setImages(selectImages);
            } else if (requestCode == OPEN_CAMERA_REQUEST_CODE) {
                // The custom camera result carries the saved file's path in the "path" extra. A
                // Photo is built from it and appended.
                String path = data.getStringExtra("path");//拍照返回路径
                String takephotoname = data.getStringExtra("name");
                Photo photo = new Photo();
                photo.setRealPath(path);
                selectImages.add(photo);
                mChoosePhotoAdapter.setImages(selectImages);
            } else if (requestCode == OPEN_SYSTEM_CAMERA_REQUEST_CODE) {
                try {
                    // The decode only checks that the capture produced a readable image. The
                    // bitmap is recycled right away, and only the file path is stored.
                    Bitmap bitmap = PhotoUtil.getBitmapFromDisk(cropImageFile.getAbsolutePath(), 4);
                    if (bitmap == null) {
                        HmUtil.showTip(this, "拍照不成功,请重试！");
                        return;
                    } else {
                        bitmap.recycle();
                    }
                } catch (NullPointerException e) {
                    // This handles the case where cropImageFile is null when the result arrives,
                    // with the same retry tip as a failed decode.
                    HmUtil.showTip(this, "拍照不成功,请重试！");
                    return;
                }
                // Uses the path recorded when the camera intent was built, so the photo points to
                // the file the camera wrote.
                Photo photo = new Photo();
                photo.setRealPath(photoImageFilePath);
                selectImages.add(photo);
                mChoosePhotoAdapter.setImages(selectImages);
            }

        }
    }

    public void openSystemCamera() {
        try {
            // A failure to create this file is only printed. The capture still goes ahead with the
            // temp file built below.
            PhotoUtil.createFile(PhotoCode.PHOTO_DIRS, "order.jpg");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // getTempUri also sets cropImageFile and photoImageFilePath, which the
        // OPEN_SYSTEM_CAMERA_REQUEST_CODE branch relies on.
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, getTempUri());
        startActivityForResult(takePhotoIntent, OPEN_SYSTEM_CAMERA_REQUEST_CODE);
    }

}
