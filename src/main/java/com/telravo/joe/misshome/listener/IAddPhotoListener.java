package com.telravo.joe.misshome.listener;

/**
 * 类说明: 回调添加照片
 */
public interface IAddPhotoListener {
    /**
     * 点击添加图片
     */
    public void addPhotoClicked();
}
