/*
 * Robolectric tests for ACache. An entry given a save time disappears once that time has passed,
 * while an entry without one stays. A stored serializable object reads back intact until remove
 * deletes it.
 */
package com.telravo.joe.core.cache.simplecache;

import android.app.Application;
import android.content.Context;

import com.telravo.joe.core.model.biz.city.City;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ACacheTest {

    @Test
    public void entryIsReadableUntilItsSaveTimeRunsOut() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A save time of 1 against the 1200 ms sleep below leaves a margin so the entry has surely
        // expired; "city" has no save time.
        ACache.get(context).put("operationWrap", "ad", 1);
        ACache.get(context).put("city", "kept");

        assertEquals("ad", ACache.get(context).getAsObject("operationWrap"));
        Thread.sleep(1200);
        assertNull(ACache.get(context).getAsObject("operationWrap"));
        // Expiry shows through getAsString as well as getAsObject.
        assertNull(ACache.get(context).getAsString("operationWrap"));
        assertEquals("kept", ACache.get(context).getAsString("city"));
    }

    @Test
    public void objectsSurviveAndRemoveDeletesThem() {
        Context context = RuntimeEnvironment.getApplication();
        City city = new City();
        city.city_name = "上海";
        // A URL-shaped key, used verbatim, with a save time of 86400.
        ACache.get(context).put("http://api.example/home//config/v1.0/city_list", city, 86400);

        assertEquals("上海", ((City) ACache.get(context).getAsObject("http://api.example/home//config/v1.0/city_list")).city_name);
        // remove returns true only when it deletes something, so the second call below returns
        // false.
        assertTrue(ACache.get(context).remove("http://api.example/home//config/v1.0/city_list"));
        assertNull(ACache.get(context).getAsObject("http://api.example/home//config/v1.0/city_list"));
        assertFalse(ACache.get(context).remove("http://api.example/home//config/v1.0/city_list"));
    }
}
