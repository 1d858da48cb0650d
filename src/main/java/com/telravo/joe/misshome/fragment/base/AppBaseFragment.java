/*
 * Base fragment that binds ButterKnife-annotated views against mRootView once the parent's
 * initView has run.
 */
package com.telravo.joe.misshome.fragment.base;

import butterknife.ButterKnife;

import com.telravo.joe.core.view.fragment.base.BaseFragment;

public class AppBaseFragment extends BaseFragment{

    @Override
    public void initView() {
        super.initView();
        ButterKnife.bind(this, mRootView);
    }
}
