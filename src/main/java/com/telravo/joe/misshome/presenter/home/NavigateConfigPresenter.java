/*
 * Makes each child of a GridLayout open an activity chosen by the name of the matching
 * NavigateConfig. Configs and children are paired by position: the first config sets the click on
 * child 0, the second on child 1, and so on. A name that matches none of the fixed strings opens
 * NewsActivity.
 */
package com.telravo.joe.misshome.presenter.home;

import android.content.Context;
import android.view.View;
import android.widget.GridLayout;

import com.telravo.joe.core.model.biz.navigateconfig.NavigateConfig;
import com.telravo.joe.core.navigator.Navigator;
import com.telravo.joe.misshome.activity.active.ActiveActivity;
import com.telravo.joe.misshome.activity.design.FreeDesignActivity;
import com.telravo.joe.misshome.activity.diary.UserDiaryActivity;
import com.telravo.joe.misshome.activity.news.NewsActivity;
import com.telravo.joe.misshome.activity.talk.UserTalkActivity;
import com.telravo.joe.misshome.presenter.BasePresenter;

import java.util.ArrayList;

public class NavigateConfigPresenter extends BasePresenter<NavigateConfig> {
    @Override
    public void present(final Context context,final ArrayList<NavigateConfig> navigateConfigs, GridLayout gridLayout) {
        // Index of the next grid child; it goes up once for each config.
        int i = 0;
        for(NavigateConfig navigateConfig : navigateConfigs){
            // Final because the click listener below captures it; it is chosen before the child
            // lookup.
            final Class<?> c;
            // Names are compared with equals, with the constant on the left, so a null name skips
            // every test and reaches the final else.
            if("\u514d\u8d39\u8bbe\u8ba1".equals(navigateConfig.name)){
                c = FreeDesignActivity.class;
            }else if("\u5f53\u5b63\u6d3b\u52a8".equals(navigateConfig.name)){
                c = ActiveActivity.class;
            }else if("\u7f51\u53cb\u8bf4\u8bf4".equals(navigateConfig.name)){
                c = UserTalkActivity.class;
            }else if("\u7f51\u53cb\u65e5\u8bb0".equals(navigateConfig.name)){
                c = UserDiaryActivity.class;
            }else if("\u4f18\u9009\u8d44\u8baf".equals(navigateConfig.name)){
                c = NewsActivity.class;
            }else{
                // Fallback: any other name opens the same screen as the last named match.
                c = NewsActivity.class;
            }
            // Configs beyond the child count stop the loop: with 3 children and 5 configs, i
            // reaches 3, getChildAt returns null and the last two configs are skipped.
            View v = gridLayout.getChildAt(i++);
            if (v == null) {
                break;
            }
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No extras are passed, so the target screen opens with a null bundle.
                    Navigator.navigate(context, null, c);
                }
            });
        }
    }
}
