/*
 * Fragment that only supplies its layout resource; everything else comes from BaseFragment.
 */
package com.telravo.joe.misshome.fragment;

import com.telravo.joe.core.view.fragment.base.BaseFragment;
import com.telravo.joe.misshome.R;

public  class WriteDiaryFragment extends BaseFragment{

    @Override
    public int getInflateLayout() {
        return R.layout.activity_writediary;
    }
}
