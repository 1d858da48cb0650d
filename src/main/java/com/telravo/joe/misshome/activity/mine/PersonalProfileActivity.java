/*
 * Shows the stored user's profile: name, masked mobile number, avatar and WeChat link state. Each
 * row opens an editor, starts logout, changes the avatar or toggles the WeChat link. Avatar
 * changes go through the camera or gallery, then a 400x400 crop, then an UploadImageUtil upload
 * whose result reaches PersonalProfileActivityClosure7x1. WeChat binding sends an auth request
 * tagged WXCHARBAND; the reply event triggers checkbind, then getwxuserinfo, then
 * BindWeChatActivity. mUser, isAddWeiXin, selectImages and the temp-file fields are shared across
 * these steps.
 */
package com.telravo.joe.misshome.activity.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.telravo.joe.core.eventbus.QuitLoginEvent;
import com.telravo.joe.core.eventbus.UpdateUserNameEvent;
import com.telravo.joe.core.eventbus.WchatLogingEvent;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.model.biz.diary.Photo;
import com.telravo.joe.core.model.biz.diary.PhotoListWrap;
import com.telravo.joe.core.model.biz.user.User;
import com.telravo.joe.core.model.biz.user.UserWrap;
import com.telravo.joe.core.model.biz.wxchat.WxUserInfo;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.network.listener.FetchListener;
import com.telravo.joe.core.network.util.FetchUtil;
import com.telravo.joe.core.photo.PhotoCode;
import com.telravo.joe.core.photo.view.activity.ChoosePhotoActivity;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.utils.image.ImageLoadUtil;
import com.telravo.joe.core.utils.photo.PhotoUtil;
import com.telravo.joe.core.widget.photo.CircleImageView;
import com.telravo.joe.core.widget.progress.AlertUtil;
import com.telravo.joe.core.widget.progress.SweetAlertDialog;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.activity.login.BindWeChatActivity;
import com.telravo.joe.misshome.activity.login.LoginActivity;
import com.telravo.joe.misshome.activity.mine.set.ChangePasswordActivity;
import com.telravo.joe.misshome.activity.mine.set.ChangeUserActivity;
import com.telravo.joe.misshome.push.PushManager;
import com.telravo.joe.misshome.util.upload.UploadImageUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;

import rx.schedulers.Schedulers;
import rx.Subscriber;

/**
 * 个人资料界面
 */
public class PersonalProfileActivity extends AppBaseActivity implements View.OnClickListener {


    @Bind(R.id.personal_profile_headimg_rl)
    RelativeLayout personal_profile_headimg_rl;

    @Bind(R.id.personal_profile_username_rl)
    RelativeLayout personal_profile_username_rl;
    @Bind(R.id.personal_profile_username_tv)
    TextView personal_profile_username_tv;

    @Bind(R.id.personal_profile_mobile_rl)
    RelativeLayout personal_profile_mobile_rl;
    @Bind(R.id.personal_profile_mobile_tv)
    TextView personal_profile_mobile_tv;

    @Bind(R.id.personal_profile_weixin_rl)
    RelativeLayout personal_profile_weixin_rl;
    @Bind(R.id.personal_profile_weixin_tv)
    TextView personal_profile_weixin_tv;

    @Bind(R.id.personal_profile_password_rl)
    RelativeLayout personal_profile_password_rl;

    @Bind(R.id.personal_profile_loginout_btn)
    TextView personal_profile_loginout_btn;

    @Bind(R.id.personal_user_img)
    CircleImageView personal_user_img;

    /**
     * True when the stored user has an openid, and it picks unbind or bind in the WeChat dialog.
     * setUserInfo and a successful unbind refresh it; it stays true if no user is stored.
     */
    boolean isAddWeiXin = true;

    @Override
    protected Fragment getContentFragment() {
        // Returns null, so no content fragment is handed to the base activity.
        return null;
    }

    @Override
    public int getInflateLayout() {
        return R.layout.activity_personal_profile;
    }

    @Override
    public void initView() {
        // Wires every row and the logout button to this activity's onClick, then fills the rows
        // from the stored user; the bound views must already exist.
        super.initView();
        showCloseImage();
        setPageTitle("个人资料");
        personal_profile_headimg_rl.setOnClickListener(this);
        personal_profile_username_rl.setOnClickListener(this);
        personal_profile_mobile_rl.setOnClickListener(this);
        personal_profile_weixin_rl.setOnClickListener(this);
        personal_profile_password_rl.setOnClickListener(this);
        personal_profile_loginout_btn.setOnClickListener(this);
        setUserInfo();
    }

