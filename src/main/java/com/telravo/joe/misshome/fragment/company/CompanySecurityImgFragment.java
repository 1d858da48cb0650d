/*
 * Shows a list of Security items under a header image whose height follows the loaded picture's
 * aspect ratio. setupDetail may be called before or after the view exists. If it is called before,
 * it only stores its arguments, and initView later builds the list, header and adapter and then
 * replays the stored call. The fragment exposes the list to ScrollableHelper as its scrollable
 * view.
 */
package com.telravo.joe.misshome.fragment.company;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.telravo.joe.core.model.biz.company.Security;
import com.telravo.joe.core.view.fragment.base.BaseFragment;
import com.telravo.joe.core.widget.image.ScaleSimpleDraweeView;
import com.telravo.joe.core.widget.scrollable.ScrollableHelper;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.adapter.company.SecuritAdapter;

import java.util.ArrayList;

public class CompanySecurityImgFragment extends BaseFragment implements ScrollableHelper.ScrollableContainer {

    ListView mListView;
    SecuritAdapter securitAdapter;

    ScaleSimpleDraweeView company_detail_security_img;

    // what setupDetail was given before this fragment had its view: initView shows it
    String mUrl;
    ArrayList<Security> mSecurities;

    @Override
    public int getInflateLayout() {
        return R.layout.company_security_fragment;
    }

    @Override
    protected boolean needLoadHelper() {
        return false;
    }

    @Override
    public View getScrollableView() {
        return mListView;
    }

    @Override
    public void initView() {
        super.initView();
        mListView = (ListView) mRootView.findViewById(R.id.security_listview);
        // header 是一张图片  按原图的宽高比例来显示图片 并且完全显示
        View headerview = LayoutInflater.from(mThis).inflate(R.layout.security_header_img_layout, null);
        company_detail_security_img = (ScaleSimpleDraweeView) headerview.findViewById(R.id.company_detail_security_img);
        mListView.addHeaderView(headerview);
        securitAdapter = new SecuritAdapter(mThis, new int[]{R.layout.security_item_layout});
        mListView.setAdapter(securitAdapter);
        // A stored call is replayed only when its list was non-null, so a stored url that came
        // with a null list is not shown.
        if (mSecurities != null) {
            setupDetail(mUrl, mSecurities);
        }
    }

    public void setupDetail(String url, ArrayList<Security> mlist) {
        // The header image view is null until initView has run, so its absence marks a call made
        // too early.
        if (company_detail_security_img == null) {
            mUrl = url;
            mSecurities = mlist;
            return;
        }
        // 网络图片地址
        Uri uri = Uri.parse(url+"");
        BaseControllerListener<ImageInfo> listener_rl = new BaseControllerListener<ImageInfo>() {

            @Override
            public void onFinalImageSet(String id, final ImageInfo imageInfo, Animatable anim) {
                if (imageInfo != null) {
                    // The scale is height over width, so a picture 1200 wide and 600 high gives
                    // 0.5.
                    company_detail_security_img.setScale((float) imageInfo.getHeight() / imageInfo.getWidth());
                }
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {

            }
        };
        // The listener goes on the same builder as the uri, so the ratio is applied to the header
        // once this image is set.
        AbstractDraweeController controller = ((PipelineDraweeControllerBuilder) com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setControllerListener(listener_rl)).setUri(uri).build();
        company_detail_security_img.setController(controller);
        // The list data is set on every call made after initView, whether or not the image loads.
        securitAdapter.setData(mlist);
    }
}
