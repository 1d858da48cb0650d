/*
 * Orders City objects by shortcut key, putting "#" keys after every other key and the rest in
 * natural String order.
 */
package com.telravo.joe.core.utils.compare;

import com.telravo.joe.core.model.biz.city.City;

import java.util.Comparator;

/**
 * 注释: City 排序规则
 */

public class CityComparator implements Comparator<City> {
    public int compare(City o1, City o2) {
        int val = 0;
        try {

            // With keys "B" and "#", o2 is "#" and o1 is not, so the result is -1 and "B" sorts
            // first.
            if (o2.getShortcut_key().equals("#") && !o1.getShortcut_key().equals("#")) {
                val = -1;
            }
            else if (o1.getShortcut_key().equals("#") && !o2.getShortcut_key().equals("#")) {
                val = 1;
            }
            else {
                val = o1.getShortcut_key().compareTo(o2.getShortcut_key());
            }
        } catch (Exception e) {
        }
        // If comparing throws, for example on a null key, val stays 0 and the pair counts as
        // equal.
        return val;
    }
}
