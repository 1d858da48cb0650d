/*
 * Click listener for a comment's images. It converts each CommentImage into a DiaryImage that
 * carries the big and small URLs and an empty stage name. It then opens the photo browser with
 * that list, starting at the tapped image.
 */
package com.telravo.joe.misshome.activity.good;

import android.os.Bundle;
import android.view.View;

import com.telravo.joe.core.model.biz.company.CommentImage;
import com.telravo.joe.core.model.biz.diary.image.DiaryImage;
import com.telravo.joe.core.model.biz.good.GoodsComment;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.misshome.activity.photo.UserTalkPhotoBrowseActivity;

import java.util.ArrayList;

/**
 * 评论图片监听
 */
class DecorateGoodDetailActivityExClosure16 implements View.OnClickListener {
    final DecorateGoodDetailActivityEx activity;
    final GoodsComment goodComment;
    /**
     * Set once per tapped thumbnail, so each image of a comment gets its own listener instance.
     */
    final int index;// 大图偏移

    DecorateGoodDetailActivityExClosure16(DecorateGoodDetailActivityEx activity, GoodsComment goodComment, int index) {
        this.activity = activity;
        this.goodComment = goodComment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        ArrayList<DiaryImage> diaryImages = new ArrayList<>();
        // The list is rebuilt on every click in the comment's own order, so index points to the
        // same image in the new list as in commentImages.
        for (CommentImage commentImage : goodComment.commentImages) {
            DiaryImage diaryImage = new DiaryImage();
            diaryImage.big_image_url = commentImage.big_image_url;
            diaryImage.small_image_url = commentImage.small_image_url;
            diaryImage.stageName = "";
            diaryImages.add(diaryImage);
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("pojo_intent_flag", diaryImages);
        // The browser gets the start position under its own key, separate from the image list.
        bundle.putInt("int_intent_flag", this.index);
        Navigator.navigate(activity.mThis, bundle, UserTalkPhotoBrowseActivity.class);
    }
}
