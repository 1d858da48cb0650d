/*
 * Pages through a show room's images, one inflated view per page loaded with Fresco, and opens a
 * photo browser when a page is tapped. The page view itself is the key returned by
 * instantiateItem. That is why isViewFromObject compares by identity and destroyItem removes that
 * same view. The browser receives every image in operationItem as a labelled DiaryImage, plus the
 * tapped position.
 */
package com.telravo.joe.misshome.adapter.showroom;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telravo.joe.core.manager.category.CategoryManager;
import com.telravo.joe.core.model.biz.diary.image.DiaryImage;
import com.telravo.joe.core.model.biz.showroom.ShowRoomImage;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.utils.image.ImageLoadUtil;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.photo.UserTalkPhotoBrowseActivity;

import java.util.ArrayList;

public class ShowRoomBannerPagerAdapter extends PagerAdapter {
	Context mContext;
	private boolean bFirstLoad = true;
	ArrayList<ShowRoomImage> operationItem;
	private ViewPager mViewPager;
	public static final int CIRCLE_NUM = 100;

	public ShowRoomBannerPagerAdapter(Context mContext) {
		this.mContext = mContext;
	}

	public ShowRoomBannerPagerAdapter(Context mContext, ArrayList<ShowRoomImage> operationItem) {
		this.mContext = mContext;
		this.operationItem = operationItem;
	}

	public ShowRoomBannerPagerAdapter(Context mContext, ArrayList<ShowRoomImage> operationItem, ViewPager viewPager) {
		this.mContext = mContext;
		this.operationItem = operationItem;
		this.mViewPager = viewPager;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View)object);
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		super.finishUpdate(container);
	}

	@Override
	public int getCount() {
		// The count is the plain list size. getRealCount reads operationItem directly, so a list
		// must be given through a constructor or setBannerWrap first.
		return getRealCount();
	}

	public int getRealCount() {
		return operationItem.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		ViewGroup itempView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.item_show_room_banner, container, false);
		final SimpleDraweeView simpleIv = (SimpleDraweeView)itempView.findViewById(R.id.iv_main);
		// getRealPosition returns its argument unchanged, so the pager position and the list index
		// are the same.
		ImageLoadUtil.loadWithFresco(mContext, operationItem.get(getRealPosition(position)).big_image_url, simpleIv);
		container.addView(itempView);

		itempView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<DiaryImage> big_url = new ArrayList<DiaryImage>();
				// The list is rebuilt on each tap from the current operationItem field, so it
				// reflects a list set later by setBannerWrap.
				for (ShowRoomImage item:operationItem) {
					DiaryImage dItem = new DiaryImage();
					dItem.big_image_url = item.big_image_url;
					// isHead is checked before isDesign, so an image with both flags gets the head
					// label. Images with neither flag are labelled with the space name looked up
					// from function_room_id.
					if (item.isHead) {
						dItem.stageName = "头图";
					} else if (item.isDesign) {
						dItem.stageName = "户型图";
					} else {
						dItem.stageName = CategoryManager.getInstance().getSpaceNameById(mContext, item.function_room_id);
					}
					big_url.add(dItem);
				}
				Bundle bundle = new Bundle();
				bundle.putSerializable("pojo_intent_flag", big_url);
				// Tapping the third page passes 2, so the browser opens on the third image of the
				// full list.
				bundle.putInt("int_intent_flag", position);
				Navigator.navigate(mContext, bundle, UserTalkPhotoBrowseActivity.class);
			}
		});

		return itempView;
	}

	private int getRealPosition(int position) {
		return position;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	public void setBannerWrap(ArrayList<ShowRoomImage> operationItem) {
		this.operationItem = operationItem;
		notifyDataSetChanged();
	}

}
