/*
 * Opens the goods detail or merchant detail screen through Navigator.navigate, passing the id as
 * an int under the same key, pojo_intent_flag.
 */
package com.telravo.joe.misshome.navigator;

import android.content.Context;
import android.os.Bundle;

import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.misshome.activity.good.DecorateGoodDetailActivity;
import com.telravo.joe.misshome.activity.merchant.MerchantDetailActivity;

public class GoodsNavigator {

    public static void navigatorToGoodsDetail(Context context, int goodsId){
        Bundle bundle = new Bundle();
        // The target screen has to read this key with getInt; the id is not checked here, so 0 or
        // a negative value is passed on as is.
        bundle.putInt("pojo_intent_flag", goodsId);
        Navigator.navigate(context, bundle, DecorateGoodDetailActivity.class);
    }

    public static void navigatorToMerchantDetail(Context context, int merchantId){
        Bundle bundle = new Bundle();
        bundle.putInt("pojo_intent_flag", merchantId);
        Navigator.navigate(context, bundle, MerchantDetailActivity.class);

    }

}
