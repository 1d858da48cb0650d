/*
 * Declares an empty class with no fields or methods, so nothing in it runs.
 */
package com.telravo.joe.misshome.navigator;

public class ImageBrowseNavigator {
}
