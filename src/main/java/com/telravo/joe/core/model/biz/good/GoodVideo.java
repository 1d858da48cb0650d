package com.telravo.joe.core.model.biz.good;

/**
 * 商品实景视频,和照片model一样
 */

public class GoodVideo extends GoodsDetailImage {

}
