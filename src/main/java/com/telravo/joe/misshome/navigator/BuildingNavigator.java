/*
 * Opens the page a NewProduct points at, choosing the target screen from style_type and filling a
 * Bundle for it. Types 1 and 2 open a web page with redirect_url as the content and module_name as
 * the title. Types 3 and 4 read redirect_url as a numeric id for the merchant or goods detail
 * page, and any other type opens nothing.
 */
package com.telravo.joe.misshome.navigator;

import android.content.Context;
import android.os.Bundle;

import com.telravo.joe.core.model.biz.good.NewProduct;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.misshome.activity.WebViewActivity;
import com.telravo.joe.misshome.activity.good.DecorateGoodDetailActivity;
import com.telravo.joe.misshome.activity.merchant.MerchantDetailActivity;

/**
 * 类说明: 楼盘页面相关跳转
 */
public class BuildingNavigator {
    public static void navigatenewproduct(Context context , NewProduct newProduct) {
        Class clazz = null;
        Bundle bundle = new Bundle();
        switch (newProduct.style_type) {
            case 1:
                clazz = WebViewActivity.class;
                bundle.putSerializable("pojo_intent_flag",newProduct.redirect_url);
                bundle.putString("page_title_flag",newProduct.module_name);
                break;
            case 2:
                clazz = WebViewActivity.class;
                bundle.putSerializable("pojo_intent_flag",newProduct.redirect_url);
                bundle.putString("page_title_flag",newProduct.module_name);
                break;
            case 3:
                String url = newProduct.redirect_url;
                // If redirect_url is not a decimal integer, parseInt throws NumberFormatException
                // here, before any navigation.
                bundle.putInt("pojo_intent_flag",Integer.parseInt(url));
                clazz = MerchantDetailActivity.class;
                break;
            case 4:
                bundle.putInt("pojo_intent_flag",Integer.parseInt(newProduct.redirect_url));
                clazz = DecorateGoodDetailActivity.class;
                break;
        }
        // clazz is set only when style_type was 1 to 4.
        if(clazz != null){
            Navigator.navigate(context, bundle, clazz, false);
        }
    }
}
