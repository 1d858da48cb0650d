// Stand-in for AlertDialogPro (com.github.fengdai:alertdialogpro-core), which no registry here serves:
// a platform AlertDialog in the given theme showing the builder's view.
package com.alertdialogpro;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class AlertDialogPro extends AlertDialog {

    protected AlertDialogPro(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {

        private final Context mContext;
        private final int mTheme;
        private View mView;

        public Builder(Context context, int theme) {
            mContext = context;
            mTheme = theme;
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        public AlertDialogPro create() {
            AlertDialogPro dialog = new AlertDialogPro(mContext, mTheme);
            if (mView != null) {
                dialog.setView(mView);
            }
            return dialog;
        }
    }
}
