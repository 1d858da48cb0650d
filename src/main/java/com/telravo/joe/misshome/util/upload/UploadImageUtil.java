/*
 * Uploads a list of photos to the server one at a time, then hands the photos that carry the
 * upload-success flag to a listener. Callers chain setPhotos and setUploadImageFinishedListener,
 * then call upload(context); shutdown() cancels the running chain held in mSubscription. A photo
 * already marked as uploaded is passed through without a request. Each newly uploaded photo object
 * gets the big and small image URLs from the server written into it. The listener runs on the main
 * thread when the chain completes and when it fails, each time with the successes so far.
 */
package com.telravo.joe.misshome.util.upload;

import android.content.Context;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;
import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.model.biz.diary.Photo;
import com.telravo.joe.core.model.biz.diary.image.DiaryImage;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;

import java.io.File;
import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 依次上传图片，上传成功的图片记下服务器地址（大图、小图），全部完成后回调
 */
public class UploadImageUtil {
    private ArrayList<Photo> mPhotos = new ArrayList<>();
    private OnUploadImageFinishListener mListener;
    private Subscription mSubscription;

    public UploadImageUtil setPhotos(ArrayList<Photo> photos) {
        // A null list becomes an empty one, so upload() then completes at once and reports an
        // empty list.
        mPhotos = photos == null ? new ArrayList<Photo>() : photos;
        return this;
    }

    public UploadImageUtil setUploadImageFinishedListener(OnUploadImageFinishListener listener) {
        mListener = listener;
        return this;
    }

    public void upload(Context context) {
        final ApiService apiService = ApiService.Factory.create(new DefaultRequestInterceptor(context));
        final ArrayList<Photo> uploadedPhotos = new ArrayList<>();
        // The chain iterates a shallow copy, so adding or removing photos in mPhotos later does
        // not change this run; concatMap starts each photo's request only after the previous one
        // finishes, so uploads are sequential and in list order.
        mSubscription = Observable.from(new ArrayList<>(mPhotos))
                .concatMap(new Func1<Photo, Observable<Photo>>() {
                    @Override
                    public Observable<Photo> call(final Photo photo) {
                        if (photo.isUploadSuccess()) {
                            return Observable.just(photo);
                        }
                        // Every file is sent with the image/jpeg media type, whatever its actual
                        // format.
                        RequestBody image = RequestBody.create(MediaType.parse("image/jpeg"), new File(photo.getImagePath()));
                        return apiService.uploadImage(image).map(new Func1<ModelWrap<DiaryImage>, Photo>() {
                            @Override
                            public Photo call(ModelWrap<DiaryImage> wrap) {
                                // A failed or empty response leaves the photo untouched, so it is
                                // still emitted but onNext skips it; only the first result in
                                // resultList is read.
                                if (wrap != null && wrap.isRequestSuccess() && !wrap.isEmpty()) {
                                    photo.setCloudImageUrl(wrap.resultList.get(0).big_image_url);
                                    photo.setCloudThumbImageUrl(wrap.resultList.get(0).small_image_url);
                                    photo.setUploadSuccess(true);
                                }
                                return photo;
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Photo>() {
                    @Override
                    public void onCompleted() {
                        onFinished(uploadedPhotos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error ends the whole chain, so later photos are never tried; with
                        // photos A, B, C where B's request throws, the listener gets [A].
                        onFinished(uploadedPhotos);
                    }

                    @Override
                    public void onNext(Photo photo) {
                        if (photo.isUploadSuccess()) {
                            // Photos that were already uploaded before this call also pass this
                            // check and are included.
                            uploadedPhotos.add(photo);
                        }
                    }
                });
    }

    private void onFinished(ArrayList<Photo> uploadedPhotos) {
        if (mListener != null) {
            mListener.onUploadFinished(uploadedPhotos);
        }
    }

    /**
     * 停止上传（页面关闭时）
     */
    public void shutdown() {
        // Once unsubscribed, neither onCompleted nor onError runs, so the listener is not called
        // at all.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    public interface OnUploadImageFinishListener {
        void onUploadFinished(ArrayList<Photo> uploadedImages);
    }
}
