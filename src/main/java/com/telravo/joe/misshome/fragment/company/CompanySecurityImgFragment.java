package com.telravo.joe.misshome.fragment.company;

import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.facebook.drawee.a.a.c;
import com.facebook.drawee.b.a_2;
import com.facebook.drawee.b.g;
import com.facebook.imagepipeline.f.f;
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
    }

    public void setupDetail(String url, ArrayList<Security> mlist) {
        // 网络图片地址
        Uri uri = Uri.parse(url+"");
        g<f> listener_rl = new g<f>() {

            @Override
            public void onFinalImageSet(String id, final f imageInfo, Animatable anim) {
                if (imageInfo != null) {
                    company_detail_security_img.setScale((float) imageInfo.b() / imageInfo.a());
                }
            }

            @Override
            public void onIntermediateImageSet(String id, f imageInfo) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {

            }
        };
        a_2 controller = ((c) com.facebook.drawee.a.a.a_2.a().a(listener_rl)).a(uri).h();
        company_detail_security_img.setController(controller);
    }
}
