/*
 * Shows the service-guarantee page by hosting a BrandStoryFragment built from the BrandIntro list
 * passed under "goodsafeguard", with a close button and a fixed title.
 */
package com.telravo.joe.misshome.activity.good;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.telravo.joe.core.model.biz.merchant.BrandIntro;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.fragment.shop.BrandStoryFragment;

import java.util.ArrayList;

/**
 * 服务保障
 */
public class GoodSafeguardActivity extends AppBaseActivity {


    private ArrayList<BrandIntro> brandStories;
    BrandStoryFragment brandStoryFragment;

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        brandStories = (ArrayList)intent.getExtras().getSerializable("goodsafeguard");
    }

    @Override
    protected Fragment getContentFragment() {
        // The fragment is created once and reused afterwards; it takes brandStories as they stand
        // at that first call, which is null if parseIntent has not run yet.
        if (brandStoryFragment == null) {
            brandStoryFragment = new BrandStoryFragment().setbrandinfo(brandStories);
        }
        return brandStoryFragment;
    }



    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        setPageTitle("服务保障");
    }




}
