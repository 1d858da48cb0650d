// Stand-in for Android-AlertView 1.0.x (com.bigkoo:alertview), which no registry here serves:
// a dialog listing the destructive and other buttons (positions 0, 1, ... in that order) with the
// cancel button below (position -1); a tap dismisses it and calls OnItemClickListener.
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

import java.util.ArrayList;
import java.util.Arrays;

public class AlertView {

    public enum Style {
        ActionSheet, Alert
    }

    public static final int CANCELPOSITION = -1;

    private AlertDialog mDialog;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, final OnItemClickListener onItemClickListener) {
        ArrayList<String> buttons = new ArrayList<>();
        if (destructive != null) {
            buttons.addAll(Arrays.asList(destructive));
        }
        if (others != null) {
            buttons.addAll(Arrays.asList(others));
        }
        // This stub puts the title and the message in one dialog title, split by a line break,
        // while the library shows the message in its own text view under the title.
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(msg == null ? title : title + "\n" + msg)
                .setItems(buttons.toArray(new String[buttons.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onItemClick(onItemClickListener, which);
                    }
                });
        if (cancel != null) {
            builder.setNegativeButton(cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    onItemClick(onItemClickListener, CANCELPOSITION);
                }
            });
        }
        mDialog = builder.create();
        if (style == Style.ActionSheet) {
            mDialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    private void onItemClick(OnItemClickListener onItemClickListener, int position) {
        mDialog.dismiss();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(this, position);
        }
    }

    public void show() {
        mDialog.show();
    }
}
