/*
 * Screen for reviewing one sub-order with a star rating, text and optional photos. Photos are
 * picked in ChoosePhotoActivity, which receives the current selection wrapped in a PhotoListWrap
 * and returns it under the same extra key. The returned list replaces selectImages and is given to
 * the grid's adapter. Submitting uploads the selected photos with UploadImageUtil, then sends
 * rating, text and uploaded URLs as a JSON string; success posts UpdateOrderDetailEvent and closes
 * the screen. The upload helper is kept in a field so onDestroy can shut it down.
 */
package com.telravo.joe.misshome.activity.mine.order;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.telravo.joe.core.eventbus.UpdateOrderDetailEvent;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.model.biz.diary.Photo;
import com.telravo.joe.core.model.biz.diary.PhotoListWrap;
import com.telravo.joe.core.model.biz.mine.Order;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.network.listener.FetchListener;
import com.telravo.joe.core.network.util.FetchUtil;
import com.telravo.joe.core.photo.view.activity.ChoosePhotoActivity;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.widget.grid.ExpandableHeightGridView;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.adapter.diary.DiaryImageAdapter;
import com.telravo.joe.misshome.listener.IAddPhotoListener;
import com.telravo.joe.misshome.util.upload.UploadImageUtil;

import java.util.ArrayList;

/**
 * 建材商品评价
 */
public class BuildingMaterialOrdersCommentsAct extends AppBaseActivity {

    RatingBar goods_comment_score;
    EditText goods_comment_content;
    ExpandableHeightGridView goods_comment_grid_view;

    /**
     * The chooser result replaces this list rather than editing it, so the click handler and
     * saveGoodsComment read the field at the time they run, not a saved reference.
     */
    ArrayList<Photo> selectImages = new ArrayList<>();
    private DiaryImageAdapter mChoosePhotoAdapter;
    UploadImageUtil uploadImageUtil;
    Order mSubOrder;

    @Override
    public int getInflateLayout() {
        return R.layout.activity_bm_orders_comments;
    }

    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        showRightTvTitle();
        setPageTitle("商品评价");
        setRightTvTitle("提交");
        setRightTvColor(Color.rgb(217, 101, 117));
        goods_comment_score = (RatingBar) findViewById(R.id.goods_comment_score);
        goods_comment_content = (EditText) findViewById(R.id.goods_comment_content);
        goods_comment_grid_view = (ExpandableHeightGridView) findViewById(R.id.goods_comment_grid_view);
        goods_comment_grid_view.setExpanded(true);
        mChoosePhotoAdapter = new DiaryImageAdapter(this);
        mChoosePhotoAdapter.setImages(selectImages);
        mChoosePhotoAdapter.setiAddPhotoListener(new IAddPhotoListener() {
            @Override
            public void addPhotoClicked() {
                Intent intent = new Intent(BuildingMaterialOrdersCommentsAct.this, ChoosePhotoActivity.class);
                PhotoListWrap wrap = new PhotoListWrap();
                wrap.setPhotos(selectImages);
                // The same key is read back in onActivityResult to get the chooser's updated
                // selection.
                intent.putExtra("xj_image_request_flag", wrap);
                startActivityForResult(intent, ChoosePhotoActivity.IMAGE_REQUEST_CODE);
            }
        });
        goods_comment_grid_view.setAdapter(mChoosePhotoAdapter);
        mSubOrder = (Order) getIntent().getSerializableExtra("suborder");
        // Without the sub-order there is no id to submit the comment against, so the screen
        // closes.
        if (mSubOrder == null) {
            HmUtil.showTip(mThis, "参数出错");
            finish();
        }
        HmUtil.rxViewThrottleFirst(mRightTitleView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveGoodsComment();
            }
        });
    }

    final void saveGoodsComment() {
        HmUtil.hideKeyboard(this);
        final String content = goods_comment_content.getText().toString();
        // getRating returns a float and the cast truncates: 2.5 stars becomes 2, and any rating
        // below 1 becomes 0, which the check below rejects.
        final int score = (int) goods_comment_score.getRating();
        if (score == 0) {
            HmUtil.showTip(mThis, "请给商品评分");
        } else if (TextUtils.isEmpty(content)) {
            HmUtil.showTip(mThis, "评价内容不能为空");
        } else {
            // Photos are uploaded first; the comment request is sent only from the finish
            // callback, once cloud URLs exist.
            uploadImageUtil = new UploadImageUtil().setPhotos(selectImages)
                    .setUploadImageFinishedListener(new UploadImageUtil.OnUploadImageFinishListener() {
                        @Override
                        public void onUploadFinished(ArrayList<Photo> photos) {
                            // Builds one object per uploaded photo with its big and thumbnail
                            // URLs, in list order; two photos give a two-element array, serialized
                            // by toString.
                            JSONArray ja = new JSONArray();
                            for (Photo photo : photos) {
                                JSONObject job = new JSONObject();
                                job.put("big_image_url", photo.getCloudImageUrl());
                                job.put("small_image_url", photo.getCloudThumbImageUrl());
                                ja.add(job);
                            }
                            // The sub-order id is turned into a string by concatenating it with an
                            // empty string.
                            FetchUtil.fetchWithLoading(mThis, ApiService.Factory.create(new DefaultRequestInterceptor(mThis))
                                    .saveGoodsComment(UserManager.getAppUserId(mThis), "" + mSubOrder.getId(), score, content, ja.toString()), "", new FetchListener<ModelWrap>() {
                                @Override
                                public void onComplete(ModelWrap modelWrap) {
                                    if (modelWrap.isRequestSuccess()) {
                                        HmUtil.showTip(mThis, "发表评论成功！");
                                        // Notifies subscribers of UpdateOrderDetailEvent before
                                        // this screen closes.
                                        HmUtil.sendEvent(new UpdateOrderDetailEvent());
                                        finish();
                                    } else {
                                        HmUtil.showTip(mThis, modelWrap.infoMap.reason);
                                    }
                                }

                                @Override
                                public void onError(String msg) {
                                    // The error message from the callback is shown as it is.
                                    HmUtil.showTip(mThis, msg);
                                }
                            });
                        }
                    });
            uploadImageUtil.upload(mThis);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that were cancelled or that belong to other requests are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == ChoosePhotoActivity.IMAGE_REQUEST_CODE) {
            PhotoListWrap wrap = (PhotoListWrap) data.getSerializableExtra("xj_image_request_flag");
            // The returned list is a new object, so both the field and the adapter must take it,
            // or the old selection would be shown and submitted.
            selectImages = wrap.getPhotos();
            mChoosePhotoAdapter.setImages(selectImages);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if the user never submitted; otherwise it stops the last upload helper created.
        if (uploadImageUtil != null)
            uploadImageUtil.shutdown();
    }
}