    /**
     * Keeps the first three digits, masks the next four and keeps the rest, e.g. "12345678901"
     * becomes "123****8901". A 7-character input gives "123****"; a null argument throws, since
     * length() is called on it.
     */
    public String getMobile(String mobile) {
        // 过短的号码无法遮盖中间四位，原样返回
        if (mobile.length() < 7) {
            return mobile;
        }
        String explicit_mobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
        return explicit_mobile;
    }

    /**
     * Set by setUserInfo and then changed and saved again by unbindWxChat and the avatar
     * subscriber, so those paths rely on a stored user having been found.
     */
    User mUser = null;
    String head_image_url = "";

    private void setUserInfo() {
        // When no user is stored, every view keeps its layout defaults.
        mUser = UserManager.getUser(mThis);
        if (mUser != null) {

            personal_profile_username_tv.setText(HmUtil.getStr(mUser.getUsername()));
            personal_profile_mobile_tv.setText(getMobile(HmUtil.getStr(mUser.getMobile())));

            // A null or empty avatar URL shows the bundled default icon instead of asking Glide to
            // load nothing.
            if (mUser.head_image_url != null && !"".equals(mUser.head_image_url)) {
                ImageLoadUtil.loadWithGlide(mThis, mUser.head_image_url, personal_user_img);
            } else {
                personal_user_img.setImageResource(R.mipmap.icon_default);
            }
            if (TextUtils.isEmpty(mUser.openid)) {
                isAddWeiXin = false;
                personal_profile_weixin_tv.setText("未绑定");
            } else {
                isAddWeiXin = true;
                personal_profile_weixin_tv.setText("已绑定");
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.personal_profile_headimg_rl:
                //修改头像
                new AlertView("上传头像", null, "取消", null,
                        new String[]{"拍照", "从相册中选择"}, mThis, AlertView.Style.ActionSheet, new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Position 0 opens the system camera and position 1 opens the gallery
                        // picker. The picker receives the current selection and a one-photo limit,
                        // and replies under IMAGE_REQUEST_CODE.
                        if (position == 0) {
                            openSystemCamera();
                        } else if (position == 1) {
                            Intent intent = new Intent(mThis, ChoosePhotoActivity.class);
                            PhotoListWrap photoWrap = new PhotoListWrap();
                            photoWrap.setPhotos(selectImages);
                            intent.putExtra("xj_image_request_flag", photoWrap);
                            intent.putExtra("max_photo_limit", 1);
                            startActivityForResult(intent, ChoosePhotoActivity.IMAGE_REQUEST_CODE);
                        }
                    }
                }).show();
                break;
            case R.id.personal_profile_username_rl:
                //修改昵称
                Navigator.navigate(mThis, null, ChangeUserActivity.class);
                break;
            case R.id.personal_profile_weixin_rl:
                //微信绑定
                String message = isAddWeiXin ? "是否解除绑定？" : "是否绑定微信账号？";
                alertCacheDialog = AlertUtil.buildNormalAlert(mThis, message);
                alertCacheDialog.setConfirmText("是");
                alertCacheDialog.setCancelText("否");

                alertCacheDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        alertCacheDialog.dismiss();
                    }
                });
                alertCacheDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // The flag is read when confirm is pressed, not when the dialog is built.
                        if (isAddWeiXin) {
                            unbindWxChat();
                        } else {
                            wxLogreg();
                        }
                        alertCacheDialog.dismiss();
                    }
                });
                alertCacheDialog.show();
                break;
            case R.id.personal_profile_password_rl:
                //修改密码
                Navigator.navigate(mThis, null, ChangePasswordActivity.class);
                break;
            case R.id.personal_profile_loginout_btn:
                //退出登录
                PushManager.pushLoginOut(mThis);
                UserManager.getInstance(mThis).quitLogin(mThis, LoginActivity.class);
                HmUtil.sendEvent(new QuitLoginEvent());
                break;
        }
    }

    File cropImageFile;
    String photoImageFilePath;

    private void getTempFile() {
        //获取保存图片的文件
        cropImageFile = new File(PhotoCode.PHOTO_DIRS, System.currentTimeMillis() + ".jpg");
        photoImageFilePath = cropImageFile.getAbsolutePath();
    }

    private Uri getTempUri() {
        getTempFile();
        return Uri.fromFile(cropImageFile);
    }

    public void openSystemCamera() {
        try {
            // If creating this file fails, the error is only printed and the capture intent is
            // still sent.
            PhotoUtil.createFile(PhotoCode.PHOTO_DIRS, "order.jpg");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定调用相机拍照后照片的储存路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, getTempUri());
        // The result returns under OPEN_SYSTEM_CAMERA_REQUEST_CODE, where the photo is read back
        // from the cropImageFile that getTempUri just set.
        startActivityForResult(intent, OPEN_SYSTEM_CAMERA_REQUEST_CODE);
    }

    /**
     * Request codes matched in onActivityResult: 8 for the system camera started here, and 4 for a
     * capture result that carries path and name extras.
     */
    public static final int OPEN_SYSTEM_CAMERA_REQUEST_CODE = 8;
    public static final int OPEN_CAMERA_REQUEST_CODE = 4;

    /**
     * Holds the photos to upload. The gallery and system-camera branches replace it with a single
     * entry for the crop output, and a successful upload empties it.
     */
    ArrayList<Photo> selectImages = new ArrayList<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch needs RESULT_OK, so a cancelled picker, camera or crop does nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == ChoosePhotoActivity.IMAGE_REQUEST_CODE) {
                // The picker returns its selection in the same extra it was given. Only the first
                // photo is read, matching the one-photo limit.
                PhotoListWrap tempWrap = (PhotoListWrap) data.getSerializableExtra("xj_image_request_flag");
                selectImages = tempWrap.getPhotos();
                Uri sourceUri = Uri.fromFile(new File(selectImages.get(0).getRealPath()));
                // A new temp path is made for the crop output, and its directory is created.
                // selectImages then points at that output instead of the original, so only the
                // cropped image is uploaded.
                Uri cropUri = getTempUri();
                cropImageFile.getParentFile().mkdirs();
                Photo cropped = new Photo();
                cropped.setRealPath(photoImageFilePath);
                selectImages = new ArrayList<>();
                selectImages.add(cropped);
                // Limits the crop to 400x400 pixels; the result comes back under REQUEST_CROP.
                new com.soundcloud.android.crop.Crop(sourceUri)
                        .output(cropUri).withMaxSize(400, 400).start(this);
            } else if (requestCode == OPEN_CAMERA_REQUEST_CODE) {
                String path_ = data.getStringExtra("path");
                String name_ = data.getStringExtra("name");
                Photo photo = new Photo();
                photo.setRealPath(path_);
                // Appends to the existing list and crops its first entry in place, with the same
                // file as source and output.
                selectImages.add(photo);
                new com.soundcloud.android.crop.Crop(Uri.fromFile(new File(selectImages.get(0).getRealPath())))
                        .output(Uri.fromFile(new File(selectImages.get(0).getRealPath()))).withMaxSize(400, 400).start(this);

            } else if (requestCode == OPEN_SYSTEM_CAMERA_REQUEST_CODE) {
                Bitmap bitmap;
                try {
                    // Decodes the captured file only to check that the camera wrote an image, then
                    // frees the bitmap at once. A null result, or a NullPointerException, shows
                    // the retry tip and stops before any crop.
                    bitmap = PhotoUtil.getBitmapFromDisk(cropImageFile.getAbsolutePath(), 4);
                    if (bitmap == null) {
                        HmUtil.showTip(mThis, "拍照不成功,请重试！");
                        return;
                    }
                    bitmap.recycle();
                } catch (NullPointerException e) {
                    HmUtil.showTip(mThis, "拍照不成功,请重试！");
                    return;
                }
                Photo photo_system = new Photo();
                photo_system.setRealPath(photoImageFilePath);
                selectImages = new ArrayList<>();
                selectImages.add(photo_system);
                // Crops the captured photo in place at cropImageFile's path, which is also the
                // path queued for upload.
                new com.soundcloud.android.crop.Crop(Uri.fromFile(new File(selectImages.get(0).getRealPath())))
                        .output(Uri.fromFile(new File(selectImages.get(0).getRealPath()))).withMaxSize(400, 400).start(this);
            } else if (requestCode == com.soundcloud.android.crop.Crop.REQUEST_CROP && resultCode == RESULT_OK) {
                // 裁剪完成
                saveHeadImg();
            }
        }
    }

    /**
     * Kept so onDestroy can shut down an upload still in progress; each saveImg call replaces it.
     */
    UploadImageUtil uploadImageUtil;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (uploadImageUtil != null) {
            uploadImageUtil.shutdown();
        }

    }

    SweetAlertDialog alertCacheDialog;

    @Override
    public void onEvent(Object event) {
        // A name update re-reads the whole stored user. A WeChat auth reply is used only when its
        // state equals WXCHARBAND, the tag wxLogreg sends, so replies for other flows are ignored.
        // The token and openid are saved before checkbind, which later passes them to
        // getwxuserinfo.
        super.onEvent(event);
        if (event != null) {
            if (event instanceof UpdateUserNameEvent) {
                setUserInfo();
            } else if (event instanceof WchatLogingEvent) {
                WchatLogingEvent wchatLoginEvent = (WchatLogingEvent) event;
                if (WXCHARBAND.equals(wchatLoginEvent.state)) {
                    wxaccess_token = wchatLoginEvent.access_token;
                    wxopend_id = wchatLoginEvent.onpen_id;
                    checkbind(wchatLoginEvent.onpen_id);
                }
            }
        }
    }

    final void unbindWxChat() {
        ApiService apiService = ApiService.Factory.create(new DefaultRequestInterceptor(mThis));
        // Sends openid, mobile and user id (as a string) while a loading dialog shows. On success
        // the openid is cleared, the user is saved again through login, and the flag and label
        // switch to unbound. Otherwise the server's reason is shown. mUser must be non-null.
        FetchUtil.fetchWithLoading(mThis, apiService.userwxunbind(mUser.openid, mUser.mobile, "" + mUser.user_id), "解绑中...", new FetchListener<ModelWrap>() {
            @Override
            public void onComplete(ModelWrap wrap) {
                if (wrap.isRequestSuccess()) {
                    mUser.openid = "";
                    UserManager.getInstance(mThis).login(mThis, mUser);
                    isAddWeiXin = false;
                    personal_profile_weixin_tv.setText("未绑定");
                    HmUtil.showTip(mThis, "解绑成功");
                } else {
                    HmUtil.showTip(mThis, wrap.infoMap.reason);
                }
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    /**
     * 绑定微信
     */
    private final String WXCHARBAND = "for_maldives_bind";
    /**
     * Filled from the auth event; checkbind passes them on to getwxuserinfo.
     */
    String wxopend_id = "", wxaccess_token = "";
    private IWXAPI wxapi;

    final void wxLogreg() {
        // Registers the app, then shows a tip when WeChat is not installed. Otherwise it sends an
        // auth request with userinfo scope and state WXCHARBAND; the reply arrives as a
        // WchatLogingEvent in onEvent.
        wxapi = WXAPIFactory.createWXAPI(mThis, null);
        wxapi.registerApp("YOUR_WX_APP_ID");
        if (!wxapi.isWXAppInstalled()) {
            HmUtil.showTip(mThis, "请您安装微信");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = WXCHARBAND;
            wxapi.sendReq(req);
        }
    }

    final void getwxuserinfo(String token_s, String opend_id) {
        // The request runs on the io scheduler and its result arrives on the main thread. A
        // non-empty openid opens BindWeChatActivity with bind type 1 and the user info; a null
        // result, an empty openid or an error shows 绑定失败 ("binding failed").
        ApiService.Factory.create().getwxSnsUserinfo(token_s, opend_id)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<WxUserInfo>() {
                    @Override
                    public void onNext(WxUserInfo wxUserInfo) {
                        if (wxUserInfo != null) {
                            if (!TextUtils.isEmpty(wxUserInfo.openid)) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("wxbind_type_flag", 1);
                                bundle.putSerializable("wxbind_userinfo_flag", wxUserInfo);
                                Navigator.navigate(mThis, bundle, BindWeChatActivity.class);
                            } else {
                                HmUtil.showTip(mThis, "绑定失败");
                            }
                        } else {
                            HmUtil.showTip(mThis, "绑定失败");
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        HmUtil.showTip(mThis, "绑定失败");
                    }
                });
    }

    private void checkbind(String opend_id) {
        // A successful WeChat login for this openid means it is already tied to a phone number, so
        // binding stops with a tip. Any other answer continues to getwxuserinfo with the saved
        // token and openid.
        ApiService.Factory.create().userwxLogin(opend_id)
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserWrap>() {
                    @Override
                    public void onNext(UserWrap userWrap) {
                        if (userWrap.isRequestSuccess()) {
                            HmUtil.showTip(mThis, "此微信号已经绑定过手机号！");
                        } else {
                            getwxuserinfo(wxaccess_token, wxopend_id);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    public void saveHeadImg() {
        // Shows the dialog, then uploads selectImages, which must already hold the cropped photo;
        // the listener receives the upload result.
        sweetAlertDialog.show();
        saveImg(new PersonalProfileActivityClosure7(this));
    }

    public void saveImg(UploadImageUtil.OnUploadImageFinishListener listener) {
        // Builds a new uploader on each call and keeps it in the field so onDestroy can shut it
        // down.
        uploadImageUtil = new UploadImageUtil();
        uploadImageUtil.setPhotos(selectImages);
        uploadImageUtil.setUploadImageFinishedListener(listener);
        uploadImageUtil.upload(mThis);
    }
}
