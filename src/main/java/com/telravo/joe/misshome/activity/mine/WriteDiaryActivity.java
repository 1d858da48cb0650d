/*
 * A screen for writing a new diary entry or editing an existing one. The entry has a stage
 * category, a text body, a date and a list of photos. parseIntent reads the work site, an optional
 * Diary that switches on edit mode, and a flag that changes the title. initView then builds the
 * photo grid, the stage picker and the date picker, wires the submit action, and finally prefills
 * everything from the edited diary, so parseIntent's fields must already be set. Photos come back
 * through onActivityResult from the album chooser or the system camera and collect in
 * selectImages, which the grid adapter shows. commitDiary validates the input, uploads the photos,
 * posts their cloud URLs as JSON to the update or save endpoint, and on success broadcasts
 * WriteDiaryFinishedEvent and closes.
 */
package com.telravo.joe.misshome.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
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
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener;
import com.telravo.joe.core.eventbus.WriteDiaryFinishedEvent;
import com.telravo.joe.core.manager.category.CategoryManager;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.model.biz.category.Category;
import com.telravo.joe.core.model.biz.diary.Diary;
import com.telravo.joe.core.model.biz.diary.Photo;
import com.telravo.joe.core.model.biz.diary.PhotoListWrap;
import com.telravo.joe.core.model.biz.diary.WorkSite;
import com.telravo.joe.core.model.biz.diary.image.DiaryImage;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.network.listener.FetchListener;
import com.telravo.joe.core.network.util.FetchUtil;
import com.telravo.joe.core.photo.PhotoCode;
import com.telravo.joe.core.photo.view.activity.ChoosePhotoActivity;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.utils.photo.PhotoUtil;
import com.telravo.joe.core.widget.grid.ExpandableHeightGridView;
import com.telravo.joe.core.widget.progress.AlertUtil;
import com.telravo.joe.core.widget.progress.SweetAlertDialog;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.adapter.diary.DiaryImageAdapter;
import com.telravo.joe.misshome.listener.IAddPhotoListener;
import com.telravo.joe.misshome.util.upload.UploadImageUtil;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 写日记
 */
public class WriteDiaryActivity extends AppBaseActivity {

    /**
     * Request code whose result supplies a ready image path in the "path" extra. It differs from
     * the system-camera code so that onActivityResult can tell the two branches apart.
     */
    public static final int OPEN_CAMERA_REQUEST_CODE = 0x04;

    /**
     * Request code used by openSystemCamera. Its result is checked by decoding cropImageFile
     * before a photo is added.
     */
    public static final int OPEN_SYSTEM_CAMERA_REQUEST_CODE = 0x08;

    private static final String ROOT = File.separator + "XJ_CameraModule";

    private static final String SD_CARD_PATH = Environment.getExternalStorageDirectory().getPath();

    /**
     * ROOT already begins with File.separator, so it joins directly onto the storage path without
     * adding another separator.
     */
    public static final String PATH = SD_CARD_PATH + ROOT;

    /**
     * Shows selectImages in the grid. Its add-photo callback opens the photo source dialog.
     */
    private DiaryImageAdapter diaryImageAdapter;

    @Bind(R.id.gridview)
    ExpandableHeightGridView mGridViewEx;

    @Bind(R.id.tv_decorate_phrase)
    TextView tv_decorate_phrase;

    @Bind(R.id.tv_write_date)
    TextView tv_write_date;

    /**
     * 日记描述.
     */
    @Bind(R.id.et_diary_content)
    EditText et_diary_content;

    /**
     * Photos attached to the diary. Album results replace this list, while camera results append
     * to it. In edit mode it starts with the diary's already-uploaded images.
     */
    ArrayList<Photo> selectImages = new ArrayList<>();

    /**
     * Absolute path of the latest system-camera output file. getTempFile sets it together with
     * cropImageFile, and it becomes the new photo's real path.
     */
    String photoImageFilePath;

    /**
     * Day-only date picker. The selection updates both the visible date and mSelectTimeStamp.
     */
    TimePickerView mTimePickerView;

    /**
     * 装修阶段选择.
     */
    OptionsPickerView mDecoratePhrasePickerView;

    /**
     * 装修阶段分类
     */
    Category mSelectDecoratePhraseCategory;

