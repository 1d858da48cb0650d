/*
 * Screen section where the user writes a talk text and picks photos for it. initView sets up a
 * grid whose adapter shows the selectImages list and forwards the add-photo tap to a listener that
 * the host sets. The host then feeds chosen photos back through addSelectedPhoto or
 * addSelectedPhotos. Before posting, checkTalkContent checks the text and saveUserTalk uploads the
 * photos; if an upload helper was created, onDestroy shuts it down.
 */
package com.telravo.joe.misshome.fragment.talk;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.telravo.joe.core.model.biz.diary.Photo;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.widget.grid.ExpandableHeightGridView;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.diary.DiaryImageAdapter;
import com.telravo.joe.misshome.fragment.base.AppBaseFragment;
import com.telravo.joe.misshome.listener.IAddPhotoListener;
import com.telravo.joe.misshome.util.upload.UploadImageUtil;

import java.util.ArrayList;

public class WriteUserTalkFragment extends AppBaseFragment {
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.grid_view)
    ExpandableHeightGridView grid_view;
    @Bind(R.id.tv_limit_tip)
    TextView tv_limit_tip;
    @Bind(R.id.tv_limits_tip)
    TextView tv_limits_tip;

    private DiaryImageAdapter mChoosePhotoAdapter;
    View.OnClickListener choosePhotoClickListener;

    /**
     * Shared list of chosen photos; this list object is passed to the adapter again after each
     * change.
     */
    public ArrayList<Photo> selectImages = new ArrayList<Photo>();
    @Override
    public int getInflateLayout() {
        return R.layout.app_fragment_write_user_talk;
    }

    @Override
    public void initView(){
        super.initView();
        setupGridView();
    };

    /**
     * Must run before either add method, because both use the adapter created here.
     */
    private void setupGridView() {
        grid_view.setExpanded(true);

        mChoosePhotoAdapter = new DiaryImageAdapter(getActivity());
        mChoosePhotoAdapter.setImages(selectImages);
        mChoosePhotoAdapter.setiAddPhotoListener(new IAddPhotoListener() {
            @Override
            public void addPhotoClicked() {
                HmUtil.hideKeyboard(getActivity());
                if(choosePhotoClickListener != null){
                    // The listener receives null as its View, so it must not rely on that
                    // argument.
                    choosePhotoClickListener.onClick(null);
                }
            }
        });
        grid_view.setAdapter(mChoosePhotoAdapter);

    }
    public void addSelectedPhoto(Photo photo){
        selectImages.add(photo);
        mChoosePhotoAdapter.setImages(selectImages);
    }

    public void addSelectedPhotos(ArrayList<Photo> photos){
        // Replaces the whole selection instead of appending to it.
        selectImages.clear();
        selectImages.addAll(photos);
        mChoosePhotoAdapter.setImages(selectImages);
    }
    public String getTalkContent(){
        return et_content.getText().toString();
    }

    /**
     * 检验内容
     */
    public boolean checkTalkContent(){

        HmUtil.hideKeyboard(getActivity());
        boolean validResult = false;

        String talkContent = et_content.getText().toString();
        ArrayList<Photo> selectImages = this.selectImages;

        // Text passes only with at least 10 characters; for example, 9 characters fail and show a
        // tip asking for more content.
        if(!TextUtils.isEmpty(talkContent) && talkContent.length() >= 10){
            validResult = true;
        }else{
            HmUtil.showTip(mThis,"请多填些内容再提交吧!");
            validResult = false;
        }
        return validResult;
    }

    public void setChoosePhotoClickListener(View.OnClickListener choosePhotoClickListener) {
        this.choosePhotoClickListener = choosePhotoClickListener;
    }

    /**
     * 上传图片
     */
    UploadImageUtil uploadImageUtil;
    public void saveUserTalk(UploadImageUtil.OnUploadImageFinishListener onUploadImageFinishListener){
        ArrayList<Photo> photos = selectImages;
        // Kept in a field so that onDestroy can call shutdown on it.
        uploadImageUtil = new UploadImageUtil().setPhotos(photos).setUploadImageFinishedListener(onUploadImageFinishListener);
        uploadImageUtil.upload(mThis); // 开始上传
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(uploadImageUtil != null){
            uploadImageUtil.shutdown();
        }
    }
}
