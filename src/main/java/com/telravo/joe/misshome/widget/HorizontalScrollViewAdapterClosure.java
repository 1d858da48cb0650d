/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.telravo.joe.misshome.widget;

class HorizontalScrollViewAdapterClosure {
}
