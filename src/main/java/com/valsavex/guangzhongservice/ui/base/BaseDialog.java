/*
 * The constructor stores the context and then calls initDialog. That call runs before the
 * subclass's own field initialisers and constructor body, so initDialog can rely only on the
 * context passed in. showDialog and dismissDialog do nothing when the dialog is null or already in
 * the wanted state.
 */
package com.valsavex.guangzhongservice.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.valsavex.guangzhongservice.R;

/**
 * A dialog built by the subclass in initDialog, which runs inside the constructor.
 */
public abstract class BaseDialog {
    protected Context context;
    protected Dialog dialog;

    public BaseDialog(Context context) {
        this.context = context;
        dialog = initDialog(context);
    }

    public abstract Dialog initDialog(Context context);

    /** A dialog as wide as the screen, placed by gravity. */
    protected Dialog initMatchDialog(View contentView, Context context, int gravity, int animStyleRes) {
        Dialog dialog = new Dialog(context, R.style.BaseDialogStyle);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        // getWindow can return null, and then the dialog keeps its default placement and size.
        if (window != null) {
            window.setGravity(gravity);
            window.setWindowAnimations(animStyleRes);
            WindowManager.LayoutParams params = window.getAttributes();
            // The width fills the screen and the height follows the content; setAttributes writes
            // these back, since changing the params alone does not apply them.
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        return dialog;
    }

    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
