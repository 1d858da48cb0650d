/*
 * Binds goods detail media into list rows and resizes each picture view to the aspect ratio of the
 * loaded image. Video entries show a video label and open a video web view on tap. Picture entries
 * open the photo browser over every non-video entry in the list, starting at the tapped picture.
 * Because rows are recycled, the label and click listener are reset on every bind.
 */
package com.telravo.joe.misshome.adapter.good;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.telravo.joe.core.model.biz.diary.image.DiaryImage;
import com.telravo.joe.core.model.biz.good.GoodsDetailImage;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.core.widget.image.ScaleSimpleDraweeView;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.photo.UserTalkPhotoBrowseActivity;
import com.telravo.joe.misshome.navigator.VideoNavigator;

import java.util.ArrayList;
import java.util.List;

public class DecorateGoodImageAdapter extends AdapterEnhancedBase<GoodsDetailImage> {
    public DecorateGoodImageAdapter(Context context, int[] resLayoutId) {
        super(context, resLayoutId);
    }

    public DecorateGoodImageAdapter(Context context, int[] resLayoutId, List<GoodsDetailImage> data) {
        super(context, resLayoutId, data);

    }

    @Override
    protected void convert(final ViewHolderHelper helper, final GoodsDetailImage image) {
        super.convert(helper, image);
        // Declared final so the controller listener can rescale this view once the image arrives.
        final ScaleSimpleDraweeView view = (ScaleSimpleDraweeView) helper.retrieveView(R.id.iv_pic);
        BaseControllerListener<ImageInfo> listener = new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                if (imageInfo != null) {
                    // Height divided by width, so a 800×600 image gives 0.75. Nothing changes when
                    // imageInfo is null.
                    float scale = (float) imageInfo.getHeight() / imageInfo.getWidth();
                    view.setScale(scale);
                }
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
            }
        };
        // Concatenating with "" turns a null URL into the string "null" instead of passing null to
        // Uri.parse.
        Uri uri = Uri.parse("" + image.big_image_url);
        // Building the controller with the listener attached lets onFinalImageSet apply the aspect
        // ratio after the final image loads.
        view.setController(((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder().setControllerListener(listener)).setUri(uri).build());

        if (image.isVideo()) {
            helper.setVisiable(R.id.video_label_iv, android.view.View.VISIBLE);
            helper.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoNavigator.navigatorToVideoWebView(mContext, image.video_url);
                }
            });
        } else {
            helper.setVisiable(R.id.video_label_iv, android.view.View.GONE);
            // Clears any video listener left by the previous item bound to this recycled view.
            helper.getView().setOnClickListener(null);
        }

        // Videos keep their own listener; images open the photo browser
        if (!image.isVideo()) {
            helper.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ArrayList<DiaryImage> largeImage = new ArrayList<DiaryImage>();
                    int index = 0;
                    // The index counts only non-video entries before the tapped one, so for
                    // [video, A, B], tapping B gives 1. The match uses object identity, not
                    // equals.
                    for (GoodsDetailImage simpleImage : getAllData()) {

                        if (!simpleImage.isVideo()) {
                            if (simpleImage == image) {
                                index = largeImage.size();
                            }
                            DiaryImage di = new DiaryImage();
                            di.big_image_url = simpleImage.big_image_url;
                            di.small_image_url = simpleImage.small_image_url;
                            di.stageName = "";
                            largeImage.add(di);
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("pojo_intent_flag", largeImage);
                    bundle.putInt("int_intent_flag", index);
                    // Sends the picture-only list and start index under the same keys that the
                    // comment adapter uses for the photo browser.
                    Navigator.navigate(mContext, bundle, UserTalkPhotoBrowseActivity.class);

                }
            });
        }
    }

}
