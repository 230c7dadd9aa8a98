/*
 * Shows a bottom sheet of review filters and reports the pick as a text label through a
 * DialogCallback with type 0. Every button, cancel included, dismisses the dialog first and then
 * fires the callback.
 */
package com.valsavex.guangzhongservice.ui.xiangqing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.valsavex.guangzhongservice.R;
import com.valsavex.guangzhongservice.ui.base.BaseDialog;
import com.valsavex.guangzhongservice.ui.dialog.DialogCallback;

public class UserReviewsDialog extends BaseDialog implements View.OnClickListener{

    DialogCallback callback;
    /**
     * Holds the last picked label across showings of this instance. It starts as 全部 and is never
     * reset.
     */
    private String chooseString = "全部";

    public UserReviewsDialog(Context context, DialogCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public Dialog initDialog(Context context) {
        View view = View.inflate(context, R.layout.dialog_user_reviews,null);
        initView(view);
        return initMatchDialog(view,context,Gravity.BOTTOM, android.R.style.Animation_InputMethod);
    }

    private void initView(View view) {
        view.findViewById(R.id.user_all).setOnClickListener(this);
        view.findViewById(R.id.user_hao).setOnClickListener(this);
        view.findViewById(R.id.user_zhong).setOnClickListener(this);
        view.findViewById(R.id.user_cha).setOnClickListener(this);
        view.findViewById(R.id.user_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_all:
                chooseString = "全部";
                break;
            case R.id.user_hao:
                chooseString = "好评";
                break;
            case R.id.user_zhong:
                chooseString = "中评";
                break;
            case R.id.user_cha:
                chooseString = "差评";
                break;
        }
        dialog.dismiss();
        if (callback != null) {
            callback.onCallBack(0, chooseString);
        }
    }
}
