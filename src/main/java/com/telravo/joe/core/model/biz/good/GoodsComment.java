/*
 * Holds one goods comment with its scores, its reply fields, a list of CommentImage and an
 * OrderComment. It can nest another GoodsComment.
 */
package com.telravo.joe.core.model.biz.good;

import com.telravo.joe.core.model.base.BaseModel;
import com.telravo.joe.core.model.biz.company.CommentImage;
import com.telravo.joe.core.model.biz.company.OrderComment;

import java.util.ArrayList;

/**
 * 商品的评论model
 */

public class GoodsComment extends BaseModel {

    public int id;
    public String content;
    public long create_time;
    public long reply_time;
    /**
     * A GoodsComment inside a GoodsComment, so mapping recurses as deep as the data nests.
     */
    public GoodsComment comment;
    public OrderComment orderComment;
    public ArrayList<CommentImage> commentImages;
    public int quality_score;// 材料评分
    public int service_score;// 服务评分
    public int service;// 服务 centre
    public int construction_quality;// 施工质量 left
    public String user_name;
    public int city_id;
    public String reply_content;
    public int shop_id;
    public int type_id;
    public int rank;
    public String merchant_reply;

    /**
     * Empty; calling it leaves every field unchanged.
     */
    public void fillTestData() {

    }
}
