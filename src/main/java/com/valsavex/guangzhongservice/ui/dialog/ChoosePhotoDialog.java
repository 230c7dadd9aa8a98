/*
 * Bottom-sheet dialog offering two photo sources. Each button reports its index through the
 * DialogCallback given to the constructor, then closes the dialog. initDialog inflates the layout,
 * wires both buttons and hands the root view to initMatchDialog.
 */
package com.valsavex.guangzhongservice.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseDialog;

public class ChoosePhotoDialog extends BaseDialog {
    /**
     * May be null; clicks then only dismiss the dialog.
     */
    DialogCallback callback;
    public ChoosePhotoDialog(Context context,DialogCallback callback) {
        super(context);
        this.callback=callback;

    }

    @Override
    public Dialog initDialog(Context context) {
        View root = View.inflate(context, R.layout.dialog_choose_photo,null);
        // index 0: pick from album
        root.findViewById(R.id.choose_xiangce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCallBack(0);
                }
                // Runs whether or not a callback was given.
                dismissDialog();
            }
        });
        // index 1: take with camera
        root.findViewById(R.id.choose_xiangji).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCallBack(1);
                }
                dismissDialog();
            }
        });
        // Anchors the view at the bottom with the input-method slide animation.
        return initMatchDialog(root,context, Gravity.BOTTOM, android.R.style.Animation_InputMethod);
    }
}
