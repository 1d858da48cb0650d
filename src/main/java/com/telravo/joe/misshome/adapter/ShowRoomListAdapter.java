/*
 * Feeds a list that mixes two kinds of ShowRoomCase rows: case cards (view type 0) and
 * detail-image rows, where the case wraps a DetailImg. Case cards show title, style, house type,
 * area, distance and subdistrict, hide each label whose value is missing, and open the case detail
 * when the image is tapped. Detail-image rows show a function room name looked up through
 * CategoryManager, a description and a height-scaled image. Tapping one opens the photo browser
 * over the separate list given to setDetailImg. setIsShowSlogan and setisbottomview change how the
 * last row is drawn.
 */
package com.telravo.joe.misshome.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.manager.category.CategoryManager;
import com.telravo.joe.core.model.biz.category.Category;
import com.telravo.joe.core.model.biz.diary.image.DiaryImage;
import com.telravo.joe.core.model.biz.mine.DetailImg;
import com.telravo.joe.core.model.biz.showroom.ShowRoomCase;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.utils.StringUtil;
import com.telravo.joe.core.view.adapter.listview.AdapterEnhancedBase;
import com.telravo.joe.core.view.adapter.listview.ViewHolderHelper;
import com.telravo.joe.core.widget.image.ScaleSimpleDraweeView;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.photo.UserTalkPhotoBrowseActivity;
import com.telravo.joe.misshome.navigator.CaseNavigator;

import java.util.ArrayList;
import java.util.List;

public class ShowRoomListAdapter extends AdapterEnhancedBase<ShowRoomCase> {

    /**
     * When true, the last row hides both its info and slogan dividers.
     */
    private boolean isShowSlogan = false;

    /**
     * Kept apart from the adapter's row data; only the photo browser launched by a detail-image
     * tap reads it.
     */
    List<DetailImg> mListDetailImg = new ArrayList<>();
    public ShowRoomListAdapter(Context context, int[] layout) {
        super(context, layout);
    }

