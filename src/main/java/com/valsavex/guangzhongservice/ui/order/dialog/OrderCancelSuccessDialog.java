/*
 * Centered dialog with three actions: two only close it, and one opens VoucherActivity and then
 * closes. initDialog inflates the layout, wires the buttons in initView and centers the dialog
 * with the input-method animation.
 */
package com.valsavex.guangzhongservice.ui.order.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseDialog;
import com.valsavex.guangzhongservice.ui.order.activity.VoucherActivity;

public class OrderCancelSuccessDialog extends BaseDialog {


    public OrderCancelSuccessDialog(Context context) {
        super(context);
    }

    @Override
    public Dialog initDialog(Context context) {
        View vi = View.inflate(context, R.layout.dialog_order_cancle_success, null);
        initView(vi);
        return initMatchDialog(vi, context, Gravity.CENTER, android.R.style.Animation_InputMethod);
    }

    private void initView(View vi) {
        vi.findViewById(R.id.order_cancle_success_cha).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();

            }
        });
        vi.findViewById(R.id.order_cancle_success_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();

            }
        });
        vi.findViewById(R.id.order_cancle_success_volume).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launches VoucherActivity with the context field inherited from BaseDialog,
                // passing no extras, then dismisses.
                context.startActivity(new Intent(context, VoucherActivity.class));
                dismissDialog();

            }
        });

    }

}
