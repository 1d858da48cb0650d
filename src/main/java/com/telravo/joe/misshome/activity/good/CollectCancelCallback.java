/*
 * Handles the result of cancelling a favourite. If the call reports failure, it sets the
 * activity's like button back to liked, so the tap that removed the like is undone.
 */
package com.telravo.joe.misshome.activity.good;

import com.telravo.joe.core.callback.CollectCallback;

class CollectCancelCallback implements CollectCallback {
    final DecorateGoodDetailActivityExClosure4 listener;


    CollectCancelCallback(DecorateGoodDetailActivityExClosure4 listener) {
        this.listener = listener;
    }

    @Override
    public void returnstaus(boolean status) {
        if (!status) {
            listener.activity.mCheckLoginLikeButton.setLiked(true);
        }

    }
}
