/*
 * Creates a SweetAlertDialog of the loading type or the plain message type, with the given text as
 * its title, but does not show it.
 */
package com.telravo.joe.core.widget.progress;

import android.content.Context;

public class AlertUtil {

    public static SweetAlertDialog buildLoadingAlert(Context context, String tips) {
        SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        dialog.setTitleText(tips);
        return dialog;
    }

    public static SweetAlertDialog buildNormalAlert(Context context, String message) {
        SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE);
        dialog.setTitleText(message);
        return dialog;
    }
}
