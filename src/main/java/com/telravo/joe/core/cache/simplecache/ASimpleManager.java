/*
 * Reads and writes Serializable values in ACache by string key, either on the calling thread or
 * through RxJava. Async reads run on the io scheduler and report to an OnReadCacheListener on the
 * Android main thread. Async writes run on the io scheduler and give the caller no completion
 * signal. A null key yields null on read and skips the write.
 */
package com.telravo.joe.core.cache.simplecache;

import android.content.Context;

import java.io.Serializable;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ASimpleManager {
    /**
     * get cache from APPcache
     */
    public static Object readCache(Context context , String key){
        // A null key returns null without touching ACache, so it looks the same as a missing
        // entry.
        return key == null ? null : ACache.get(context).getAsObject(key);
    }

    /**
     * rx read cache
     */
    public static <T extends Serializable> void rxReadCache(final Context context ,final String key , final OnReadCacheListener<T> listener){
        // The map reads the captured key, not its argument. If the read throws, the empty onError
        // ends the stream and the listener hears nothing.
        Observable.just(key).map(new Func1<String, Object>() {
            @Override
            public Object call(String s) {
                return readCache(context , key);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object object) {
                        // A null result is reported as a failure. Anything else is cast to T
                        // unchecked.
                        if(listener != null){
                            if(object == null){
                                listener.onReadFailed();
                            }
                            else{
                                listener.onReadSuccess((T)object);
                            }
                        }
                    }
                });
    }

    /**
     * rx save cache
     */
    public static <T extends Serializable> void rxSaveCache(final Context context , final String key, final T serializable){
        // Returns before saveCache runs on an io thread, so a readCache right after this call may
        // miss the value.
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                saveCache(context , key ,serializable);
            }
        }).subscribeOn(Schedulers.io())
                .subscribe();
    }

    public static <T extends Serializable> void rxSaveCache(final Context context , final String key, final T serializable, final int saveTime){
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                saveCache(context , key ,serializable , saveTime);
            }
        }).subscribeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * A null key is skipped silently. The value, even null, goes to ACache as given.
     */
    public static void saveCache(Context context , String key , Serializable serializable){
        if (key != null) ACache.get(context).put(key,serializable);
    }
    public static void saveCache(Context context , String key , Serializable serializable , int saveTime){
        if (key != null) ACache.get(context).put(key,serializable , saveTime);
    }

    public interface OnReadCacheListener<T>{
        public void onReadSuccess(T t);
        public void onReadFailed();
    }
}
