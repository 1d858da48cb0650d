/*
 * Binds each GoodsComment to a list row, showing the user name, time, text, two star ratings, the
 * merchant reply, an optional follow-up comment and a strip of thumbnails. The follow-up line
 * shows the time between the original and the follow-up, worked out by getTimeString. Rows are
 * recycled, so every optional part is shown or hidden on each bind, and ratings fall back to zero.
 * The thumbnail strip keeps the child views made by earlier binds and reuses them. It adds views
 * only when a comment has more images than the strip holds, and hides the extras when it has
 * fewer. Tapping a thumbnail opens the photo browser over all of that comment's images, starting
 * at the tapped one.
 */
package com.telravo.joe.misshome.adapter.good;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telravo.joe.core.model.biz.company.CommentImage;
import com.telravo.joe.core.model.biz.diary.image.DiaryImage;
import com.telravo.joe.core.model.biz.good.GoodsComment;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.utils.StringUtil;
import com.telravo.joe.core.utils.image.ImageLoadUtil;
import com.telravo.joe.core.widget.image.ScaleSimpleDraweeView;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.photo.UserTalkPhotoBrowseActivity;

import java.util.ArrayList;

/**
 * 装修精品评论列表
 */
public class DecorateGoodCommentAdapter extends BaseQuickAdapter<GoodsComment> {
    /**
     * Context used to convert dp sizes, create new thumbnail views and launch the photo browser
     * from click handlers.
     */
    Context mcontext;

    /**
     * Every row is inflated from layout_user_comment_item, and the given list becomes the
     * adapter's data.
     */
    public DecorateGoodCommentAdapter(ArrayList<GoodsComment> data, Context context) {
        super(context, R.layout.layout_user_comment_item, data);
        this.mcontext = context;
    }

