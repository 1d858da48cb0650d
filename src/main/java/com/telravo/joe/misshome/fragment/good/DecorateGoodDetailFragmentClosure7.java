/*
 * Receives the merchant lookup for the goods detail page and fills the shop card with logo, name,
 * praise value, reservation count and a star rating, then makes the card open the merchant's
 * detail page. An error, a null or unsuccessful response, or an empty result each hide the card
 * instead.
 */
package com.telravo.joe.misshome.fragment.good;

import android.view.View;

import com.telravo.joe.core.model.biz.merchant.MerchantWrap;
import com.telravo.joe.core.utils.image.ImageLoadUtil;

import rx.Subscriber;

class DecorateGoodDetailFragmentClosure7 extends Subscriber<MerchantWrap> {

final DecorateGoodDetailFragment fragment;

        DecorateGoodDetailFragmentClosure7(DecorateGoodDetailFragment fragment) {
        this.fragment = fragment;
        }

@Override
public void onCompleted() {

        }

@Override
public void onError(Throwable e) {
        fragment.rl_merchant_root.setVisibility(View.GONE);
        }

@Override
public void onNext(MerchantWrap merchantWrap) {
        // Only the first merchant of resultList is used; it is also kept in mMerchant for the
        // fragment.
        if (merchantWrap != null && merchantWrap.isRequestSuccess() && !merchantWrap.isEmpty()) {

        fragment.mMerchant = merchantWrap.resultList.get(0);
        // The rating set below is overall_rating rounded to the nearest whole number, e.g. 4.5
        // becomes 5 and 4.4 becomes 4.
        fragment.rl_merchant_root.setVisibility(View.VISIBLE);

        //logo name
        ImageLoadUtil.loadWithFresco(fragment.mMerchant.shop_logo, fragment.img_shop);
        fragment.tv_shop_name.setText(fragment.mMerchant.shop_name);

        //口碑
        fragment.tv_public_praise.setText(fragment.mMerchant.shop_praise_val + "");

        //预约量
        fragment.tv_apply_no.setText(fragment.mMerchant.shop_reserve_count + "");

        //服务评价
        fragment.service_star_rb.setRating((int) Math.round(fragment.mMerchant.overall_rating));

        // The listener holds this subscriber to reach the fragment, and it opens the shop of
        // mGoods.shop_id, not of mMerchant.
        fragment.rl_merchant_root.setOnClickListener(new DecorateGoodDetailMerchantClickListener(this));
        } else {
        fragment.rl_merchant_root.setVisibility(View.GONE);
        }
        }
        }
