/*
 * Screen where a user files a complaint about a building-material order: pick a reason, type text,
 * attach photos, optionally phone support, then submit. initView reads the order from the intent
 * and the support phone from the cache, builds the reason picker from category data and wires the
 * buttons. Photos live in the shared selectImages list, which is filled by camera or gallery
 * results in onActivityResult and shown by the grid adapter. On submit the photos are uploaded
 * first, and only their callback posts the complaint with the uploaded image URLs; a successful
 * reply broadcasts an order-update event and closes the screen.
 */
package com.telravo.joe.misshome.activity.mine.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AlertDialog.Builder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener;
import com.telravo.joe.core.cache.simplecache.ACache;
import com.telravo.joe.core.eventbus.SetComplainWhyEvent;
import com.telravo.joe.core.eventbus.UpdateMyOrderEvent;
import com.telravo.joe.core.manager.category.CategoryManager;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.model.biz.category.Category;
import com.telravo.joe.core.model.biz.diary.Photo;
import com.telravo.joe.core.model.biz.diary.PhotoListWrap;
import com.telravo.joe.core.model.biz.home.OperationWrap;
import com.telravo.joe.core.model.biz.mine.Order;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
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
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class BuildingMaterialOrderComplaintsAct extends AppBaseActivity {


    @Bind(R.id.bm_complaint_grid_view)
    ExpandableHeightGridView bm_complaint_grid_view;

    @Bind(R.id.bm_complaint_why_ll)
    LinearLayout bm_complaint_why_ll;
    @Bind(R.id.bm_complaint_why_tv)
    TextView bm_complaint_why_tv;

    @Bind(R.id.bm_complaint_submit_btn)
    Button bm_complaint_submit_btn;

    @Bind(R.id.bm_complaint_content)
    EditText bm_complaint_content;



    @Bind(R.id.buildmaterial_order_tel)
    ImageView buildmaterial_order_tel;

    /**
     * Rebuilt on every showCallPhoneTip call; the confirm and cancel listeners dismiss this field,
     * so it must point at the dialog currently shown.
     */
    SweetAlertDialog alertCacheDialog;

    /**
     * One list shared by the grid adapter, both camera branches and the upload. The gallery result
     * replaces it, while camera results append to it.
     */
    ArrayList<Photo> selectImages = new ArrayList<>();

    /**
     * Filled in the same order as mCateList, so a picker index maps to a category name, and
     * getComplaintId maps that name back to its id.
     */
    ArrayList<String> optionsItemsList = new ArrayList<>();

    OptionsPickerView<String> pvOptions;

    List<Category> mCateList = null;
    /**
     * Empty means no usable order; it is sent as the order id in the complaint request.
     */
    String order_id = "";

    private Order mOrder = null;

    /**
     * Stays null, and the call icon is hidden, unless the cached operation data holds a number.
     */
    String phone  = null;

    @Override
    public int getInflateLayout() {
        return R.layout.base_act_buildmaterial_order_complaints;
    }

    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        setPageTitle("我要投诉");

        // Both must run before the click listeners fire: the reason row's listener calls
        // pvOptions, which initOptions creates, and photo results need the adapter from
        // setupGridView.
        setupGridView();
        initOptions();
        bm_complaint_why_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HmUtil.hideKeyboard(BuildingMaterialOrderComplaintsAct.this);
                // Hiding the keyboard first keeps it from covering the bottom picker.
                pvOptions.show();
            }
        });


        bm_complaint_submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveBuildingMaterialComplaints();
            }
        });

        buildmaterial_order_tel.setVisibility(View.VISIBLE);
        buildmaterial_order_tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showCallPhoneTip();
            }
        });

        // Without an order the screen closes. finish only schedules the close, so the rest of
        // initView still runs with order_id empty.
        mOrder = (Order) getIntent().getSerializableExtra("sumorder");
        order_id = mOrder == null ? "" : mOrder.getId() + "";
        if (mOrder == null || "".equals(order_id)) {
            HmUtil.showTip(mThis, "服务器异常，请稍后重试！");
            finish();
        }
        // The call icon needs at least four cached entries, and the number is read from the fourth
        // entry's first item; anything less, or a null number, hides it.
        OperationWrap wrap = (OperationWrap) ACache.get(mThis).getAsObject("operationWrap");
        if(wrap !=null  && !wrap.isEmpty() && wrap.resultList.size() >=4 ){
            phone = wrap.resultList.get(3).item_data.get(0).service_phone;
            if(phone ==null){
                buildmaterial_order_tel.setVisibility(View.GONE);
            }else{
                buildmaterial_order_tel.setVisibility(View.VISIBLE);
            }
        }else{
            buildmaterial_order_tel.setVisibility(View.GONE);
        }
    }

    /**
     * Turns the displayed reason text back into its category id by matching config_name. Every
     * entry is scanned, so with duplicate names the last match wins; with no match, or no list, it
     * returns null.
     */
    private String getComplaintId(String reason){
        String id =null;
        if(mCateList != null){
            for(int i=0 ; i<mCateList.size() ; i++){
                // With config_id 12 and a matching name this yields "12"; non-matching entries
                // keep the current value.
                id = reason.equals(mCateList.get(i).config_name) ? mCateList.get(i).config_id + "" :id;
            }
        }
        return id;
    }

    public static final int OPEN_CAMERA_REQUEST_CODE = 4;//打开xj camera
    public static final int OPEN_SYSTEM_CAMERA_REQUEST_CODE = 8;//打开系统camera
    String photoImageFilePath;
    /**
     * 获取存储拍照图片uri
     */
    private Uri getTempUri() {
        // Called for its side effect: it sets both cropImageFile and photoImageFilePath, which the
        // system-camera branch of onActivityResult reads later.
        getTempFile();
        return Uri.fromFile(cropImageFile);
    }
    /**
     * 获取存储拍照图片文件
     */
    File cropImageFile;
    private void getTempFile() {
        // A time in millis of 123456 gives 123456.jpg in the photo directory, so each capture gets
        // a fresh file.
        cropImageFile = new File(PhotoCode.PHOTO_DIRS, System.currentTimeMillis()+".jpg");
        photoImageFilePath = cropImageFile.getAbsolutePath();
    }
    /**
     * 调用系统照相机获取图片
     */
    public void openSystemCamera() {
        // Creates the photo directory's order.jpg first; any failure is only printed and the
        // camera still opens.
        try {
            String fileName = "order" + ".jpg";
            PhotoUtil.createFile(PhotoCode.PHOTO_DIRS, fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent ;
            intent = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera app write the full image to the temp file instead of
        // returning it in the result intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getTempUri());
        startActivityForResult(intent, OPEN_SYSTEM_CAMERA_REQUEST_CODE);

    }

    private void initOptions() {
        pvOptions = new OptionsPickerView(this);
        pvOptions.setTitle("选择投诉原因");
        // The reason list comes from CategoryManager; if it is null or empty the screen closes,
        // and the picker is then given an empty list.
        mCateList = CategoryManager.getInstance().getOrderCompintsList(mThis);
        if(mCateList ==null || mCateList.size() <=0){
            HmUtil.showTip(mThis,"服务器异常，请稍后重试！");
            finish();
        } else{
        for (int i=0; i<mCateList.size() ; i++){
            optionsItemsList.add(mCateList.get(i).config_name);
        }
        }

        // One picker level only; the two nulls leave the second and third levels unused, so only
        // options1 matters on selection.
        pvOptions.setPicker(optionsItemsList, null, null, true);
        pvOptions.setCyclic(false);
        pvOptions.setSelectOptions( 0);
        //监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OnOptionsSelectListener() {
            // options1 indexes optionsItemsList, which holds config_name values, so the chosen
            // text can be matched back by getComplaintId.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                bm_complaint_why_tv.setText(optionsItemsList.get(options1).toString());
            }
        });
    }


    /**
     * Validates the reason, shows the progress dialog, uploads the selected photos and posts the
     * complaint from the upload callback. Content may be empty; only the reason is checked.
     */
    final void saveBuildingMaterialComplaints(){
        final String content = bm_complaint_content.getText().toString();
        String complaint_type = bm_complaint_why_tv.getText().toString();
        // The reason text view holds this placeholder until a reason is picked or set by an event,
        // so an equal value means nothing was chosen.
        if("请选择".equals(complaint_type)){
            HmUtil.showTip(mThis,"请选择投诉原因");
            return;
        }
        // The id is spliced in unquoted: a reason with id 12 gives [{"complaint_type_id":12}], and
        // a null id gives the literal null.
        final String complaint_type_id ="[{\"complaint_type_id\":" + getComplaintId(complaint_type) + "}]";
        sweetAlertDialog.show();
        // The request is built only inside the upload callback, so it always carries the cloud
        // URLs the upload produced.
        saveBuildingMaterialComplaint(new UploadImageUtil.OnUploadImageFinishListener() {
            @Override
            public void onUploadFinished(ArrayList<Photo> photos) {
                sweetAlertDialog.dismiss();
                // 提交到服务器
                JSONArray imageList = new JSONArray();
                // A failure while building an entry is only printed, and the photos already added
                // are still sent.
                try {
                    for (Photo photo : photos) {
                        JSONObject js = new JSONObject();
                        js.put("image_url", photo.getCloudImageUrl());
                        js.put("small_image_url", photo.getCloudThumbImageUrl());
                        imageList.add(js);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // The network call runs on the io scheduler and its results come back on the main
                // thread, so the toast and finish run on the UI thread.
                ApiService.Factory.create(new DefaultRequestInterceptor(mThis)).
                        saveBuildingMaterialComplaint(UserManager.getAppUserId(mThis),
                                order_id, content, "2", complaint_type_id, imageList.toString())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).
                        subscribe(new Subscriber<ModelWrap>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                HmUtil.showTip(mThis,e.getMessage());
                            }

                            @Override
                            public void onNext(ModelWrap modelWrap) {
                                // Only a success reply closes the screen; a failure shows the
                                // server's reason and keeps the form so the user can retry.
                                if(modelWrap.isRequestSuccess()){
                                  HmUtil.showTip(mThis, "提交成功\n安康居将尽快为您处理！");
                                    // Tells order screens listening on the event bus to refresh
                                    // after the complaint is filed.
                                    HmUtil.sendEvent(new UpdateMyOrderEvent());
                                    finish();
                                }else{
                                   HmUtil.showTip(mThis, modelWrap.infoMap.reason);
                                }
                            }
                        });
            }
        });
    }


    private void setupGridView(){
        bm_complaint_grid_view.setExpanded( true );
        mChoosePhotoAdapter = new DiaryImageAdapter(this);
        // The adapter starts with the same list object as selectImages; later changes are pushed
        // with setImages.
        mChoosePhotoAdapter.setImages(selectImages);
        mChoosePhotoAdapter.setiAddPhotoListener(new IAddPhotoListener() {
            @Override
            public void addPhotoClicked() {
                showChoosePhotoDialog();
            }
        });
        bm_complaint_grid_view.setAdapter(mChoosePhotoAdapter);
    }



    final void showCallPhoneTip(){
        alertCacheDialog = AlertUtil.buildNormalAlert(mThis, "确定拨打安康居客服电话？");
        alertCacheDialog.setConfirmText("确定");
        alertCacheDialog.setCancelText("取消");
        alertCacheDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                alertCacheDialog.dismiss();
            }
        });
        alertCacheDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                alertCacheDialog.dismiss();
                // The number read in initView goes into a tel: URI for an immediate call.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        });
        alertCacheDialog.show();
    }

    private DiaryImageAdapter mChoosePhotoAdapter;
    /**
     * Lets the user either shoot a photo with the system camera or open the gallery picker, then
     * closes the dialog.
     */
    final void showChoosePhotoDialog() {
        HmUtil.hideKeyboard(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_choose_photo_layout, null);
        final AlertDialog dialog = new Builder(this).setView(view)
                .create();
        dialog.show();
        TextView tv_choose_photo_camera = (TextView) view.findViewById(R.id.tv_choose_photo_camera);
        TextView tv_choose_photo_choose = (TextView) view.findViewById(R.id.tv_choose_photo_choose);
        tv_choose_photo_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSystemCamera();
                dialog.dismiss();
            }
        });
        tv_choose_photo_choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent(BuildingMaterialOrderComplaintsAct.this, ChoosePhotoActivity.class);
                PhotoListWrap wrap = new PhotoListWrap();
                // The current selection is passed in, so the picker can show what is already
                // chosen; its result replaces the whole list.
                wrap.setPhotos(selectImages);
                intent.putExtra("xj_image_request_flag", wrap);
                startActivityForResult(intent, ChoosePhotoActivity.IMAGE_REQUEST_CODE);
            }
        });
    }


    /**
     * Any non-OK result, including a cancelled camera, is ignored, so the list stays unchanged.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) return;
        if (requestCode == ChoosePhotoActivity.IMAGE_REQUEST_CODE) {
            PhotoListWrap wrap = (PhotoListWrap) data.getSerializableExtra("xj_image_request_flag");
            // The returned list becomes the shared list, so camera photos added later append to
            // it.
            selectImages = wrap.getPhotos();
            mChoosePhotoAdapter.setImages(selectImages);
        }else if (requestCode == OPEN_CAMERA_REQUEST_CODE) {
            // This branch expects the result intent to carry the image location under the path
            // extra.
            final String path = data.getStringExtra("path");
            data.getStringExtra("name");
            Photo photo = new Photo();
            photo.setRealPath(path);
            selectImages.add(photo);
            mChoosePhotoAdapter.setImages(selectImages);
        }else if(requestCode == OPEN_SYSTEM_CAMERA_REQUEST_CODE){
            try{
                // Decoding serves only as a check that the camera wrote a readable image; a null
                // bitmap or a null file means the capture failed.
                Bitmap bm = PhotoUtil.getBitmapFromDisk(cropImageFile.getAbsolutePath(), 4);
                if(bm == null){
                    HmUtil.showTip(this, "拍照不成功,请重试！");
                    return;
                }else{
                    // Freed at once because only the success of the decode was needed.
                    bm.recycle();
                }
            }catch(NullPointerException e){
                HmUtil.showTip(this, "拍照不成功,请重试！");
                return;
            }
            // The path stored by getTempFile when the camera was launched; the photo keeps only
            // the local path, and the upload gives it its cloud URLs.
            final String path = photoImageFilePath;
            Photo photo = new Photo();
            photo.setRealPath(path);
            selectImages.add(photo);
            mChoosePhotoAdapter.setImages(selectImages);
        }
    }

    @Override
    public void onEvent(Object object){
        super.onEvent(object);
        // A SetComplainWhyEvent sets the reason text directly, as the picker does; null events are
        // ignored after the base class handles them.
        if(object == null) return ;
        if(object instanceof SetComplainWhyEvent){
            SetComplainWhyEvent event = (SetComplainWhyEvent)object;
            bm_complaint_why_tv.setText(event.title);
        }
    }


    UploadImageUtil uploadImageUtil;
    /**
     * Starts uploading the current selection and keeps the uploader in a field; the listener
     * receives the photos with their cloud URLs when it finishes.
     */
    public void saveBuildingMaterialComplaint(UploadImageUtil.OnUploadImageFinishListener listener) {
        ArrayList<Photo> photos = selectImages;
        uploadImageUtil = new UploadImageUtil().setPhotos(photos).setUploadImageFinishedListener(listener);
        uploadImageUtil.upload(mThis);
    }
}