    /**
     * Formats the gap between two millisecond timestamps as whole days, else whole hours, else
     * whole minutes, truncating each. For example, a 5,400,000 ms gap is 0.0625 day, then 1.5
     * hours, so it gives "1小时". A gap under one minute, or a negative one, falls through to "1分钟".
     */
    private String getTimeString(long currentTime, long comDate) {
        double time = currentTime - comDate;
        double day = time / (1000 * 60 * 60 * 24);
        if (day >= 1) {
            return (int) day + "天";
        }
        // Hours and minutes are scaled from the fractional day rather than recomputed from
        // milliseconds, which gives the same value.
        double hour = day * 24;
        if (hour >= 1) {
            return (int) hour + "小时";
        }
        double min = hour * 60;
        if (min >= 1) {
            return (int) min + "分钟";
        }
        return "1分钟";
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsComment comment) {
        // Null name, content and reply become empty text through unNullStr, so a recycled row
        // never keeps old text.
        helper.setText(R.id.user_name_good_detail_comment_tv, StringUtil.unNullStr(comment.user_name))
                .setText(R.id.time_good_detail_comment_tv, HmUtil.getTime(comment.create_time))
                .setText(R.id.comment_content_good_detail_comment_tv, StringUtil.unNullStr(comment.content))
                .setText(R.id.merchant_reply_tv, StringUtil.unNullStr(comment.reply_content));
        RatingBar service_grade_rb = helper.getView(R.id.service_grade_rb);
        RatingBar design_grade_rb = helper.getView(R.id.design_grade_rb);
        // Without an order comment both bars are reset to 0, so a recycled row does not show the
        // previous comment's stars.
        if (comment.orderComment != null) {
            service_grade_rb.setRating(comment.orderComment.service);
            design_grade_rb.setRating(comment.orderComment.construction_quality);
        } else {
            service_grade_rb.setRating(0);
            design_grade_rb.setRating(0);
        }

        // TextUtils.isEmpty treats both null and "" as no reply, and the box, text and prefix icon
        // are toggled together.
        if (!TextUtils.isEmpty(comment.reply_content)) {
            helper.setVisible(R.id.merchan_reply_box_ll, true);
            helper.setVisible(R.id.merchant_reply_tv, true);
            helper.setVisible(R.id.merchant_reply_prefix_iv, true);
        } else {
            helper.setVisible(R.id.merchan_reply_box_ll, false);
            helper.setVisible(R.id.merchant_reply_tv, false);
            helper.setVisible(R.id.merchant_reply_prefix_iv, false);
        }
        if(comment.comment != null) {
            helper.getView(R.id.followup_evaluate_box_ll).setVisibility(View.VISIBLE);
            // Gives text such as "2天后追加评论  " followed by the follow-up's own formatted time. The
            // elapsed part runs from the original comment's create_time to the follow-up's.
            helper.setText(R.id.time_followup_evaluate_tv, StringUtil.appendAll(getTimeString(comment.comment.create_time, comment.create_time), "后追加评论  ", HmUtil.getTime(comment.comment.create_time)));
            helper.setText(R.id.content_followup_evaluate_tv, StringUtil.unNullStr(comment.comment.content));

            // This check is for null only, so an empty follow-up reply still shows its box, while
            // the top-level reply above also hides on an empty string.
            if(comment.comment.reply_content != null) {
                helper.getView(R.id.merchan_reply_box_followup_evaluate_ll).setVisibility(View.VISIBLE);
                helper.setText(R.id.merchant_reply_followup_evaluate_tv, StringUtil.unNullStr(comment.comment.reply_content));
            } else {
                helper.getView(R.id.merchan_reply_box_followup_evaluate_ll).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.followup_evaluate_box_ll).setVisibility(View.GONE);
        }

        final LinearLayout layout = (LinearLayout) helper.getView(R.id.image_select_ll);
        if(comment.commentImages != null) {
            // Made visible again because a recycled row may have hidden the strip for a comment
            // without images.
            helper.getView(R.id.image_select_ll).setVisibility(View.VISIBLE);
            ScaleSimpleDraweeView iv;
            // 80×80 dp with a 15 dp right margin; these params are applied only to thumbnails
            // created in this bind.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(HmUtil.dipToPx(mcontext, 80), HmUtil.dipToPx(mcontext, 80));
            params.rightMargin = HmUtil.dipToPx(mcontext, 15);
            // Number of thumbnail views already in this row's strip from earlier binds; it decides
            // between the grow path and the reuse-and-hide path.
            int size = layout.getChildCount();
            // With 2 existing children and 3 images, children 0 and 1 are reloaded and a third
            // view is created. With 4 children and 2 images, the else branch reloads children 0
            // and 1 and hides 2 and 3.
            if (size < comment.commentImages.size()) {
                for (int i = 0; i < comment.commentImages.size(); i++) {
                    // Copy of the loop index captured by the click handler, so the browser opens
                    // at the tapped image.
                    final int finalI = i;
                    if (i < size) {
                        iv = (ScaleSimpleDraweeView) layout.getChildAt(i);
                        iv.setVisibility(View.VISIBLE);
                        // Prefers the big image and falls back to the small one when big_image_url
                        // is null.
                        String imgUrl = comment.commentImages.get(i).big_image_url;
                        if (imgUrl == null) {
                            imgUrl = comment.commentImages.get(i).small_image_url;
                        }
                        ImageLoadUtil.loadWithFresco(imgUrl, iv);
                        // A new listener is set on every bind, replacing one left by the comment
                        // this view showed before.
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Converts every image of this comment, not just the tapped one,
                                // into DiaryImage entries using the same big-to-small fallback. It
                                // then passes them under "pojo_intent_flag" with the start index
                                // under "int_intent_flag".
                                ArrayList<DiaryImage> images = new ArrayList<DiaryImage>();
                                for (CommentImage commentImage : comment.commentImages) {
                                    DiaryImage diaryImage = new DiaryImage();
                                    if (commentImage.big_image_url == null) {
                                        diaryImage.big_image_url = commentImage.small_image_url;
                                    } else {
                                        diaryImage.big_image_url = commentImage.big_image_url;
                                    }
                                    diaryImage.small_image_url = commentImage.small_image_url;
                                    diaryImage.stageName = "";
                                    images.add(diaryImage);
                                }
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("pojo_intent_flag", images);
                                bundle.putInt("int_intent_flag", finalI);
                                Navigator.navigate(mcontext, bundle, UserTalkPhotoBrowseActivity.class);

                            }
                        });
                    } else {
                        // New thumbnail with a light gray rectangle background.
                        iv = new ScaleSimpleDraweeView(mcontext);
                        iv.setVisibility(View.VISIBLE);
                        iv.setBackgroundResource(R.drawable.shape_rectangle_light_gray);
                        // Added permanently to the strip, so later binds of this recycled row find
                        // it through getChildCount and reuse it.
                        layout.addView(iv, params);
                        String imgUrl = comment.commentImages.get(i).big_image_url;
                        if (imgUrl == null) {
                            imgUrl = comment.commentImages.get(i).small_image_url;
                        }
                        ImageLoadUtil.loadWithFresco(imgUrl, iv);
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ArrayList<DiaryImage> images = new ArrayList<DiaryImage>();
                                for (CommentImage commentImage : comment.commentImages) {
                                    DiaryImage diaryImage = new DiaryImage();
                                    if (commentImage.big_image_url == null) {
                                        diaryImage.big_image_url = commentImage.small_image_url;
                                    } else {
                                        diaryImage.big_image_url = commentImage.big_image_url;
                                    }
                                    diaryImage.small_image_url = commentImage.small_image_url;
                                    diaryImage.stageName = "";
                                    images.add(diaryImage);
                                }
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("pojo_intent_flag", images);
                                bundle.putInt("int_intent_flag", finalI);
                                Navigator.navigate(mcontext, bundle, UserTalkPhotoBrowseActivity.class);

                            }
                        });
                    }
                }
            } else {
                // The strip already has at least as many children as images, so it only reuses and
                // hides, never adds. An empty image list hides every child but leaves the strip
                // itself visible.
                for (int i = 0; i < size; i++) {
                    final int finalI = i;
                    if (i < comment.commentImages.size()) {
                        iv = (ScaleSimpleDraweeView) layout.getChildAt(i);
                        iv.setVisibility(View.VISIBLE);
                        String imgUrl = comment.commentImages.get(i).big_image_url;
                        if (imgUrl == null) {
                            imgUrl = comment.commentImages.get(i).small_image_url;
                        }
                        ImageLoadUtil.loadWithFresco(imgUrl, iv);
                        iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ArrayList<DiaryImage> images = new ArrayList<DiaryImage>();
                                for (CommentImage commentImage : comment.commentImages) {
                                    DiaryImage diaryImage = new DiaryImage();
                                    if (commentImage.big_image_url == null) {
                                        diaryImage.big_image_url = commentImage.small_image_url;
                                    } else {
                                        diaryImage.big_image_url = commentImage.big_image_url;
                                    }
                                    diaryImage.small_image_url = commentImage.small_image_url;
                                    diaryImage.stageName = "";
                                    images.add(diaryImage);
                                }
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("pojo_intent_flag", images);
                                bundle.putInt("int_intent_flag", finalI);
                                Navigator.navigate(mcontext, bundle, UserTalkPhotoBrowseActivity.class);

                            }
                        });
                    } else {
                        // Extra children are hidden rather than removed, so a later comment with
                        // more images can reuse them.
                        layout.getChildAt(i).setVisibility(View.GONE);
                    }
                }
            }
        } else {
            // A null image list hides the whole strip.
            layout.setVisibility(View.GONE);
        }

        // The last data position hides both connector lines, and every other row shows them again.
        if(helper.getAdapterPosition() == getData().size() - 1) {
            helper.setVisible(R.id.end_line_view, false);
            helper.setVisible(R.id.up_line_view, false);
        } else {
            helper.setVisible(R.id.end_line_view, true);
            helper.setVisible(R.id.up_line_view, true);
        }
    }
}
