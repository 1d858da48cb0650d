/*
 * Contract for objects that can supply an image URL string.
 */
package com.telravo.joe.core.widget.photo;

public interface IImageUrl {
    String getUrl();
}
