/*
 * Provides a base activity that keeps the title view shown and supplies no load task or content
 * fragment. It also holds shared codes and extra key names for photo editing.
 */
package com.telravo.joe.misshome.activity.base;

import android.support.v4.app.Fragment;

import com.telravo.joe.core.view.activity.BaseActivity;

import rx.Subscription;

public class AppBaseActivity extends BaseActivity {

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected boolean needHideTitleView() {
        return false;
    }

    @Override
    protected Subscription getLoadTask() {
        return null;
    }

    @Override
    protected Fragment getContentFragment() {
        return null;
    }

    /**
     * Keeps the request and result codes and the extra key names in one place so callers use the
     * same values.
     */
    public static final class EXTRAS {
        public static final int REQUEST_PHOTO_EDIT = 0x1caa;

        public static final int RESULT_EDITED = 0x152;

        public static final String FROM_CAMERA = "from_camera";

        public static final String NAME = "name";

        public static final String PATH = "path";

        public static final int RESULT_DELETED = 0x0dff;

    }

}
