/*
 * Shows one help entry passed in the launching intent: its title goes in the page title and its
 * content in the bound TextView, and the screen closes with a tip when no entry was passed.
 */
package com.telravo.joe.misshome.activity.mine;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import butterknife.Bind;

import com.telravo.joe.core.model.biz.mine.Help;
import com.telravo.joe.core.utils.HmUtil;
import com.telravo.joe.misshome.R;
import com.telravo.joe.misshome.activity.base.AppBaseActivity;

import rx.Subscription;

/**
 *
 * 帮助详情
 */
public class HelpDetailActivity extends AppBaseActivity {

    @Bind(R.id.help_content)
    TextView help_content;

    @Override
    protected Fragment getContentFragment() {
        return null;
    }

    @Override
    public int getInflateLayout() {
        return R.layout.activity_help_detail;
    }

    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        // The launcher must put a Help under the key "HelpInfo"; a different Serializable there
        // throws ClassCastException on this cast.
        Help help = (Help) getIntent().getSerializableExtra("HelpInfo");
        if (help != null) {
            setPageTitle(HmUtil.getStr(help.getTitle()));
            help_content.setText(help.getContent());
        } else {
            HmUtil.showTip(mThis, "参数出错");
            finish();
        }
    }

    @Override
    protected Subscription getLoadTask() {
        return null;
    }
}
