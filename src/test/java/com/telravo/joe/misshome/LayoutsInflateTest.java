/*
 * Robolectric checks that every layout file in src/main/res/layout inflates under the app theme,
 * gathering all failures into one message, and that certain generated resource ids keep fixed
 * values and agree between the app and core R classes.
 */
package com.telravo.joe.misshome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {

    @Test
    public void everyLayoutFileInflates() throws Exception {
        // The theme wrapper lets theme attributes used by layouts resolve.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The path is relative to the working directory; requiring more than 200 files fails a
        // wrong directory instead of passing with nothing inflated.
        String[] files = new File("src/main/res/layout").list();
        assertTrue(files != null && files.length > 200);
        List<String> failed = new ArrayList<>();
        for (String file : files) {
            // Cuts the ".xml" suffix, so the name must be a field of R.layout, looked up by
            // reflection.
            String name = file.substring(0, file.length() - ".xml".length());
            try {
                inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(context), false);
            } catch (Throwable e) {
                // Catching Throwable records errors as well as exceptions and keeps checking the
                // remaining layouts.
                failed.add(name + ": " + e);
            }
        }
        assertTrue(failed.size() + " layouts failed:\n" + String.join("\n", failed), failed.isEmpty());
    }

    @Test
    public void pinnedIdsKeepTheNumbersOfTheCode() {
        // Fails if any generated id here changes from its listed value.
        assertEquals(2130968670, R.layout.activity_home_tabbar);
        assertEquals(2130968613, R.layout.activity_category_one);
        assertEquals(2130837803, R.drawable.tab_home_normal);
        assertEquals(2131623958, R.color.black);
        assertEquals(2131623986, R.color.dark_black);
        assertEquals(com.telravo.joe.core.R$color.white, R.color.white);
        assertEquals(2131689750, R.id.free_phone_et);
        assertEquals(2131689652, R.id.img_back);
        assertEquals(2131690470, R.id.mViewPager);
        assertEquals(R.id.content, com.telravo.joe.core.R$id.content);
        assertEquals(R.layout.base_activity_layout, com.telravo.joe.core.R$layout.base_activity_layout);
    }
}
