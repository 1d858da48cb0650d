/*
 * Holder pairing a popup entry's text with an integer image id.
 */
package com.telravo.joe.core.widget.model;

public class PopupitemInfo {
    public int img_src;
    public String item;

    public PopupitemInfo(String item, int id) {
        this.item = item;
        this.img_src = id;
    }
}
