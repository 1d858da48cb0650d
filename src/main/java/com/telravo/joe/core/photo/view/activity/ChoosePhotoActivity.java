/*
 * Lets the user pick photos from device folders and returns the picks to the caller. onCreate
 * reads the extras (a previous selection, an edit flag and a pick limit that defaults to 9), wires
 * up the buttons, and then starts ImageLoadTask. Its thumb callback fills the grid with all
 * photos. Its result callback receives the folder groups, builds the folder popup, and switches
 * the grid to the first folder. OK wraps the current adapter's picks in a PhotoListWrap and sets
 * it as the RESULT_OK data under IMAGE_REQUEST_FLAG.
 */
package com.telravo.joe.core.photo.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telravo.joe.misshome.R;
import com.telravo.joe.core.model.biz.diary.Photo;
import com.telravo.joe.core.model.biz.diary.PhotoListWrap;
import com.telravo.joe.core.photo.ImageLoadTask;
import com.telravo.joe.core.photo.ListImageDirPopupWindow;
import com.telravo.joe.core.photo.OnTaskResultListener;
import com.telravo.joe.core.photo.TaskUtil;
import com.telravo.joe.core.photo.adapter.PhotoImageAdapter;
import com.telravo.joe.core.photo.model.ImageGroup;

import java.util.ArrayList;

public class ChoosePhotoActivity extends Activity implements ListImageDirPopupWindow.OnImageDirSelected {


    /**
     * The same key carries the incoming previous selection and the outgoing result.
     */
    public static final String IMAGE_REQUEST_FLAG = "xj_image_request_flag";
    public static final String IMAGE_EIDTABLE_REQUEST_FLAG = "xj_editable_request_flag";

    public static final String DIARY_BASIC_INFO = "xj_diary_basic_info";
    public static final String EDIT_DIARY_FLAG = "xj_edit_diary_flag";


    public static final int IMAGE_REQUEST_CODE = 0x100;

    ListImageDirPopupWindow mListImageDirPopupWindow;

    TextView tv_filter;

    private GridView mGridView;
    private Button btn_ok;
    private ImageView img_quit;//取消

    PhotoImageAdapter mGroupAdapter;

    private ImageLoadTask mLoadTask = null;
    ArrayList<Photo> mAllImages;
    ArrayList<ImageGroup> imageGroups;
    private PhotoListWrap photoListWrap;
    private boolean canEdit;//能否编辑
    int mScreenHeight;

    private int maxLimit;
    /**
     * Sizes the popup to full width and 70% of the screen height, for example 1344 px on a 1920 px
     * tall screen. It has to run after imageGroups is set, because the list is handed to the
     * popup's constructor.
     */
    final void initListDirPopupWindw() {
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        mScreenHeight = outMetrics.heightPixels;
        mListImageDirPopupWindow = new ListImageDirPopupWindow(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (mScreenHeight * 0.7),
                imageGroups, LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.list_dir, null));

        mListImageDirPopupWindow
                .setOnDismissListener(new PopupWindow.OnDismissListener() {

                    // Restores full window opacity when the folder list closes.
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = getWindow().getAttributes();
                        lp.alpha = 1.0f;
                        getWindow().setAttributes(lp);
                    }
                });

        mListImageDirPopupWindow.setOnImageDirSelected(this);
    }



    private void initView() {
        img_quit= (ImageView) findViewById(R.id.img_quit);


        mGridView =  (GridView) findViewById(R.id.images_gv);

        tv_filter = (TextView) findViewById(R.id.tv_filter);//文件夹展示
        tv_filter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showFilterPopWindow();
            }
        });

        btn_ok =  (Button) findViewById(R.id.btn_ok);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Before either load callback has built an adapter there is nothing to return, so
                // the tap is ignored.
                if (mGroupAdapter == null) {
                    return;
                }
                Intent intent=new Intent();
                PhotoListWrap wrap=new PhotoListWrap();
                // Hands over the adapter's live selection list, which may be the list that came in
                // through the intent.
                wrap.setPhotos(mGroupAdapter.getSeleteImages());
                intent.putExtra(IMAGE_REQUEST_FLAG,wrap);
                ChoosePhotoActivity.this.setResult(RESULT_OK,intent);
                finish();

            }
        });


        img_quit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void loadImages() {

        // Starts a new load only when no task exists or the previous one is not running, which
        // prevents two loads from running at once.
        if (mLoadTask == null || mLoadTask.getStatus() != AsyncTask.Status.RUNNING) {
            mLoadTask = new ImageLoadTask(this, new OnTaskResultListener() {
                @Override
                public void onFetchThumbListener(ArrayList<Photo> photos) {
                    mAllImages = photos;
                    setImageAdapter(mAllImages);
                }

                @Override
                public void onResult(boolean isSuccess, String msg, Object obj) {

                    // Only an ArrayList result is accepted, and it is cast to ImageGroup elements
                    // without a check.
                    if (isSuccess && obj!=null &&obj instanceof ArrayList) {
                        imageGroups = (ArrayList<ImageGroup>) obj;
                        initListDirPopupWindw();
                        // With no groups, the grid keeps the full thumb list and the filter label
                        // is left unchanged.
                        if (imageGroups.size() > 0) {
                            setImageAdapter(imageGroups.get(0).getImages());
                            tv_filter.setText(imageGroups.get(0).getDirName());
                        }
                    }

                }
            });
            TaskUtil.execute(mLoadTask);
        }
    }

    private void parseIntent(Intent intent){
        Object obj=intent.getSerializableExtra(IMAGE_REQUEST_FLAG);
        if(obj!=null && obj instanceof PhotoListWrap){
            photoListWrap=(PhotoListWrap)obj;
        }

        canEdit=intent.getBooleanExtra(IMAGE_EIDTABLE_REQUEST_FLAG,false);
        // Pick limit read under a literal key; it is 9 when the caller sets none.
        maxLimit=intent.getIntExtra("max_photo_limit",9);
    }

    final void setImageAdapter(ArrayList<Photo> photos) {
        if (photos != null && photos.size() == 0) {
        }
        // Each call builds a fresh adapter, so picks made in the previous adapter are not carried
        // over unless the incoming selection is still held.
        mGroupAdapter = new PhotoImageAdapter(this, photos);
        mGroupAdapter.setMaxLimit(maxLimit);
        // The incoming selection is applied to the first adapter only and then dropped, so later
        // adapters start empty.
        if (photoListWrap !=null ) {
            mGroupAdapter.setSeleteImages(photoListWrap.getPhotos());
            photoListWrap = null;
        }
        mGridView.setAdapter(mGroupAdapter);
    }








    final void showFilterPopWindow() {
        // The popup exists only after the groups have loaded; taps before that do nothing.
        if (mListImageDirPopupWindow == null) {
            return;
        }
        mListImageDirPopupWindow.setAnimationStyle(R.style.anim_popup_dir);
        mListImageDirPopupWindow.showAsDropDown(tv_filter, 0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_photo_activity);
        // Extras are parsed and views are bound before loading starts, because the load callbacks
        // use maxLimit, photoListWrap, mGridView and tv_filter.
        parseIntent(getIntent());
        initView();
        loadImages();
    }

    @Override
    public void selected(ImageGroup group) {
        // Changing folders reuses the current adapter, so picks made in other folders stay
        // selected.
        ArrayList<Photo> photos = group.getImages();
        mGroupAdapter.setImages(photos);
        mListImageDirPopupWindow.dismiss();
        tv_filter.setText(group.getDirName());
    }

}
