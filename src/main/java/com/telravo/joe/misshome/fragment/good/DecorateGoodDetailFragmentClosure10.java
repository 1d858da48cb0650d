/*
 * Opens the photo browser for one comment's images when one of them is tapped. Each comment image
 * is copied into a new DiaryImage list. That list and the tapped position go into the bundle under
 * pojo_intent_flag and int_intent_flag.
 */
package com.telravo.joe.misshome.fragment.good;

import android.os.Bundle;
import android.view.View;

import com.telravo.joe.core.model.biz.company.CommentImage;
import com.telravo.joe.core.model.biz.diary.image.DiaryImage;
import com.telravo.joe.core.model.biz.good.GoodsComment;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.misshome.activity.photo.UserTalkPhotoBrowseActivity;

import java.util.ArrayList;

class DecorateGoodDetailFragmentClosure10 implements View.OnClickListener {
    final DecorateGoodDetailFragment fragment;
    final GoodsComment goodComment;
    /**
     * Position of the tapped image within commentImages, where the browser starts, e.g. 2 for the
     * third image.
     */
    final int finalIndex;

    DecorateGoodDetailFragmentClosure10(DecorateGoodDetailFragment fragment,GoodsComment comment,int index) {
        this.fragment = fragment;
        this.goodComment = comment;
        this.finalIndex = index;
    }

    @Override
    public void onClick(View v) {
        // A fresh list is built on every click, so it reflects commentImages as they are at tap
        // time.
        ArrayList<DiaryImage> browersPhotos = new ArrayList<DiaryImage>();
        for (CommentImage commentImage : goodComment.commentImages) {
            DiaryImage diaryImage = new DiaryImage();
            diaryImage.big_image_url = commentImage.big_image_url;
            diaryImage.small_image_url = commentImage.small_image_url;
            // Only the two URLs are copied across; stageName is set to an empty string rather than
            // left unset.
            diaryImage.stageName = "";
            browersPhotos.add(diaryImage);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("pojo_intent_flag", browersPhotos);
        bundle.putInt("int_intent_flag", finalIndex);
        Navigator.navigate(fragment.mThis, bundle, UserTalkPhotoBrowseActivity.class);
    }
}
