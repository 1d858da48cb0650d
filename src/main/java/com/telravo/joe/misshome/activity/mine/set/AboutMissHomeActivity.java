/*
 * Shows a static about page: the layout is activity_about, and initView adds the close button,
 * sets the title and writes a fixed description into the bound text view. No load task or content
 * fragment is supplied.
 */
package com.telravo.joe.misshome.activity.mine.set;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import butterknife.Bind;

import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;

import rx.Subscription;

/**
 * @描述 关于页面
 */
public class AboutMissHomeActivity extends AppBaseActivity {

    @Bind(R.id.about_content_tv)
    TextView about_content_tv;

    @Override
    public int getInflateLayout() {
        return R.layout.activity_about;
    }

    @Override
    protected Subscription getLoadTask() {
        // Returns null because nothing is loaded over the network for this page.
        return null;
    }

    @Override
    protected Fragment getContentFragment() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        setPageTitle("关于悦寓");
        about_content_tv.setText("悦寓，是示范控股旗下在大家居领域专业立体化的全国性家居网络O2O交易平台，悦寓为用户提供高品质装修、家居平台，网罗上海每个小区真实样板间平台展示，为广大消费者提供更便捷的家居装修平台，让装修不再成为难题，实现真正意义的用户体验价值。\n\n公司创始于2015年10月，运营中心在上海。范围涉及装修、建材、家具、家饰等主要领域，公司采用以线上交易和门店预约为主的线上（online）线下（offline）的运营模式，悦寓已成为所在地区不可或缺的家装产业链交易服务平台。");
    }
}
