/*
 * Pages a goods item's detail images in a ViewPager and adds one closing page after the last
 * image. Every page is inflated fresh in instantiateItem and removed in destroyItem. Since
 * getItemPosition always returns POSITION_NONE, setBannerWrap rebuilds every page from the new
 * list. Video images show an icon that opens a video web view. Other images open a photo browser
 * over all non-video images, starting at the tapped one.
 */
package com.telravo.joe.misshome.adapter.good;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telravo.joe.core.model.biz.diary.image.DiaryImage;
import com.telravo.joe.core.model.biz.good.GoodsDetailImage;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.utils.image.ImageLoadUtil;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.photo.UserTalkPhotoBrowseActivity;
import com.telravo.joe.misshome.navigator.VideoNavigator;

import java.util.ArrayList;

public class DecorateGoodBannerPagerAdapter extends PagerAdapter {

	public static final int CIRCLE_NUM=100;
    /**
     * This constructor leaves the image list null. setBannerWrap must be called before the pager
     * asks for its count, since getRealCount reads the list's size.
     */
    public DecorateGoodBannerPagerAdapter(Context mContext) {
        this.mContext = mContext;
    }

	public DecorateGoodBannerPagerAdapter(Context mContext, ArrayList<GoodsDetailImage> pagerWrapList) {
		this.mContext = mContext;
		this.showRoomImages = pagerWrapList;
	}

	private boolean bFirstLoad = true;


	public DecorateGoodBannerPagerAdapter(Context mContext, ArrayList<GoodsDetailImage> pagerWrapList,
			final ViewPager viewPager) {
		super();
		this.mContext = mContext;
		this.showRoomImages = pagerWrapList;
		mViewPager = viewPager;
	}
	
	private ViewPager mViewPager;



    Context mContext;

    @Override
    public boolean isViewFromObject(View paramView, Object paramObject) {
        // Each page's key object is the inflated view itself, as returned by instantiateItem.
        return paramView == paramObject;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged destroy and re-create all pages,
        // not just shift existing ones.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object paramObject) {
        container.removeView((View) paramObject);

    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
    }



	/**
	 * 图片数加上末尾的结束页
	 */
    public int getRealCount(){
		// With 3 images this returns 4. Positions 0 to 2 show images and position 3 is the end
		// page.
		return showRoomImages.size()+1;
	}



	@Override
	public int getCount() {
		return getRealCount();
	}

	public void setBannerWrap(ArrayList<GoodsDetailImage> bannerWraps) {
		showRoomImages = bannerWraps;
		notifyDataSetChanged();
	}

	ArrayList<GoodsDetailImage> showRoomImages;

	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
        // The view is not attached during inflation because it is added to the container
        // explicitly just before returning.
        ViewGroup view = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.good_banner_item_layout, container, false);
        final View lastPageView=ButterKnife.findById(view,R.id.last_page_rl);
		// Every position before the last is an image page. The last position shows only the
		// end-page layout.
		if(position<getRealCount()-1){
			lastPageView.setVisibility(View.GONE);
			final GoodsDetailImage image=showRoomImages.get(position);
			final SimpleDraweeView imageView = (SimpleDraweeView) view.findViewById(R.id.show_room_simple);
			ImageLoadUtil.loadWithFresco(mContext, image.big_image_url,imageView);
			imageView.setOnClickListener(new View.OnClickListener() {
	
				@Override
				public void onClick(View arg0) {
				}
			});
			/**
			 * 视频
			 */
			final ImageView videoIcon = (ImageView) ButterKnife.findById(view, R.id.video_iv);
			if (image.isVideo()) {
				videoIcon.setVisibility(View.VISIBLE);
				videoIcon.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// API level 21 and above use one video web view navigator, and older
						// versions use the portrait one.
						if (Build.VERSION.SDK_INT >= 21) {
							VideoNavigator.navigatorToVideoWebView(mContext,image.video_url);

						} else {
							VideoNavigator.navigatorToPortraitVideoWebView(mContext,image.video_url);
						}
					}
				});

			} else {
				videoIcon.setVisibility(View.GONE);
				videoIcon.setOnClickListener(null);
			}

			//点击打开大图
			if(!image.isVideo()){
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						final ArrayList <DiaryImage> BigImageList=new ArrayList<>();
						int imageIndex=0;
						// The start index counts only non-video images and matches the tapped
						// image by identity. For [video, img1, img2], tapping img2 builds [img1,
						// img2] with index 1.
						for (GoodsDetailImage goodsDetailImage : showRoomImages) {
							if (!goodsDetailImage.isVideo()) {
								if (goodsDetailImage == image) {
									imageIndex = BigImageList.size();
								}
								DiaryImage diaryImage=new DiaryImage();
								diaryImage.big_image_url=goodsDetailImage.big_image_url;
								diaryImage.small_image_url=goodsDetailImage.small_image_url;
								diaryImage.stageName="";
								BigImageList.add(diaryImage);
							}
						}
						Bundle bundle = new Bundle();
						// The photo browser receives the converted list under "pojo_intent_flag"
						// and the start index under "int_intent_flag".
						bundle.putSerializable("pojo_intent_flag", BigImageList);
						bundle.putInt("int_intent_flag",imageIndex);
						Navigator.navigate(mContext, bundle, UserTalkPhotoBrowseActivity.class);
					}
				});
			}else{
				imageView.setOnClickListener(null);
			}
		} else{
			lastPageView.setVisibility(View.VISIBLE);
			lastPageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
		}
       // The page is added here and returned as the key that isViewFromObject compares and
       // destroyItem later removes.
       container.addView(view);
        return view;
    }

}
