// Stand-in for Android-AlertView 1.0.x (com.bigkoo:alertview), which no registry here serves.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
