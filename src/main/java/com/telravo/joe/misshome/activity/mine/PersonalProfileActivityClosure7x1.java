/*
 * Handles the server reply after an avatar upload for the activity reached through owner. On
 * success it redisplays the avatar from mUser's URL, saves mUser again, shows 头像保存成功 ("avatar
 * saved"), empties the activity's photo list and posts UpdateUserHeadImgInfoEvent.
 */
package com.telravo.joe.misshome.activity.mine;

import com.telravo.joe.core.eventbus.UpdateUserHeadImgInfoEvent;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.utils.image.ImageLoadUtil;

import java.util.ArrayList;

import rx.Subscriber;

/**
 * The subscriber keeps no state of its own; every effect goes through owner.activity.
 */
class PersonalProfileActivityClosure7x1 extends Subscriber<ModelWrap> {

    final PersonalProfileActivityClosure7 owner;

    PersonalProfileActivityClosure7x1(PersonalProfileActivityClosure7 owner) {
        this.owner = owner;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // An error shows the exception message as a tip.
        HmUtil.showTip(owner.activity.mThis, e.getMessage());
    }

    @Override
    public void onNext(ModelWrap wrap) {
        if (wrap.isRequestSuccess()) {
            ImageLoadUtil.loadWithGlide(owner.activity.mThis, owner.activity.mUser.getHead_image_url(), owner.activity.personal_user_img);
            UserManager.getInstance(owner.activity.mThis).login(owner.activity.mThis, owner.activity.mUser);
            HmUtil.showTip(owner.activity.mThis, "头像保存成功");
            owner.activity.selectImages = new ArrayList<>();
            HmUtil.sendEvent(new UpdateUserHeadImgInfoEvent());
        } else {
            // A failed request shows the server's reason and leaves selectImages unchanged.
            HmUtil.showTip(owner.activity.mThis, wrap.infoMap.reason);
        }
    }
}
