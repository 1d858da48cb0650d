/*
 * Sends collect and cancel-collect requests for a source item through ApiService. The call runs on
 * the io scheduler and its results are handled on the Android main thread. Both methods follow the
 * same flow: the callback gets a boolean on both error and reply. A success also posts a
 * CollectUpdateEvent carrying the caller's collecttyoe. A failure shows a tip, which is either a
 * fixed network message or the server's reason.
 */
package com.telravo.joe.core.manager;

import android.content.Context;

import com.telravo.joe.core.callback.CollectCallback;
import com.telravo.joe.core.eventbus.CollectUpdateEvent;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.utils.HmUtil;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectManager {
    
    /**
     * collecttyoe 当前收藏对象类型，随 CollectUpdateEvent 发出
     */
    public static void doCollect(final Context context , int sourceId , int c_type , final int collecttyoe , final CollectCallback callback){
    	// The user id goes out as a string built from getAppUserId. A callback is required, since
    	// both outcomes call it with no null check.
    	ApiService.Factory.create(new DefaultRequestInterceptor(context)).getuserCollect(sourceId, c_type, "" + UserManager.getAppUserId(context)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ModelWrap>() {

            @Override
            public void onCompleted() {
                
            }

            @Override
            public void onError(Throwable e) {
            	// Any error from the request lands here. It reports false and then shows a fixed
            	// tip.
            	callback.returnstaus(false);
            	HmUtil.showTip(context, "收藏失败！请检查网络连接");
            }

            @Override
            public void onNext(ModelWrap modelWrap) {
            	boolean returndatast = modelWrap.isRequestSuccess();
            	// The callback is told the result before the event is sent.
            	callback.returnstaus(returndatast);
            	if(returndatast){
					CollectUpdateEvent collectUpdateEvent = new CollectUpdateEvent();
					collectUpdateEvent.collecttyoe = collecttyoe;
					HmUtil.sendEvent(collectUpdateEvent);
            	}
            	else {
            		// The server refused the request; the tip text comes from the response's
            		// infoMap.reason.
            		HmUtil.showTip(context, modelWrap.infoMap.reason);
				}
            }
        });
    }
    
    public static void cancelCollect(final Context context, int sourceId, int c_type, final int collecttyoe, final CollectCallback callback){
    	// Same flow as doCollect, but the user id comes from getUserIdStr instead of concatenating
    	// getAppUserId.
    	ApiService.Factory.create(new DefaultRequestInterceptor(context)).getcanceluserCollect(sourceId, c_type, UserManager.getUserIdStr(context)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ModelWrap>() {

            @Override
            public void onCompleted() {
                
            }

            @Override
            public void onError(Throwable e) {
            	callback.returnstaus(false);
            	HmUtil.showTip(context, "取消收藏失败！请检查网络连接");
            }

            @Override
            public void onNext(ModelWrap modelWrap) {
            	boolean returndatast = modelWrap.isRequestSuccess();
            	callback.returnstaus(returndatast);
            	if(returndatast){
        			CollectUpdateEvent collectUpdateEvent = new CollectUpdateEvent();
        			collectUpdateEvent.collecttyoe = collecttyoe;
        			HmUtil.sendEvent(collectUpdateEvent);
            	}
            	else {
            		HmUtil.showTip(context, modelWrap.infoMap.reason);
				}
            }
        });
    }
}
