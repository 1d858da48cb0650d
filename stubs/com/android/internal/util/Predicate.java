// Stand-in for the hidden platform interface com.android.internal.util.Predicate, which Fresco 0.8.1
// loads and Android 15 (android-all 35) no longer has.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
