/*
 * Fetch listener for a reservation request. On success it closes the spec dialog and shows a
 * success tip. A failure reported by the server shows the server's reason. A null result or a
 * transport error shows a generic network-error tip.
 */
package com.telravo.joe.misshome.activity.good;

import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.network.listener.FetchListener;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.core.utils.StringUtil;

/**
 * 预约回调
 */
class DecorateGoodDetailActivityExClosure2 implements FetchListener<ModelWrap> {
    final DecorateGoodDetailActivityEx activity;

    DecorateGoodDetailActivityExClosure2(DecorateGoodDetailActivityEx activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(ModelWrap modelWrap) {
        // A null wrap gets the same network-error tip as onError.
        if (modelWrap != null) {
            if (modelWrap.isRequestSuccess()) {
                activity.dismissGoodSpecDialog();
                HmUtil.showTip(activity.mThis, "预约成功");
            } else {
                // On a failed request, infoMap is dereferenced directly, so the failure wrap must
                // carry it.
                HmUtil.showTip(activity.mThis, StringUtil.unNullStr(modelWrap.infoMap.reason));
            }
        } else {
            HmUtil.showTip(activity.mThis, "网络异常,请稍后重试");
        }
    }

    @Override
    public void onError(String s) {
        HmUtil.showTip(activity.mThis, "网络异常,请稍后重试");
    }
}
