/*
 * Shows a comments screen under a fixed title whose content is a CommentFragment given the
 * starting intent's extras.
 */
package com.telravo.joe.misshome.activity.company;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.telravo.joe.misshome.activity.base.AppBaseActivity;
import com.telravo.joe.misshome.fragment.company.CommentFragment;

public class CompanyCommentActivity extends AppBaseActivity {

    CommentFragment commentFragment;
    Bundle bundle;
    private int shop_id;

    @Override
    public void parseIntent(Intent data) {
        super.parseIntent(data);
        // An empty bundle covers a null intent, though getExtras itself returns null when the
        // intent has no extras.
        bundle = new Bundle();
        if (data != null) {
            bundle = data.getExtras();
        }
    }

    @Override
    public void initView() {
        super.initView();
        showCloseImage();
        setPageTitle("点评");
    }

    @Override
    protected Fragment getContentFragment() {
        // Built once and reused, so repeated calls return the same fragment.
        if (commentFragment == null) {
            commentFragment = new CommentFragment();
            commentFragment.setArguments(bundle);
        }
        return commentFragment;
    }
}
