/*
 * Plain record of one talk: text, id, creation timestamp and image URL.
 */
package com.telravo.joe.misshome.model;

public class TalkItem {
    public String content; //内容
    public int id; // id
    public long createTime; //时间戳
    public String imageUrl;
}
