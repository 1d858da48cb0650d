/*
 * Backs a swipeable full-screen photo browser in which each page shows one DiaryImage from the
 * list given to setImageUrlList, with an optional stage caption above a zoomable photo.
 * instantiateItem inflates a fresh page and starts a Fresco load capped at 1000 by 800. Once the
 * image arrives, it passes the image's width and height to the zoomable view. A tap on the photo
 * goes to the listener set through setOnViewTapListener, if there is one. Each page's key object
 * is the inflated view itself, and destroyItem and isViewFromObject rely on that.
 */
package com.telravo.joe.misshome.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.telravo.joe.core.model.biz.diary.image.DiaryImage;
import com.telravo.joe.misshome.R;

import java.util.ArrayList;

import me.relex.photodraweeview.PhotoDraweeView;
import me.relex.photodraweeview.OnPhotoTapListener;
import me.relex.photodraweeview.OnViewTapListener;

public class PhotoBrowseAdapterEx extends PagerAdapter {

    private Context mContext;

    /**
     * Starts empty, so getCount returns 0 before any list is supplied; setImageUrlList swaps in
     * the caller's list reference.
     */
    private ArrayList<DiaryImage> viewList = new ArrayList<>();

    /**
     * May stay null, and photo taps are then ignored.
     */
    OnViewTapListener onViewTapListener;

    public PhotoBrowseAdapterEx(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent, so the layout root's own layout attributes are not applied,
        // and the view takes the container's default parameters when it is added below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_user_talk_photo_browse_item, null);
        TextView stage = (TextView) view.findViewById(R.id.photo_browse_stage);
        DiaryImage image = viewList.get(position);
        // The caption is only ever made visible here; with an empty stage name it keeps whatever
        // visibility the layout declares.
        if (!TextUtils.isEmpty(image.stageName)) {
            stage.setText(image.stageName);
            stage.setVisibility(View.VISIBLE);
        }
        final PhotoDraweeView simpleDraweeView = (PhotoDraweeView) view.findViewById(R.id.my_image_view);
        simpleDraweeView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {

            }
        });
        // Local paths without a scheme are loaded as files
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse((image.getImageUrl() != null && image.getImageUrl().indexOf("http") < 0 ? "file://" : "") + image.getImageUrl())).setResizeOptions(new ResizeOptions(1000, 800)).build();
        // Passes the view's current controller as the old one so Fresco can reuse it. When the
        // final image is set, its width and height are handed to the view's update method.
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder().setOldController(simpleDraweeView.getController()).setImageRequest(imageRequest).setControllerListener(new BaseControllerListener<com.facebook.imagepipeline.image.ImageInfo>() {
            @Override
            public void onFinalImageSet(String pId, com.facebook.imagepipeline.image.ImageInfo pImageInfo, Animatable pAnimatable) {
                super.onFinalImageSet(pId, pImageInfo, pAnimatable);
                // Image info can be null, and then the view gets no size update.
                if (pImageInfo != null) {
                    int lWidth, lHeight;
                    lWidth = pImageInfo.getWidth();
                    lHeight = pImageInfo.getHeight();

                    simpleDraweeView.update(lWidth, lHeight);
                }
            }
        }).build();
        simpleDraweeView.setController(controller);
        // This second handler forwards a photo tap as a view tap with a null view and zero
        // coordinates, so receivers learn that a tap happened but not where.
        simpleDraweeView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                if (onViewTapListener != null) {
                    onViewTapListener.onViewTap(null, 0, 0);
                }
            }
        });
        // The pager expects instantiateItem to attach the page and destroyItem to detach that same
        // view.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as its key object.
        return view == object;
    }

    /**
     * Also replaces the context used to inflate later pages; notifyDataSetChanged makes the pager
     * re-read getCount.
     */
    public void setImageUrlList(Context mContext, ArrayList<DiaryImage> viewList) {
        this.mContext = mContext;
        this.viewList = viewList;
        this.notifyDataSetChanged();
    }

    public void setOnViewTapListener(OnViewTapListener onViewTapListener) {
        this.onViewTapListener = onViewTapListener;
    }
}