    public ShowRoomListAdapter(Context context, int[] layoutId, List<ShowRoomCase> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Switched on by setisbottomview and never cleared; while false, the bottom view's visibility
     * is not touched here.
     */
    private boolean isbtottom=false;

    /**
     * Walks every space config and keeps the name of the last one whose config_id matches. It
     * returns an empty string when none match, and callers then show a fixed fallback label.
     */
    final String getFunctionRoomName(int id) {
        String function_room_name = "";
        ArrayList<Category> spaceList = CategoryManager.getInstance().getSpaceList(mContext);
        for (int i = 0; i < spaceList.size(); i++) {
            if (id == spaceList.get(i).config_id) {
                function_room_name = spaceList.get(i).config_name;
            }
        }
        return function_room_name;
    }

    @Override
    protected void convert(ViewHolderHelper viewHolderHelper, final ShowRoomCase showRoom) {
        super.convert(viewHolderHelper, showRoom);
        // View type 0 is a case card; any other type is a detail-image row.
        if (getItemViewType(viewHolderHelper.getPosition()) == 0) {
            // Once the flag is set, only the final row shows the bottom view, and every other row
            // hides it so a reused view does not keep it.
            if (isbtottom) {
                if (viewHolderHelper.getPosition() == mData.size() - 1) {
                    viewHolderHelper.setVisiable(R.id.caseListBottom, View.VISIBLE);
                } else {
                    viewHolderHelper.setVisiable(R.id.caseListBottom, View.GONE);
                }
            }

            viewHolderHelper
                    .setText(R.id.list_home_item_showroom_distance, StringUtil.formatAddress(showRoom.distance))
                    .setText(R.id.list_home_item_showroom_subdistrict, showRoom.subdistrict_name);
            // Distance needs both a value and a successful location fix, so a stored distance
            // stays hidden when location failed.
            if (showRoom.distance != null && CityManager.isLocatedSuccess(mContext)) {
                viewHolderHelper
                        .setVisiable(R.id.list_home_item_showroom_distance_icon, View.VISIBLE)
                        .setVisiable(R.id.list_home_item_showroom_distance, View.VISIBLE);
            } else {
                viewHolderHelper
                        .setVisiable(R.id.list_home_item_showroom_distance_icon, View.GONE)
                        .setVisiable(R.id.list_home_item_showroom_distance, View.GONE);
            }

            if (showRoom.is_scene_visit > 0) {
                viewHolderHelper
                        .setVisiable(R.id.house_beiyin, View.VISIBLE)
                        .setVisiable(R.id.list_home_item_showroom_subdistrict, View.VISIBLE);
            } else {
                viewHolderHelper
                        .setVisiable(R.id.house_beiyin, View.GONE)
                        .setVisiable(R.id.list_home_item_showroom_subdistrict, View.GONE);
            }

            // The info row is hidden only when there is neither a distance nor a scene visit. With
            // a distance but no location fix, it stays visible while the distance inside it is
            // hidden.
            if (showRoom.distance == null && showRoom.is_scene_visit <= 0) {
                viewHolderHelper.setVisiable(R.id.list_home_item_showroom_info, View.GONE);
            } else {
                viewHolderHelper.setVisiable(R.id.list_home_item_showroom_info, View.VISIBLE);
            }

            // With %s a null field becomes the text null, but the empty checks below hide those
            // labels when their field is null or empty; an area of 90 shows as 90m².
            viewHolderHelper
                    .setText(R.id.case_home_list_item_title, showRoom.case_name)
                    .setText(R.id.case_design_style, String.format("%s", showRoom.design_style_name))
                    .setText(R.id.case_space_style, String.format("%s", showRoom.house_type_name))
                    .setText(R.id.case_home_list_item_area, String.format("%sm²", showRoom.area))
                    .setClickListener(R.id.case_home_list_item_image, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CaseNavigator.navigateCaseDetail(mContext, showRoom);
                        }
                    });

            if (TextUtils.isEmpty(showRoom.design_style_name)) {
                viewHolderHelper.setVisiable(R.id.case_design_style, View.GONE);
            } else {
                viewHolderHelper.setVisiable(R.id.case_design_style, View.VISIBLE);

            }
            if (TextUtils.isEmpty(showRoom.house_type_name)) {
                viewHolderHelper.setVisiable(R.id.case_space_style, View.GONE);
            } else {
                viewHolderHelper.setVisiable(R.id.case_space_style, View.VISIBLE);

            }
            // A zero or negative area hides the area label.
            if (showRoom.area <= 0) {
                viewHolderHelper.setVisiable(R.id.case_home_list_item_area, View.GONE);
            } else {
                viewHolderHelper.setVisiable(R.id.case_home_list_item_area, View.VISIBLE);
            }

            viewHolderHelper.setImageFromUrl(R.id.case_home_list_item_image, showRoom.getWindowImageUrl());
            // Only the last row, and only with the slogan flag on, drops both dividers; every
            // other row shows them.
            if (viewHolderHelper.getPosition() == getCount() - 1 && isShowSlogan) {
                viewHolderHelper.setVisiable(R.id.home_info_div, View.GONE);
                viewHolderHelper.setVisiable(R.id.home_slogan_div, View.GONE);
            } else {
                viewHolderHelper.setVisiable(R.id.home_info_div, View.VISIBLE);
                viewHolderHelper.setVisiable(R.id.home_slogan_div, View.VISIBLE);
            }
        } else {
            final DetailImg detailImg = showRoom.detailImg;
            // An unmatched function_room_id yields an empty name, and the fixed fallback label is
            // shown instead.
            String functionname = getFunctionRoomName(detailImg.function_room_id);
            viewHolderHelper.setText(R.id.stageTextView, TextUtils.isEmpty(functionname) ? "户型图" : functionname);
            viewHolderHelper.setText(R.id.stageText, HmUtil.getStr(detailImg.description));
            // The description is looked up twice, once for its text and once to decide whether to
            // hide it when it is empty.
            viewHolderHelper.setVisiable(R.id.stageText, TextUtils.isEmpty(HmUtil.getStr(detailImg.description)) ? View.GONE : View.VISIBLE);
            // The stage heading shows only on images flagged isFrist.
            viewHolderHelper.setVisiable(R.id.stageTextView, detailImg.isFrist ? View.VISIBLE : View.GONE);
            final int position = viewHolderHelper.getPosition();
            // The divider shows under an image only when a next row exists and is a case card, and
            // the very last row never shows it; for rows image, image, case, only the second image
            // gets the divider.
            if ((position < getCount() - 1) && !getItem(position + 1).isDetailImg()) {
                viewHolderHelper.setVisiable(R.id.mTextView_diary_line, View.VISIBLE);
                viewHolderHelper.setVisiable(R.id.draweeView_img_division_view, View.VISIBLE);
            } else {
                viewHolderHelper.setVisiable(R.id.mTextView_diary_line, View.GONE);
                viewHolderHelper.setVisiable(R.id.draweeView_img_division_view, View.GONE);
            }


            final ScaleSimpleDraweeView view = (ScaleSimpleDraweeView) viewHolderHelper.retrieveView(R.id.inset_divider_simple_drawee_view);
            // Prefixing an empty string makes a null URL become the text null rather than a null
            // argument.
            final Uri uri = Uri.parse("" + detailImg.small_image_url);

            // After the final image loads, the view's scale is set to height over width, so an
            // image 800 wide and 600 high gives 0.75. Intermediate images and failures leave the
            // scale unchanged.
            view.setController(Fresco.newDraweeControllerBuilder().setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                    if (imageInfo != null) {
                        view.setScale((float) imageInfo.getHeight() / (float) imageInfo.getWidth());
                    }
                }

                @Override
                public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                }
            }).setUri(uri).build());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing happens when setDetailImg supplied no images. Otherwise each
                    // DetailImg becomes a DiaryImage with the same big and small URLs and a stage
                    // name resolved like the heading. The browser then opens with this row's
                    // adapter position as the start index.
                    if (mListDetailImg.size() > 0) {
                        ArrayList<DiaryImage> temp = new ArrayList<>();
                        for (DetailImg img : mListDetailImg) {
                            DiaryImage diaryImage = new DiaryImage();
                            diaryImage.big_image_url = img.big_image_url;
                            diaryImage.small_image_url = img.small_image_url;
                            if (TextUtils.isEmpty(getFunctionRoomName(img.function_room_id))) {
                                diaryImage.stageName = "户型图";
                            } else {
                                diaryImage.stageName = getFunctionRoomName(img.function_room_id);
                            }
                            temp.add(diaryImage);
                        }
                        Bundle bundle = new Bundle();
                        // These keys have to match the ones UserTalkPhotoBrowseActivity reads from
                        // the bundle.
                        bundle.putSerializable("pojo_intent_flag", temp);
                        bundle.putInt("int_intent_flag", position);
                        Navigator.navigate(mContext, bundle, UserTalkPhotoBrowseActivity.class);
                    }
                }
            });
        }
    }

    /**
     * Stores the caller's list as given; taps on rows read whatever list is held at tap time.
     */
    public void setDetailImg(List<DetailImg> listDetailImg) {
        this.mListDetailImg = listDetailImg;
    }

    public void setIsShowSlogan(boolean isShowSlogan) {
        this.isShowSlogan = isShowSlogan;
    }
    /**
     * There is no call that turns the flag back off.
     */
    public void setisbottomview(){
        isbtottom=true;
    }

}
