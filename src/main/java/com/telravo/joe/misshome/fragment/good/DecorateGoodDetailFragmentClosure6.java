/*
 * Opens the service-guarantee screen on tap, passing the loaded goods' services under the
 * goodsafeguard key.
 */
package com.telravo.joe.misshome.fragment.good;

import android.os.Bundle;
import android.view.View;

import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.misshome.activity.good.GoodSafeguardActivity;

class DecorateGoodDetailFragmentClosure6 implements View.OnClickListener {

    final DecorateGoodDetailFragment fragment;

    DecorateGoodDetailFragmentClosure6(DecorateGoodDetailFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle mBundle1 = new Bundle();
        // Read from mGoods at click time, which must already be non-null or the click throws a
        // NullPointerException.
        mBundle1.putSerializable("goodsafeguard", fragment.mGoods.services);
        Navigator.navigate(fragment.mThis, mBundle1, GoodSafeguardActivity.class);
    }
}
