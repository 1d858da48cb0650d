/*
 * Fills each row of a brand-introduction list with an image and a video button. The button is
 * shown only for video entries. The image's aspect ratio comes from the loaded picture. Every bind
 * resets the button and builds a fresh image controller, so a recycled row keeps nothing from its
 * earlier item.
 */
package com.telravo.joe.misshome.adapter.shop;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.telravo.joe.core.model.biz.merchant.BrandIntro;
import com.telravo.joe.core.widget.image.ScaleSimpleDraweeView;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.navigator.VideoNavigator;

import java.util.ArrayList;

public class BrandStortRecyclerAdapter extends  BaseQuickAdapter<BrandIntro> {
	private Context mcontext;
	
	public BrandStortRecyclerAdapter(ArrayList<BrandIntro> data,  Context context) {
		super(context, R.layout.item_brand_intro, data);
		mcontext=context;
	}

	@Override
	protected void convert(BaseViewHolder helper, final BrandIntro intro) {
		final ScaleSimpleDraweeView iv = (ScaleSimpleDraweeView) helper.getView(R.id.iv_main);
		ImageView iv_video = (ImageView) helper.getView(R.id.iv_video);

		// Both branches set visibility and listener because rows are reused. The else branch
		// clears the old handler so a non-video item cannot open an earlier item's video.
		if (intro.isVideo()) {
			iv_video.setVisibility(View.VISIBLE);
			iv_video.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					VideoNavigator.navigatorToVideoWebView(mContext, intro.video_url);
				}
			});
		} else {
			iv_video.setVisibility(View.GONE);
			iv_video.setOnClickListener(null);
		}

		// The concatenation turns a null image_url into the text "null" instead of passing null to
		// Uri.parse.
		Uri uri = Uri.parse("" + intro.image_url);
		iv.setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
				.setControllerListener(new BaseControllerListener<ImageInfo>() {
					@Override
					public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
						if (imageInfo == null) {
							return;
						}
						// The scale is height over width. A 600×400 image gives 1.5, so the view
						// is drawn one and a half times as tall as it is wide.
						iv.setScale((float) imageInfo.getHeight() / (float) imageInfo.getWidth());
					}
					@Override
					public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
					}
					@Override
					public void onFailure(String id, Throwable throwable) {
					}
				})
				.setUri(uri)
				.build());
	}
}
