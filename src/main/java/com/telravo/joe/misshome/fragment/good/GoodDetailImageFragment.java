/*
 * Shows one image or video item of a detail gallery. setGoodDetailImage hands over the whole list
 * and the item to show, and it must run before onCreateView reads them. A missing item shows a
 * placeholder. A video item gets a play button that opens a web video view. A plain image opens a
 * photo browser over all non-video items, starting at this one.
 */
package com.telravo.joe.misshome.fragment.good;

import android.os.Bundle;
import android.support.v4.app.Fragment;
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

/**
 * 【详情页】-【图片】页面
 */
public class GoodDetailImageFragment extends Fragment {

    GoodsDetailImage goodsDetailImage;

    ArrayList<GoodsDetailImage> showRoomImages;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup oImageParentLayout = (ViewGroup) inflater.inflate(R.layout.layout_fragment_good_detail_image_really, container, false);
        View showRoomDefaultView = ButterKnife.findById(oImageParentLayout, R.id.common_default_bg_ll);
        // When an item is set, the placeholder is hidden and the item's big image is loaded into
        // the drawee view.
        if (goodsDetailImage != null) {
            showRoomDefaultView.setVisibility(View.GONE);
            final GoodsDetailImage image = goodsDetailImage;
            SimpleDraweeView imageView = (SimpleDraweeView) oImageParentLayout.findViewById(R.id.iv_show_room);
            ImageLoadUtil.loadWithFresco(getContext(), image.big_image_url, imageView);
            // Empty listener that both branches below replace.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            ImageView videoPlay = (ImageView) ButterKnife.findById(oImageParentLayout, R.id.iv_play);
            if (image.isVideo()) {
                videoPlay.setVisibility(View.VISIBLE);
                videoPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VideoNavigator.navigatorToVideoWebView(getContext(), image.video_url);
                    }
                });
            } else {
                videoPlay.setVisibility(View.GONE);
                videoPlay.setOnClickListener(null);
            }

            if (!image.isVideo()) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies only the non-video items into the browser list and records where
                        // the current item lands among them, using the first entry that equals it.
                        // For example, items [video, A, B] with B shown give tl = [A, B] and index
                        // 1. If no entry equals the current item, index stays -1. showRoomImages
                        // must not be null when the image is clicked.
                        ArrayList<DiaryImage> tl = new ArrayList();
                        int index = -1;
                        for (GoodsDetailImage t : showRoomImages) {
                            if (!t.isVideo()) {
                                DiaryImage n = new DiaryImage();
                                n.big_image_url = t.big_image_url;
                                n.small_image_url = t.small_image_url;
                                n.stageName = "";
                                if (index < 0 && goodsDetailImage.equals(t)) {
                                    index = tl.size();
                                }
                                tl.add(n);
                            }
                        }

                        // The browser activity receives the list and the start index under these
                        // two bundle keys.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("pojo_intent_flag", tl);
                        bundle.putInt("int_intent_flag", index);
                        Navigator.navigate(getContext(), bundle, UserTalkPhotoBrowseActivity.class);
                    }
                });
            } else {
                imageView.setOnClickListener(null);
            }

        } else {
            // With no item, the placeholder is shown with an empty click listener, so it takes
            // clicks without acting on them.
            showRoomDefaultView.setVisibility(View.VISIBLE);
            showRoomDefaultView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
        return oImageParentLayout;
    }

    public GoodDetailImageFragment setGoodDetailImage(ArrayList<GoodsDetailImage> showRoomImages, GoodsDetailImage image) {
        this.showRoomImages = showRoomImages;
        this.goodsDetailImage = image;
        return this;
    }
}
