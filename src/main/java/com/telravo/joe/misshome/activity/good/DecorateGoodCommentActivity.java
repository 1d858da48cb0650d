/*
 * Shows every comment for one goods series in one shop, using a single fragment. parseIntent reads
 * the series id and shop id from the intent extras, and getContentFragment passes them in when it
 * creates the fragment. After that, the cached fragment is returned unchanged, so the ids reach it
 * only if parseIntent ran before the first creation.
 */
package com.telravo.joe.misshome.activity.good;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.telravo.joe.core.view.activity.BaseActivity;
import com.telravo.joe.misshome.fragment.good.DecorateGoodCommentFragment;

import rx.Subscription;

public class DecorateGoodCommentActivity extends BaseActivity {
    DecorateGoodCommentFragment decorateGoodCommentFragment;
    private int goods_series_id;
    private int shop_id;

    @Override
    protected Fragment getContentFragment() {
        if(decorateGoodCommentFragment == null){
            decorateGoodCommentFragment = new DecorateGoodCommentFragment();
            // The ids are set only when the fragment is created, never on later calls.
            decorateGoodCommentFragment.setGoodSeriesId(goods_series_id);
            decorateGoodCommentFragment.setShopId(shop_id);
        }
        return decorateGoodCommentFragment;
    }

    @Override
    protected Subscription getLoadTask() {
        return null;
    }

    @Override
    protected boolean needHideTitleView() {
        return false;
    }

    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        setPageTitle("全部评论");
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        // A missing key gives 0, since that is Bundle.getInt's default.
        goods_series_id = intent.getExtras().getInt("pojo_intent_flag");
        shop_id = intent.getExtras().getInt("good_shop_id");
    }
}
