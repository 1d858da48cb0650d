/*
 * Photo browser fed from the intent: it takes the image list from the pojo_intent_flag extra,
 * keeping the current list when that extra is absent, and the start page from int_intent_flag,
 * defaulting to 0.
 */
package com.telravo.joe.misshome.activity.photo;

import android.content.Intent;

import com.telravo.joe.core.model.biz.diary.image.DiaryImage;

import java.io.Serializable;
import java.util.ArrayList;

public class UserTalkPhotoBrowseActivity extends PhotoBrowseActivity {

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        //accept images from user-talk image list.
        Serializable flag = intent.getSerializableExtra("pojo_intent_flag");
        if (flag != null) {
            mImageUrlList = (ArrayList<DiaryImage>) flag;
        }
        mInitPageFlag = intent.getIntExtra("int_intent_flag", 0);
    }
}
