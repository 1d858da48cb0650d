/*
 * Declares two callbacks, one for the camera path and one for the album path of photo fetching.
 */
package com.telravo.joe.core.biz.photo.listener;

public interface OnFetchPhotoListener {
    //实现这个接口用作FetchPhotoUtil.getInstance(Activity).setBundle(bundle).showDialog();
    void onFromCameraFinish();
    void onFromAlbumFinish();
}