    /**
     * 工地
     */
    WorkSite mWorkSite;

    /**
     * 选择的时间戳.
     */
    String mSelectTimeStamp;

    /**
     * 是否是编辑模式.
     */
    boolean isEditMode = false;

    /**
     * Read from "mine_diary_flag". It only changes the page title in setupEditDiary.
     */
    private boolean bMyDiary;

    /**
     * 日记.
     */
    Diary mDiary;

    /**
     * File the system camera is told to write to. It stays null until openSystemCamera runs, and
     * onActivityResult reports a null value as a failed capture.
     */
    File cropImageFile;

    @Override
    public int getInflateLayout() {
        return R.layout.activity_write_diary;
    }

    @Override
    public void initView() {
        super.initView();

        setPageTitle("上传日记");
        showCloseImage();
        {
            // The right title view becomes the submit control that is wired to commitDiary below.
            showRightTvTitle();
            setRightTvTitle("提交");
        }

        // The grid must exist before setupEditDiary, which notifies diaryImageAdapter.
        setupGridView();
        setupDecoratePhrase();
        // The time picker must exist before setupEditDiary, which sets its time from the edited
        // diary.
        setupTimePickerView();

        // Submit taps reach commitDiary through HmUtil.rxViewThrottleFirst instead of a plain
        // click listener on mRightTitleView.
        HmUtil.rxViewThrottleFirst(mRightTitleView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                commitDiary();
            }
        });

        // Runs last because it writes into the views, pickers and adapter created above.
        setupEditDiary();
    }

    /**
     * 提交日记.
     */
    final void commitDiary() {
        // Captured once and kept final, so the upload callbacks post the text as it was at the
        // moment of submitting.
        final String contentDesc = et_diary_content.getText().toString();

        // Checks run in order, and only the first failing one shows a tip: stage, then content or
        // photos, then date. Text alone or photos alone is enough; for example, empty text with
        // one photo passes the second check.
        if (mSelectDecoratePhraseCategory == null) {
            HmUtil.showTip(mThis, "请选择装修阶段");
        } else if (TextUtils.isEmpty(contentDesc) && selectImages.isEmpty()) {
            HmUtil.showTip(mThis, "请填写一些内容再提交吧");
        } else if (mSelectTimeStamp == null || TextUtils.isEmpty(mSelectTimeStamp)) {
            HmUtil.showTip(mThis, "请选择装修时间");
        } else {

            /**
             * loading
             */
            final SweetAlertDialog dialog = AlertUtil.buildLoadingAlert(mThis, getLoadingTips());

            /**
             * 上传图片.
             */
            new UploadImageUtil().setPhotos(selectImages).
                    setUploadImageFinishedListener(new UploadImageUtil.OnUploadImageFinishListener() {
                        // Runs after UploadImageUtil finishes. It reads the cloud URLs stored on
                        // each Photo in selectImages; photos loaded in edit mode already carry the
                        // diary's existing URLs.
                        @Override
                        public void onUploadFinished(ArrayList<Photo> uploadedImages) {

                            // Each photo becomes an object with "big_image_url" and
                            // "small_image_url". With no photos the array serializes to "[]".
                            JSONArray jsonArray = new JSONArray();
                            try {
                                JSONObject obj;
                                for (Photo item : selectImages) {
                                    obj = new JSONObject();
                                    obj.put("big_image_url", item.getCloudImageUrl());
                                    obj.put("small_image_url", item.getCloudThumbImageUrl());
                                    jsonArray.add(obj);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            String imagesJSONStr = jsonArray.toString();

                            // Edit mode updates the existing diary by its case id and diary id.
                            // Otherwise a new diary is saved under mWorkSite's id, so mWorkSite
                            // must have arrived in the intent.
                            if (isEditMode) {

                                //编辑日记.
                                FetchUtil.fetch(ApiService.Factory.create(new DefaultRequestInterceptor(mThis)).
                                                updateZxcaseDiary(UserManager.getAppUserId(mThis), mDiary.case_id, mDiary.id,
                                                        mSelectDecoratePhraseCategory.config_id, contentDesc, imagesJSONStr, mSelectTimeStamp),
                                        new FetchListener<ModelWrap>() {
                                            @Override
                                            public void onComplete(ModelWrap obj) {

                                                // Success needs a non-null response whose
                                                // isRequestSuccess is true. The event is posted
                                                // before the dialog closes and the screen finishes.
                                                if (obj != null && obj.isRequestSuccess()) {
                                                    HmUtil.sendEvent(new WriteDiaryFinishedEvent());
                                                    HmUtil.showTip(mThis, "更新日记成功！");
                                                    dialog.dismiss();
                                                    finishSelf();

                                                } else {
                                                    // A non-null failed response shows the server's
                                                    // reason. Concatenating with "" turns a null reason
                                                    // into the text "null" instead of passing null. In
                                                    // every branch the loading dialog is dismissed, but
                                                    // only success closes the screen.
                                                    HmUtil.showTip(mThis, (obj != null ? obj.infoMap.reason : "更新日记失败！请重试!") + "");
                                                    dialog.dismiss();
                                                }
                                            }

                                            @Override
                                            public void onError(String reason) {
                                                // Request errors keep the screen open with the
                                                // entered data, so the user can submit again.
                                                HmUtil.showTip(mThis, "更新日记失败！请重试!");
                                                dialog.dismiss();
                                            }
                                        });

                            } else {

                                //发表日记.
                                FetchUtil.fetch(ApiService.Factory.create(new DefaultRequestInterceptor(mThis)).
                                                saveZxcaseDiary(UserManager.getAppUserId(mThis), mWorkSite.id,
                                                        mSelectDecoratePhraseCategory.config_id, contentDesc, imagesJSONStr, mSelectTimeStamp),
                                        new FetchListener<ModelWrap>() {
                                            @Override
                                            public void onComplete(ModelWrap obj) {

                                                if (obj != null && obj.isRequestSuccess()) {
                                                    HmUtil.sendEvent(new WriteDiaryFinishedEvent());
                                                    HmUtil.showTip(mThis, "发表日记成功！");
                                                    dialog.dismiss();
                                                    finishSelf();

                                                } else {
                                                    // Mirrors the update branch: the server's reason
                                                    // when a response exists, otherwise the fixed
                                                    // publish-failure text.
                                                    HmUtil.showTip(mThis, (obj != null ? obj.infoMap.reason : "发表日记失败！请重试!") + "");
                                                    dialog.dismiss();
                                                }
                                            }

                                            @Override
                                            public void onError(String reason) {
                                                HmUtil.showTip(mThis, "发表日记失败！请重试!");
                                                dialog.dismiss();
                                            }
                                        });
                            }

                        }
                    }).upload(mThis);
        }
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);

        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // Only new diaries use the work site. A missing extra, or one of another type,
                // leaves mWorkSite null.
                Serializable readyDiary = extras.getSerializable("pojo_work_site");
                if (readyDiary != null && readyDiary instanceof WorkSite) {
                    mWorkSite = (WorkSite) readyDiary;
                }
            }

            // Only a Diary under "edit_diary_flag" turns on edit mode. Any other value leaves
            // isEditMode false.
            Serializable serializable = intent.getSerializableExtra("edit_diary_flag");
            if (serializable != null && serializable instanceof Diary) {
                mDiary = (Diary) serializable;
                isEditMode = true;
            }

            // Defaults to false when the extra is absent.
            bMyDiary = intent.getBooleanExtra("mine_diary_flag", false);
        }
    }

    public void setupGridView() {

        mGridViewEx.setExpanded(true);

        diaryImageAdapter = new DiaryImageAdapter(this);
        // The adapter gets the field's current list object. After the album branch replaces the
        // field, onActivityResult hands the new list to the adapter.
        diaryImageAdapter.setImages(selectImages);
        // The adapter's add-photo tile opens the camera-or-album dialog.
        diaryImageAdapter.setiAddPhotoListener(new IAddPhotoListener() {
            @Override
            public void addPhotoClicked() {

                showChoosePhotoDialog();
            }
        });

        mGridViewEx.setAdapter(diaryImageAdapter);
    }

    /**
     * 装修阶段.
     */
    private void setupDecoratePhrase() {

        mDecoratePhrasePickerView = new OptionsPickerView(this);
        mDecoratePhrasePickerView.setCancelable(true);
        // The picker rows come from CategoryManager's stage list. The callback below indexes a
        // fresh call of the same list by options1, so both calls must return the categories in the
        // same order.
        mDecoratePhrasePickerView.setPicker(CategoryManager.getInstance().getDecoratePhraseList(mThis));
        // Only pre-positions the wheel on the first row. mSelectDecoratePhraseCategory stays null
        // until the user confirms, which commitDiary checks.
        mDecoratePhrasePickerView.setSelectOptions(0);
        mDecoratePhrasePickerView.setOnoptionsSelectListener(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {

                mSelectDecoratePhraseCategory = CategoryManager.getInstance().getDecoratePhraseList(mThis).get(options1);

                // The label shows the chosen category's config_name, while its config_id is what
                // commitDiary sends.
                tv_decorate_phrase.setText(mSelectDecoratePhraseCategory.config_name);
            }
        });
        mDecoratePhrasePickerView.setCyclic(false);
        tv_decorate_phrase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Hides the keyboard left open by the content field before the picker appears.
                HmUtil.hideKeyboard(WriteDiaryActivity.this);

                mDecoratePhrasePickerView.show();
            }
        });
    }

    private void setupEditDiary() {

        if (bMyDiary) {
            setPageTitle("继续上传日记");
        }

        if (mDiary != null && isEditMode) {

            // Finds the category whose config_id equals the diary's stage_id. With no match the
            // category stays null, so submitting asks for a stage even though the label shows
            // mDiary.name.
            ArrayList<Category> list = CategoryManager.getInstance().getDecoratePhraseList(mThis);

            for (Category item : list) {
                if (item.config_id == mDiary.stage_id) {

                    mSelectDecoratePhraseCategory = item;
                    break;
                }
            }

            et_diary_content.setText(mDiary.content);
            tv_decorate_phrase.setText(mDiary.name);
            // event_time is read as epoch milliseconds. The label uses getTime's "yyyy-MM-dd",
            // while mSelectTimeStamp below keeps the full "yyyy-MM-dd HH:mm:ss", including the
            // original time of day.
            String timeStr = getTime(new Date(mDiary.event_time));

            tv_write_date.setText(timeStr);
            // Opens the picker on the diary's date instead of today.
            mTimePickerView.setTime(new Date(mDiary.event_time));

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            mSelectTimeStamp = sdf.format(new Date(mDiary.event_time));

            // Existing images become Photos marked as uploaded, each with its server id and cloud
            // URLs. This lets them reach the update request without a local file path.
            for (DiaryImage image : mDiary.zxCaseDiaryImages) {

                Photo item = new Photo();
                item.setCloudImageUrl(image.big_image_url);
                item.setCloudThumbImageUrl(image.small_image_url);
                item.setId(image.id);
                item.setUploadSuccess(true);
                selectImages.add(item);
            }

            // Refreshes the grid only when existing images were added. The adapter already holds
            // this same list from setupGridView.
            if (selectImages != null && !selectImages.isEmpty()) {
                diaryImageAdapter.notifyDataSetChanged();
            }
        }
    }

    private void setupTimePickerView() {

        mTimePickerView = new TimePickerView(mThis, TimePickerView.Type.YEAR_MONTH_DAY);
        // Shows today by default, but mSelectTimeStamp stays null until the user confirms a date.
        // A new diary therefore fails the date check until a date is picked.
        mTimePickerView.setTime(new Date());
        mTimePickerView.setCyclic(false);
        mTimePickerView.setCancelable(true);

        mTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {

                String dateStr = getTime(date);
                // The label gets the day-only form and the timestamp gets the full pattern. Both
                // come from the same picked Date.
                tv_write_date.setText(dateStr);

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                mSelectTimeStamp = sdf.format(date);
            }
        });

        tv_write_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mTimePickerView.show();
            }
        });
    }

    /**
     * Builds a new SimpleDateFormat on each call, using the device's default locale and time zone.
     * Both pickers' labels and the edit prefill use this form.
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    /**
     * 选择照片.
     */
    final void showChoosePhotoDialog() {

        // Hides the keyboard before the dialog opens over the form.
        HmUtil.hideKeyboard(this);

        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.dialog_layout_photos, null);
        final AlertDialog alertDialog = new Builder(this).
                setView(view)
                .create();
        alertDialog.show();

        TextView cameraText = (TextView) view.findViewById(R.id.tv_dialog_photos_from_camera);
        TextView albumText = (TextView) view.findViewById(R.id.tv_dialog_photos_from_album);

        cameraText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // Starts the camera before dismissing the dialog. The captured photo returns in
                // onActivityResult under OPEN_SYSTEM_CAMERA_REQUEST_CODE.
                openSystemCamera();

                alertDialog.dismiss();
            }
        });

        albumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                alertDialog.dismiss();

                // The local selectImages shadows the field, so the field is reached through
                // WriteDiaryActivity.this. The current selection goes out under
                // "xj_image_request_flag", and the chooser's result is read back under the same
                // key.
                Intent intent = new Intent(WriteDiaryActivity.this, ChoosePhotoActivity.class);
                PhotoListWrap selectImages = new PhotoListWrap();
                selectImages.setPhotos(WriteDiaryActivity.this.selectImages);
                intent.putExtra("xj_image_request_flag", selectImages);

                startActivityForResult(intent, ChoosePhotoActivity.IMAGE_REQUEST_CODE);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Results other than RESULT_OK, such as a cancelled capture, change nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ChoosePhotoActivity.IMAGE_REQUEST_CODE) {

                //从相册中选择照片.
                PhotoListWrap wrap = (PhotoListWrap) data.getSerializableExtra("xj_image_request_flag");
                // The chooser's list replaces the current one outright rather than being merged
                // into it.
                selectImages = wrap.getPhotos();

                // Passing the new list to the adapter keeps the grid showing the field's current
                // list.
                diaryImageAdapter.setImages(selectImages);
            } else if (requestCode == OPEN_CAMERA_REQUEST_CODE) {
                //XJ相机拍照.
                String path = data.getStringExtra("path");
                data.getStringExtra("name");
                final Photo image = new Photo();
                // Only a local path is set. The cloud URLs are filled in later by the upload step
                // in commitDiary.
                image.setRealPath(path);
                this.selectImages.add(image);
                diaryImageAdapter.setImages(selectImages);
            } else if (requestCode == OPEN_SYSTEM_CAMERA_REQUEST_CODE) {

                try {
                    //系统相机拍照，判断图片是否有效，如果有效则加入图片列表
                    Bitmap bitmap = PhotoUtil.getBitmapFromDisk(cropImageFile.getAbsolutePath(), 4);
                    if (bitmap == null) {
                        HmUtil.showTip(this, "拍照不成功,请重试！");
                        return;
                    }
                    bitmap.recycle();
                } catch (NullPointerException e) {
                    // A null cropImageFile produces the same tip as a failed decode.
                    HmUtil.showTip(this, "拍照不成功,请重试！");
                    return;
                }

                final Photo selectItem = new Photo();
                // photoImageFilePath names the same file as cropImageFile, because getTempFile
                // sets both from one File.
                selectItem.setRealPath(photoImageFilePath);

                selectImages.add(selectItem);

                diaryImageAdapter.setImages(selectImages);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    // 使用系统拍照程序来获取图片
    public void openSystemCamera() {
        try {
            // Creates "order.jpg" in PhotoCode.PHOTO_DIRS through PhotoUtil, and failures are only
            // logged. The capture itself goes to the separate timestamped file from getTempUri.
            PhotoUtil.createFile(PhotoCode.PHOTO_DIRS, "order.jpg");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera app write the full-size image to this file URI.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getTempUri());
        startActivityForResult(intent, OPEN_SYSTEM_CAMERA_REQUEST_CODE);
    }

    private Uri getTempUri() {
        // Must run first, because it assigns the cropImageFile that is converted into the URI.
        getTempFile();
        return Uri.fromFile(cropImageFile);
    }

    private void getTempFile() {
        // Named "<currentTimeMillis>.jpg", so each capture gets a new file. Both fields are
        // overwritten, so only the latest capture is tracked.
        cropImageFile = new File(PhotoCode.PHOTO_DIRS, System.currentTimeMillis() + ".jpg");
        photoImageFilePath = cropImageFile.getAbsolutePath();
    }
}
