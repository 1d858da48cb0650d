/*
 * Opens the goods parameters screen on tap, passing the fragment's goodParamses under the
 * goodparms key.
 */
package com.telravo.joe.misshome.fragment.good;

import android.os.Bundle;
import android.view.View;

import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.misshome.activity.good.GoodParamsActivity;

class DecorateGoodDetailFragmentClosure5 implements View.OnClickListener {
    final DecorateGoodDetailFragment fragment;

    DecorateGoodDetailFragmentClosure5(DecorateGoodDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle mPromotion = new Bundle();
        // The field is read at click time, so the screen gets whatever the fragment holds then,
        // including null if nothing was loaded.
        mPromotion.putSerializable("goodparms", fragment.goodParamses);
        Navigator.navigate(fragment.mThis, mPromotion, GoodParamsActivity.class);
    }
}
