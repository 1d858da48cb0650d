/*
 * Drives a like button that adds or removes a collect record on the server. setcollectStatus
 * stores the item id and event type, then shows the button in its server state; until it runs,
 * both stay 0. Each toggle calls doCollect or cancelCollect, which send the request on the io
 * scheduler and handle the reply on the main thread. On success a CollectUpdateEvent carrying the
 * stored event type is posted; on an error or a failed reply the button is set back and a tip
 * shown.
 */
package com.telravo.joe.misshome.activity.base;

import android.util.Log;
import android.view.View;

import com.telravo.joe.core.eventbus.CollectUpdateEvent;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.network.api.ApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.widget.CheckLoginLikeButton;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.Subscriber;

public abstract class BaseCollectActivity extends AppBaseActivity {


    protected CheckLoginLikeButton likeButton;
    /**
     * Id of the item being collected, set by setcollectStatus and sent with both requests.
     */
    protected int source_id;
    /**
     * Copied into the CollectUpdateEvent posted after a successful request.
     */
    int eventype;

    /**
     * Collect category sent as the first argument of both requests; each subclass supplies it.
     */
    protected abstract int getcollect();

    @Override
    public void initView() {
        super.initView();
        // The layout must hold a CheckLoginLikeButton with id cb_like, or the cast fails or the
        // next call hits null.
        likeButton = (CheckLoginLikeButton) findViewById(R.id.cb_like);
        likeButton.setOnLikeListener(new CheckLoginLikeButton.OnLikeListener() {
            @Override
            public void liked(CheckLoginLikeButton likeButton) {
                doCollect();
            }

            @Override
            public void unLiked(CheckLoginLikeButton likeButton) {
                cancelCollect();
            }
        });
    }

    final void cancelCollect() {
        ApiService.Factory.create(new DefaultRequestInterceptor(mThis)).
                getcanceluserCollect(getcollect(), source_id, "" + UserManager.getAppUserId(mThis))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModelWrap>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The tap already turned the button off, so a failure turns it back on.
                        likeButton.setLiked(true);
                        HmUtil.showTip(mThis, "取消收藏失败！请检查网络连接");
                    }

                    @Override
                    public void onNext(ModelWrap modelWrap) {
                        // A reply can arrive yet report failure; its infoMap reason is then shown
                        // and the button restored.
                        if (modelWrap.isRequestSuccess()) {
                            CollectUpdateEvent  collectUpdateEvent=new CollectUpdateEvent();
                            collectUpdateEvent.collecttyoe=eventype;
                            HmUtil.sendEvent(collectUpdateEvent);
                        } else {
                            likeButton.setLiked(true);
                            HmUtil.showTip(mThis, modelWrap.infoMap.reason);
                        }
                    }
                });
    }

    final void doCollect() {

        ApiService.Factory.create(new DefaultRequestInterceptor(mThis)).
                getuserCollect(getcollect(), source_id, "" + UserManager.getAppUserId(mThis))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ModelWrap>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reverts the tapped state, since the collect did not happen.
                        likeButton.setLiked(false);
                        HmUtil.showTip(mThis, "收藏失败！请检查网络连接");
                    }

                    @Override
                    public void onNext(ModelWrap modelWrap) {
                        Log.e("收藏状态", "onNext: "+modelWrap.infoMap.reason );
                        if (modelWrap.isRequestSuccess()) {
                            CollectUpdateEvent  collectUpdateEvent=new CollectUpdateEvent();
                            collectUpdateEvent.collecttyoe=eventype;
                            HmUtil.sendEvent(collectUpdateEvent);
                        } else {
                            likeButton.setLiked(false);
                            HmUtil.showTip(mThis, modelWrap.infoMap.reason);
                        }
                    }
                });
    }



    /**
     * Status 1 means collected; any other value shows the button unliked. For example,
     * setcollectStatus(1, 42, 3) stores id 42 and type 3 and shows a liked button.
     */
    public void setcollectStatus(int status, int source_id, int eventype) {
        this.source_id = source_id;
        this.eventype = eventype;
        likeButton.setVisibility(View.VISIBLE);
        if (status == 1) {
            likeButton.setLiked(true);
        } else {
            likeButton.setLiked(false);
        }
    }


}
