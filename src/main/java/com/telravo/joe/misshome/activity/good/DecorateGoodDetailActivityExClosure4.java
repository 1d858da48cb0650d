/*
 * Listener on the like button. A like sends an add-to-favourites request and an unlike sends a
 * cancel request, both for the activity's source_id. Each request gets a callback that restores
 * the button if it fails.
 */
package com.telravo.joe.misshome.activity.good;

import com.telravo.joe.core.manager.CollectManager;
import com.telravo.joe.misshome.widget.CheckLoginLikeButton;

/**
 * 喜欢监听
 */
class DecorateGoodDetailActivityExClosure4 implements CheckLoginLikeButton.OnLikeListener {
    final DecorateGoodDetailActivityEx activity;

    DecorateGoodDetailActivityExClosure4(DecorateGoodDetailActivityEx activity) {

        this.activity = activity;
    }

    @Override
    public void liked(CheckLoginLikeButton checkLoginLikeButton) {
        // Both calls pass the same fixed arguments, 7 twice, and differ only in the operation and
        // callback, so keep the two calls in step. source_id is read at tap time.
        CollectManager.doCollect(activity.mThis, 7,
                activity.source_id, 7, new CollectAddCallback(this));
    }

    @Override
    public void unLiked(CheckLoginLikeButton checkLoginLikeButton) {
        CollectManager.cancelCollect(activity.mThis, 7,
                activity.source_id, 7, new CollectCancelCallback(this));
    }
}
