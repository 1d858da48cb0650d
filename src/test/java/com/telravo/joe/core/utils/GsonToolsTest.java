/*
 * Tests GsonTools.jsonToBean on the category model: the flag, numeric fields and nested item lists
 * parse, a failure flag is detected, and malformed JSON gives null instead of throwing.
 */
package com.telravo.joe.core.utils;

import com.telravo.joe.core.model.biz.category.CategoryWrap;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class GsonToolsTest {

    @Test
    public void categoryConfigParsesIntoModelWrap() {
        CategoryWrap wrap = GsonTools.jsonToBean("{\"infoMap\":{\"flag\":\"1\",\"cash_back_rate\":2},"
                + "\"resultList\":[{\"item_id\":2,\"item_name\":\"资讯标签\",\"item_data\":"
                + "[{\"config_id\":3,\"config_name\":\"装修攻略\"}]}]}", CategoryWrap.class);
        // Flag "1" is expected to count as success, and getPickerViewText is expected to return
        // config_name.
        assertTrue(wrap.isRequestSuccess());
        assertEquals(2, wrap.infoMap.cash_back_rate);
        assertEquals("装修攻略", wrap.resultList.get(0).item_data.get(0).getPickerViewText());
    }

    @Test
    public void failedFlagAndBrokenJson() {
        CategoryWrap failed = GsonTools.jsonToBean("{\"infoMap\":{\"flag\":\"0\",\"reason\":\"x\"}}", CategoryWrap.class);
        assertFalse(failed.isRequestSuccess());
        // With no resultList in the JSON, the wrap reports that it is empty.
        assertTrue(failed.isEmpty());
        assertNull(GsonTools.jsonToBean("{not json", CategoryWrap.class));
    }
}
