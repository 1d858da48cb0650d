/*
 * Runs Rx observables on the io scheduler and delivers their results to a FetchListener on the
 * Android main thread. The loading variants show a progress dialog first, dismiss it when an item
 * or error arrives, and unsubscribe if the user cancels it; the login variant first routes through
 * Navigator and runs the loading fetch after login. onCompleted is ignored everywhere, so the
 * listener sees only emitted items and errors.
 */
package com.telravo.joe.core.network.util;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;

import com.telravo.joe.core.callback.ICallback;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.network.listener.FetchListener;
import com.telravo.joe.core.widget.progress.AlertUtil;
import com.telravo.joe.core.widget.progress.SweetAlertDialog;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Subscriber;
import rx.Subscription;

public class FetchUtil {

    /**
     * 获取数据
     */
    public static <T> Subscription fetch(Observable<T> ob, final FetchListener<T> listener) {
        // With a null observable or listener nothing is subscribed and null is returned, so
        // callers must null-check before unsubscribing.
        if (ob != null && listener != null) {
            return ob.subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<T>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only the message reaches the listener, and it may be null when the
                            // throwable carries none.
                            listener.onError(e.getMessage());
                        }

                        @Override
                        public void onNext(T t) {
                            // Called for each emitted item, not just the first.
                            listener.onComplete(t);
                        }
                    });
        }

        return null;
    }

    /**
     * 带loading的数据获取，需要检查用户是否登录
     */
    public static <T> void fetchNeedLoginWithLoading(final Context context, final Observable<T> ob, final String loading, final FetchListener<T> listener, Class loginClass) {
        UserManager.getInstance(context);
        // When already logged in the fetch runs at once; otherwise the callback given to Navigator
        // runs it later with the same arguments, and loginClass is passed through untouched.
        if (UserManager.isLoginIn(context)) {
            fetchWithLoading(context, ob, loading, listener);
        } else {
            Navigator.navigateNeedLogin(context, new ICallback() {
                @Override
                public void call() {
                    fetchWithLoading(context, ob, loading, listener);
                }
            }, loginClass);
        }
    }

    /**
     * 带loading的数据获取
     */
    public static <T> void fetchWithLoading(Context context, final Observable<T> ob, String loading, final FetchListener<T> listener) {
        // A null errMsg makes errors report the throwable's own message.
        fetchWithLoading(context, ob, loading, null, listener);
    }

    /**
     * 带loading的数据获取
     */
    public static <T> void fetchWithLoading(Context context, final Observable<T> ob, String loading, final String errMsg, final FetchListener<T> listener) {

        // Null arguments skip everything, including the dialog.
        if (ob != null && listener != null) {

            // An empty or null loading text falls back to the default loading text.
            final SweetAlertDialog loadingDialog = AlertUtil.buildLoadingAlert(context, TextUtils.isEmpty(loading) ? "加载中..." : loading);
            loadingDialog.getProgressHelper().setBarColor(Color.parseColor("#ce012e"));
            loadingDialog.show();
            // The dialog is shown before subscribing, so it is visible while the io work starts.
            final Subscription subscription = ob.subscribeOn(Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<T>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            loadingDialog.dismiss();
                            listener.onError(TextUtils.isEmpty(errMsg)? e.getMessage() : errMsg);
                        }

                        @Override
                        public void onNext(T data) {
                            loadingDialog.dismiss();
                            listener.onComplete(data);
                        }
                    });

            // Set after subscribing because it needs the subscription; cancelling unsubscribes, so
            // no listener callback runs after the user dismisses the dialog.
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (subscription.isUnsubscribed() == false) {
                        subscription.unsubscribe();
                    }
                }
            });

        }
    }

}
