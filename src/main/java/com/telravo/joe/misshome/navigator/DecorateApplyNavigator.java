/*
 * Sends an online reservation for a goods item, but only from inside the callback handed to
 * Navigator.navigateNeedLogin together with loginNavi, so nothing reaches the server until that
 * callback runs. The result goes back to the caller's FetchListener through
 * FetchUtil.fetchWithLoading.
 */
package com.telravo.joe.misshome.navigator;

import android.content.Context;

import com.telravo.joe.core.cache.city.CityManager;
import com.telravo.joe.core.callback.ICallback;
import com.telravo.joe.core.manager.user.UserManager;
import com.telravo.joe.core.model.ModelWrap;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.core.network.api.DecorateGoodApiService;
import com.telravo.joe.core.network.interceptor.DefaultRequestInterceptor;
import com.telravo.joe.core.network.listener.FetchListener;
import com.telravo.joe.core.network.util.FetchUtil;

import rx.Observable;

public class DecorateApplyNavigator {
    /**
     * 立即预约
     */
    public static void onlineApply(final Context context, final int type, final int shopId, final int goodsId, final int brandId,
                                   final FetchListener<ModelWrap> listener, final Class loginNavi){
        //判断登录
        Navigator.navigateNeedLogin(context, new ICallback() {
            @Override
            public void call() {
                DefaultRequestInterceptor requestInterceptor = new DefaultRequestInterceptor(context);
                // A fresh interceptor bound to this context and a fresh service are built on every
                // call rather than shared.
                DecorateGoodApiService apiService = DecorateGoodApiService.Factory.create(requestInterceptor);

                // User id and selected city id are read when the callback runs, after the login
                // step; the city id becomes a String by concatenation, and two string arguments
                // are sent empty.
                Observable<ModelWrap> observable = apiService.onlineGoodsReserve(type, UserManager.getUserIdStr(context), shopId, goodsId, brandId, "",
                        "",
                        CityManager.getSelectedCityId(context)+"");

                // The fixed escaped string is the text argument to fetchWithLoading, and the
                // listener receives the ModelWrap outcome.
                FetchUtil.fetchWithLoading(context, observable, "\u9884\u7ea6\u4e2d...",
                        listener);
            }
        }, loginNavi);

    }

}
