/*
 * Shows short toasts through one lazily created static Toast, so each new message replaces the
 * text of the previous one.
 */
package com.valsavex.guangzhongservice.until;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    private static Toast sToast;

    public static void show(Context context, String msg) {
        if (sToast == null) {
            sToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        }

        sToast.setText(msg);
        sToast.show();
    }
}
