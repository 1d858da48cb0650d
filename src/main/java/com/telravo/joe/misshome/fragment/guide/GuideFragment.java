/*
 * Shows one full-screen guide image. The chained setters only store the image resource and click
 * listener, and findViews applies them once when initView runs, so they must be called before the
 * view is built. An image id of zero or less leaves the image view as the layout defines it and
 * attaches no click listener.
 */
package com.telravo.joe.misshome.fragment.guide;

import android.view.View;
import android.widget.ImageView;

import com.telravo.joe.core.callback.ICallback;
import com.telravo.joe.core.view.fragment.base.BaseFragment;
import com.telravo.joe.misshome.R;

public class GuideFragment extends BaseFragment {

    private int mGuideImageId = R.drawable.guide_page_default;

    ImageView mGuideImageView;

    private ICallback iCallback;
    private View.OnClickListener mPagerListener;

    @Override
    public int getInflateLayout() {
        return R.layout.fragment_guide;
    }

    @Override
    public void initView() {
        super.initView();
        findViews();
    }

    @Override
    protected boolean needLoadHelper() {
        return false;
    }

    private void findViews() {

        mGuideImageView = (ImageView) mRootView.findViewById(R.id.id_iv_pager);
        // Only a positive resource id shows the image, and the page click listener is attached
        // only in that case.
        if (mGuideImageId > 0) {
            mGuideImageView.setImageResource(mGuideImageId);
            mGuideImageView.setOnClickListener(mPagerListener);
        }
    }

    /**
     * Returns this so setup can be chained, such as
     * setGuideImageId(id).setPageClickListener(listener).
     */
    public GuideFragment setGuideImageId(int guideImageId) {
        mGuideImageId = guideImageId;
        return this;
    }

    public GuideFragment setICallBack(ICallback callback) {
        this.iCallback = callback;
        return this;
    }

    public GuideFragment setPageClickListener(View.OnClickListener listener) {
        mPagerListener = listener;
        return this;
    }

}
